/*
 * Has no state or behaviour, so an instance signals only by its type.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class EmptyEventMarker {
    public EmptyEventMarker(){
    }
}
