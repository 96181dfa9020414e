package gr.bribenor.com.clickdelivery.tracker;

/**
 * Has no data or behaviour, so an instance carries only its type.
 */
public class NoDataTrackingEvent {

  public NoDataTrackingEvent(){

  }
}
