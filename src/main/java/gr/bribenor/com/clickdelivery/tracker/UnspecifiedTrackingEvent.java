/*
 * Has no state, so an instance carries only its type.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class UnspecifiedTrackingEvent {
  public UnspecifiedTrackingEvent(){
  }
}
