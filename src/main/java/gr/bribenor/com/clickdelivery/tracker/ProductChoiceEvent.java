/*
 * Describes one product choice event through an origin, the product's id, name and category, and a
 * ProductChoiceType that tells whether the choice options were loaded or clicked. All five fields
 * are final and are set only in the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductChoiceEvent {
  private final String eventOrigin;
  private final String productId;
  private final String productName;
  private final String productCategory;
  private final ProductChoiceType type;

  public ProductChoiceEvent(String eventOrigin, String productId, String productName,
      String productCategory, ProductChoiceType type) {
    this.eventOrigin = eventOrigin;
    this.productId = productId;
    this.productName = productName;
    this.productCategory = productCategory;
    this.type = type;
  }

  public String getEventOrigin() {
    return eventOrigin;
  }

  public String getProductCategory() {
    return productCategory;
  }

  public String getProductId() {
    return productId;
  }

  public String getProductName() {
    return productName;
  }

  public ProductChoiceType getType() {
    return type;
  }

  /**
   * Each constant carries a string equal to its own name, and toString returns that string, so
   * printing ITEM_CHOICE_OPTIONS_CLICKED gives "ITEM_CHOICE_OPTIONS_CLICKED".
   */
  public enum ProductChoiceType {
    ITEM_CHOICE_OPTIONS_LOADED("ITEM_CHOICE_OPTIONS_LOADED"), ITEM_CHOICE_OPTIONS_CLICKED(
        "ITEM_CHOICE_OPTIONS_CLICKED");

    private final String value;

    ProductChoiceType(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return value;
    }
  }
}
