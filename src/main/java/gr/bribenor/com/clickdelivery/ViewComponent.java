/*
 * Declares the view-scope injection component, built from ActivityComponent.viewComponentBuilder()
 * through the nested builder; its one inject method fills OrderTrackingMapView's members.
 */
package gr.bribenor.com.clickdelivery;

import dagger.hilt.internal.GeneratedComponent;

import android.view.View;

import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView;
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapViewInjector;


/**
 * View-level dependency injection component.
 */
public abstract class ViewComponent implements dagger.hilt.android.components.ViewComponent, GeneratedComponent, OrderTrackingMapViewInjector {
  /**
   * Declared by OrderTrackingMapViewInjector; the view reaches it by casting its component to that
   * interface.
   */
  @Override
  public abstract void injectOrderTrackingMapView(OrderTrackingMapView orderTrackingMapView);

  /**
   * Extends dagger.hilt.android.internal.builders.ViewComponentBuilder, the type ActivityComponent.viewComponentBuilder() returns. Change both
   * declarations together.
   */
  interface ViewComponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
    @Override dagger.hilt.android.components.ViewComponent build();
    /**
     * Binds the view being injected; call it before build().
     */
    @Override dagger.hilt.android.internal.builders.ViewComponentBuilder view(View view);
  }
}
