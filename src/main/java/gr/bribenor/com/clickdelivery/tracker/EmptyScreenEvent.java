/*
 * Holds no data, and its class alone tells one instance from another.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class EmptyScreenEvent {
    public EmptyScreenEvent(){
    }
}
