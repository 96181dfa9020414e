/*
 * Injects a ConstraintLayout-based map view with Dagger Hilt while it is being built. Each of the
 * four constructors calls the matching super constructor and then inject, skipping it when
 * isInEditMode is true. inject casts the component from a lazily created ViewComponentManager to
 * OrderTrackingMapViewInjector and passes this view; the injected flag keeps that to one run.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class for {@link OrderTrackingMapView}; injects the view on construction unless it is
 * shown in edit mode.
 */
public abstract class Hilt_OrderTrackingMapView extends ConstraintLayout implements GeneratedComponentManager<Object> {
  /**
   * Filled on the first viewComponentManager call; a plain field with no lock, unlike the fragment
   * and activity managers.
   */
  private ViewComponentManager componentManager;

  private boolean injected = false;

  Hilt_OrderTrackingMapView(Context context) {
    super(context);
    if (!isInEditMode()) {
      inject();
    }
  }

  public GeneratedComponentManager<Object> componentManager() {
    return viewComponentManager();
  }

  protected ViewComponentManager createComponentManager() {
    // false tells ViewComponentManager this view takes its component from the activity, so
    // fragment-scoped bindings are not available to it.
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return viewComponentManager().generatedComponent();
  }

  /**
   * inject runs inside the constructor chain, before OrderTrackingMapView's own field
   * initializers, so an initializer on an injected field would replace the injected value.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((OrderTrackingMapViewInjector) generatedComponent()).injectOrderTrackingMapView(UnsafeCasts.<OrderTrackingMapView>unsafeCast(this));
    }
  }

  public final ViewComponentManager viewComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  Hilt_OrderTrackingMapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_OrderTrackingMapView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (!isInEditMode()) {
      inject();
    }
  }

  @TargetApi(21)
  Hilt_OrderTrackingMapView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    // The four-argument View constructor exists only from API 21, hence the @TargetApi(21) on this
    // overload.
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!isInEditMode()) {
      inject();
    }
  }
}
