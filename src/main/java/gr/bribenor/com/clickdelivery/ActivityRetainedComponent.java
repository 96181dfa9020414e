/*
 * Declares the injection component for state that outlives a single activity instance:
 * AppComponent.retainedComponentBuilder() builds it from a SavedStateHandleHolder, and its
 * activityComponentBuilder() is where each ActivityComponent is started.
 */
package gr.bribenor.com.clickdelivery;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;


import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Dependency injection component that survives activity configuration changes.
 */
public abstract class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  /**
   * Returns dagger.hilt.android.internal.builders.ActivityComponentBuilder, which ActivityComponent.ActivityComponentBuilder extends. The two must stay in
   * step.
   */
  @Override
  public abstract dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder();

  /**
   * Declared by the retained-lifecycle entry point in the header; lets code register callbacks for
   * when this retained scope is cleared.
   */
  @Override
  public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

  /**
   * Builder that AppComponent.retainedComponentBuilder() returns through its framework supertype.
   */
  interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    @Override dagger.hilt.android.components.ActivityRetainedComponent build();
    /**
     * Supplies the holder the scope's SavedStateHandle comes from; set it before build().
     */
    @Override dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder);
  }
}
