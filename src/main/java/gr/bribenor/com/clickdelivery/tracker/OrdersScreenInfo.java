/*
 * Carries a list of DataModel orders together with a screen type string. The list reference is
 * kept as given, not copied.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.presentation.ui.home.adapter.DataModel;

import java.util.List;

public class OrdersScreenInfo {
  private List<DataModel> orders;
  private String screenType;

  public OrdersScreenInfo(List<DataModel> orders, String screenType) {
    this.orders = orders;
    this.screenType = screenType;
  }

  public List<DataModel> getOrders() {
    return orders;
  }

  public String getScreenType() {
    return screenType;
  }
}
