/*
 * Braze in-app message listener that copies six intern_* values from a message's extras into
 * tracking events on the default EventBus. A UtmParameters event is posted just before the message
 * view opens, and an InternCampaignParams event is posted when the message is clicked. Keys
 * missing from the extras become empty strings, and each hook then hands control to the default
 * listener.
 */
package gr.bribenor.com.clickdelivery.utils

import android.view.View
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageManagerListener
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.tracker.InternCampaignParams
import gr.bribenor.com.clickdelivery.tracker.UtmParameters

class InAppMessageTracker : DefaultInAppMessageManagerListener() {

    override fun beforeInAppMessageViewOpened(
        inAppMessageView: View,
        inAppMessage: IInAppMessage
    ) {
        val extras = inAppMessage.extras
        EventBus.getDefault().post(
            UtmParameters(
                extras["intern_id"] ?: "",
                extras["intern_content"] ?: "",
                extras["intern_campaign"] ?: "",
                extras["intern_source"] ?: "",
                extras["intern_term"] ?: "",
                extras["intern_medium"] ?: ""
            )
        )
        // Posting happens before the default handling, so subscribers get the event before the
        // superclass processes the opening.
        super.beforeInAppMessageViewOpened(inAppMessageView, inAppMessage)
    }

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean {
        val extras = inAppMessage.extras
        EventBus.getDefault().post(
            InternCampaignParams(
                extras["intern_id"] ?: "",
                extras["intern_content"] ?: "",
                extras["intern_campaign"] ?: "",
                extras["intern_source"] ?: "",
                extras["intern_term"] ?: "",
                extras["intern_medium"] ?: ""
            )
        )
        // The Boolean result is whatever the default listener returns, so this override only adds
        // the click event and leaves click handling to the superclass.
        return super.onInAppMessageClicked(inAppMessage)
    }
}
