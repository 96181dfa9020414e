/*
 * Has no fields or behaviour, so an instance conveys only its type.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class BlankTrackingEvent2 {

  public BlankTrackingEvent2(){
  }
}
