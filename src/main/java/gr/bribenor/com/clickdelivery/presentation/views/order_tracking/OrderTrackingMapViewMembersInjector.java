/*
 * Sets the routeCalculator field of an OrderTrackingMapView from a Dagger provider. injectMembers
 * pulls one value per call, casts it to RiderRouteCalculator and assigns it through the static
 * injectRouteCalculator helper; create is the only way to get an instance, as the constructor is
 * private.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking;

import gr.bribenor.com.clickdelivery.services.RiderRouteCalculator;

import dagger.internal.Provider;

import dagger.MembersInjector;

public final class OrderTrackingMapViewMembersInjector implements MembersInjector<OrderTrackingMapView> {
  private final Provider routeCalculatorProvider;

  private OrderTrackingMapViewMembersInjector(
      Provider routeCalculatorProvider) {
    this.routeCalculatorProvider = routeCalculatorProvider;
  }

  @Override
  public void injectMembers(OrderTrackingMapView instance) {
    injectRouteCalculator(instance, (RiderRouteCalculator) routeCalculatorProvider.get());
  }

  public static MembersInjector<OrderTrackingMapView> create(
      Provider routeCalculatorProvider) {
    return new OrderTrackingMapViewMembersInjector(routeCalculatorProvider);
  }

  public static void injectRouteCalculator(OrderTrackingMapView instance,
      RiderRouteCalculator routeCalculator) {
    instance.routeCalculator = routeCalculator;
  }
}
