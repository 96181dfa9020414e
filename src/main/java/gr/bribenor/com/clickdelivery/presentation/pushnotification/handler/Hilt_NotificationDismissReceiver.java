/*
 * Base receiver for NotificationDismissReceiver that runs Dagger Hilt member injection on the
 * first broadcast it gets, using the component obtained from the receiving Context.
 */
package gr.bribenor.com.clickdelivery.presentation.pushnotification.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NotificationDismissReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  /**
   * The volatile flag gives a lock-free fast path after the first injection, and the second check
   * inside the lock stops two concurrent broadcasts from injecting twice.
   */
  protected void inject(Context context) {
    if (!(injected)) {
      synchronized (injectedLock) {
        if (!(injected)) {
          ((NotificationDismissReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectNotificationDismissReceiver((NotificationDismissReceiver) UnsafeCasts.unsafeCast(this));
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // A subclass overriding onReceive must call super.onReceive before using its injected fields.
    inject(context);
  }
}
