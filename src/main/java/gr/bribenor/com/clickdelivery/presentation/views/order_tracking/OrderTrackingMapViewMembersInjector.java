package gr.bribenor.com.clickdelivery.presentation.views.order_tracking;

import gr.bribenor.com.clickdelivery.services.RiderRouteCalculator;

import app.provider.d_2;

import dagger.MembersInjector;

/**
 * Sets routeCalculator on the map view during its construction-time injection.
 */
public final class OrderTrackingMapViewMembersInjector implements MembersInjector<OrderTrackingMapView> {
  private final d_2 routeCalculatorProvider;

  private OrderTrackingMapViewMembersInjector(
      d_2 routeCalculatorProvider) {
    this.routeCalculatorProvider = routeCalculatorProvider;
  }

  @Override
  public void injectMembers(OrderTrackingMapView instance) {
    // The cast fails at runtime if the provider yields anything other than a RiderRouteCalculator.
    injectRouteCalculator(instance, (RiderRouteCalculator) routeCalculatorProvider.get());
  }

  public static MembersInjector<OrderTrackingMapView> create(
      d_2 routeCalculatorProvider) {
    return new OrderTrackingMapViewMembersInjector(routeCalculatorProvider);
  }

  public static void injectRouteCalculator(OrderTrackingMapView instance,
      RiderRouteCalculator routeCalculator) {
    instance.routeCalculator = routeCalculator;
  }
}
