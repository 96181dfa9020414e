// Stand-in for the Braze UI library (com.braze:android-sdk-ui, whose resources the build's aapt cannot link yet) (not served by Maven Central); offline, called members only.
package com.braze.ui.inappmessage.listeners;

import com.braze.models.inappmessage.IInAppMessage;
import com.braze.models.inappmessage.MessageButton;
import com.braze.ui.inappmessage.InAppMessageOperation;
public interface IInAppMessageManagerListener {
    default InAppMessageOperation beforeInAppMessageDisplayed(IInAppMessage inAppMessage) { return InAppMessageOperation.DISPLAY_NOW; }
    default void afterInAppMessageViewOpened(android.view.View view, IInAppMessage inAppMessage) { }
    default boolean onInAppMessageButtonClicked(IInAppMessage inAppMessage, MessageButton button) { return false; }
    default void beforeInAppMessageViewOpened(android.view.View view, IInAppMessage inAppMessage) { }
    default boolean onInAppMessageClicked(IInAppMessage inAppMessage) { return false; }
    default void onInAppMessageDismissed(IInAppMessage inAppMessage) { }
}
