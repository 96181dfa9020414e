/*
 * Supplies an InjectableContext for an Activity: get() pulls the Activity from the injected
 * provider and passes it to ActivityLifecycleOwnerModule, and the result is null-checked before it
 * is returned.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.app.Activity;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import injection.InjectableContext;

public final class ActivityLifeCycleOwnerFactory implements Provider<InjectableContext> {
  private final Provider<Activity> activityProvider;

  private ActivityLifeCycleOwnerFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public InjectableContext get() {
    return provideLifeCycleOwner(activityProvider.get());
  }

  public static ActivityLifeCycleOwnerFactory create(Provider<Activity> activityProvider) {
    return new ActivityLifeCycleOwnerFactory(activityProvider);
  }

  public static InjectableContext provideLifeCycleOwner(Activity activity) {
    // checkNotNull throws a NullPointerException at once if the module returns null, so a null
    // context never reaches an injection site.
    return Preconditions.checkNotNull(ActivityLifecycleOwnerModule.INSTANCE.provideLifeCycleOwner(activity));
  }
}
