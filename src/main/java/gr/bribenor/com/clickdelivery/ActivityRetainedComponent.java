package gr.bribenor.com.clickdelivery;

import gt.b_2;

import mt.h_2;

/**
 * Dependency injection component that survives activity configuration changes.
 */
public abstract class ActivityRetainedComponent implements b_2, mt.a_2.a_3, mt.b_2.d_2, ot.a_2 {
  /**
   * Returns kt.a_2, which ActivityComponent.ActivityComponentBuilder extends. The two must stay in
   * step.
   */
  @Override
  public abstract kt.a_2 activityComponentBuilder();

  @Override
  public abstract ft.a_2 getActivityRetainedLifecycle();

  interface ActivityRetainedComponentBuilder extends kt.b_2 {
    @Override b_2 build();
    @Override kt.b_2 savedStateHandleHolder(h_2 savedStateHandleHolder);
  }
}
