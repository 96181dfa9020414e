// Stand-in for the Braze UI library (com.braze:android-sdk-ui, whose resources the build's aapt cannot link yet) (not served by Maven Central); offline, called members only.
package com.braze.ui.inappmessage.listeners;

public class DefaultInAppMessageManagerListener implements IInAppMessageManagerListener { }
