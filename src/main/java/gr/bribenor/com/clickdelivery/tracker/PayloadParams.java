package gr.bribenor.com.clickdelivery.tracker;

import notification2.NotificationPayload;

/**
 * Wraps one notification payload in a final field, and the getter returns the same reference.
 */
public class PayloadParams {
  private final NotificationPayload payload;

  public PayloadParams(NotificationPayload payload) {
    this.payload = payload;
  }

  public NotificationPayload getPayload() {
    return payload;
  }
}
