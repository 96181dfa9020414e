/*
 * Has the same fields as ScaEventTypeEvent, but as a separate class the two can be told apart by
 * type.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScaEventTypeEventB extends ScaTrackerEvent {

    private String scaEventType;

    public ScaEventTypeEventB(long timeStamp, String scaEventType) {
        super(timeStamp);
        this.scaEventType = scaEventType;
    }

    public String getScaEventType() {
        return scaEventType;
    }
}
