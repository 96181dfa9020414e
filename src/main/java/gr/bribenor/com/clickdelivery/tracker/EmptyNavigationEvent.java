/*
 * Has no fields or methods, so an instance carries only its class.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class EmptyNavigationEvent {

    public EmptyNavigationEvent(){
    }
}
