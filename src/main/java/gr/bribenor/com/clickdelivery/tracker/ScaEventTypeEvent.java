/*
 * Passes the timestamp on to the ScaTrackerEvent constructor and adds one sca event-type string.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScaEventTypeEvent extends ScaTrackerEvent {

    private String scaEventType;

    public ScaEventTypeEvent(long timeStamp, String scaEventType) {
        super(timeStamp);
        this.scaEventType = scaEventType;
    }

    public String getScaEventType() {
        return scaEventType;
    }
}
