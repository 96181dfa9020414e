/*
 * Marker type with no state; an instance carries meaning only through its class.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class BlankTrackingEvent {
}
