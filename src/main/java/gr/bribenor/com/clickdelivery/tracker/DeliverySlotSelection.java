/*
 * Carries a chosen delivery method and delivery slot as two plain strings, both assigned in the
 * constructor in that order.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class DeliverySlotSelection {
    private String deliveryMethod;
    private String deliverySlot;

    /**
     * Both parameters are Strings, so swapping them at a call site compiles without error.
     */
    public DeliverySlotSelection(String deliveryMethod, String deliverySlot) {
        this.deliveryMethod = deliveryMethod;
        this.deliverySlot = deliverySlot;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public String getDeliverySlot() {
        return deliverySlot;
    }
}
