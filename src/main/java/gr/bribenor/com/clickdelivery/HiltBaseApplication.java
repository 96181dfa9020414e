/*
 * Supplies the dependency-injection setup for App. A component manager builds the Dagger component
 * from this application's context, and onCreate injects App's fields exactly once before the
 * subclass continues.
 */
package gr.bribenor.com.clickdelivery;

import dagger.hilt.internal.UnsafeCasts;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseApplication extends Application implements GeneratedComponentManager {

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(() -> DaggerAppComponent.builder().applicationContextModule(new ApplicationContextModule(this)).build());

  /**
   * Prevents a second injection if hiltInternalInject is called again.
   */
  private boolean injected = false;

  public GeneratedComponentManager componentManager() {
    return this.getComponentManager();
  }

  public final ApplicationComponentManager getComponentManager() {
    return this.componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((AppInjector) generatedComponent()).injectApp((App) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so App.onCreate, which calls this method first, finds
    // its @Inject fields already set.
    hiltInternalInject();
    super.onCreate();
  }

}
