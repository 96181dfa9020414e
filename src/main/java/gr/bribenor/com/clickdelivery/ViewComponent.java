package gr.bribenor.com.clickdelivery;

import android.view.View;

import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView;
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapViewInjector;

import gt.e_2;

/**
 * View-level dependency injection component.
 */
public abstract class ViewComponent implements e_2, ot.a_2, OrderTrackingMapViewInjector {
  @Override
  public abstract void injectOrderTrackingMapView(OrderTrackingMapView orderTrackingMapView);

  /**
   * Extends kt.e_2, the type ActivityComponent.viewComponentBuilder() returns. Change both
   * declarations together.
   */
  interface ViewComponentBuilder extends kt.e_2 {
    @Override e_2 build();
    @Override kt.e_2 view(View view);
  }
}
