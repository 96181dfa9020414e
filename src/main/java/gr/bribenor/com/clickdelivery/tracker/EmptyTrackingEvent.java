/*
 * Stateless marker event; its explicit no-argument constructor does nothing.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class EmptyTrackingEvent {

        public EmptyTrackingEvent(){
        }

}
