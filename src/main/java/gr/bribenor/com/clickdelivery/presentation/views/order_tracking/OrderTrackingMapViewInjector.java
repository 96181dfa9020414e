package gr.bribenor.com.clickdelivery.presentation.views.order_tracking;

/**
 * An injector for {@link OrderTrackingMapView}.
 */
public interface OrderTrackingMapViewInjector {
  /**
   * The view's Hilt component implements this; inject() casts to it.
   */
  void injectOrderTrackingMapView(OrderTrackingMapView orderTrackingMapView);
}
