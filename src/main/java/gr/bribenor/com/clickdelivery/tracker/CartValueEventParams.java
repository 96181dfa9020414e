/*
 * Bundles delivery type and slot, shop id, cart value and screen type into one object whose
 * getters return exactly what the constructor received.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CartValueEventParams {
  private String deliveryType;
  private Long shopId;
  private double cartValue;
  private String deliverySlot;
  private String screenType;

  /**
   * deliverySlot comes second and shopId third in the argument list. The three String arguments
   * can be swapped without a compile error, and cartValue is a primitive double, so passing a null
   * Double throws on unboxing.
   */
  public CartValueEventParams(String deliveryType, String deliverySlot, Long shopId, double cartValue, String screenType) {
    this.deliveryType = deliveryType;
    this.shopId = shopId;
    this.cartValue = cartValue;
    this.deliverySlot = deliverySlot;
    this.screenType = screenType;
  }

  public double getCartValue() {
    return cartValue;
  }

  public String getDeliverySlot() {
    return deliverySlot;
  }

  public String getDeliveryType() {
    return deliveryType;
  }

  public String getScreenType() {
    return screenType;
  }

  public Long getShopId() {
    return shopId;
  }
}
