/*
 * Passes the timestamp to the ScaTrackerEvent constructor and adds a failure reason and an event
 * type. The constructor takes the reason before the type, and both are Strings, so a swap compiles
 * unnoticed.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScaFailedEvent extends ScaTrackerEvent {

    private String scaFailedReason;
    private String scaEventType;

    public ScaFailedEvent(long timeStamp, String scaFailedReason, String scaEventType) {
        super(timeStamp);
        this.scaFailedReason = scaFailedReason;
        this.scaEventType = scaEventType;
    }

    public String getScaEventType() {
        return scaEventType;
    }

    public String getScaFailedReason() {
        return scaFailedReason;
    }
}
