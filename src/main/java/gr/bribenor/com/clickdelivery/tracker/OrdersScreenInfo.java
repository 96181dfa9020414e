package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.presentation.ui.home.adapter.RestaurantSummary;

import java.util.List;

public class OrdersScreenInfo {
  private List<RestaurantSummary> orders;
  private String screenType;

  /**
   * Keeps the caller's list reference; an empty or null list is accepted.
   */
  public OrdersScreenInfo(List<RestaurantSummary> orders, String screenType) {
    this.orders = orders;
    this.screenType = screenType;
  }

  public List<RestaurantSummary> getOrders() {
    return orders;
  }

  public String getScreenType() {
    return screenType;
  }
}
