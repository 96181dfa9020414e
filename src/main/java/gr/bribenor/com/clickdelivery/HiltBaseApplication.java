package gr.bribenor.com.clickdelivery;

import android.app.Application;

import mt.d_2;

import nt.a_2;

import ot.b_2;

/**
 * Builds the DaggerAppComponent from this application's context and injects the App once.
 */
abstract class HiltBaseApplication extends Application implements b_2 {

  private final d_2 componentManager =
      new d_2(() -> DaggerAppComponent.builder().applicationContextModule(new a_2(this)).build());

  private boolean injected = false;

  public b_2 componentManager() {
    return this.getComponentManager();
  }

  public final d_2 getComponentManager() {
    return this.componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  protected void hiltInternalInject() {
    // The flag keeps injection to one run even if this is called again.
    if (!injected) {
      injected = true;
      ((AppInjector) generatedComponent()).injectApp((App) ot.d_2.a(this));
    }
  }

  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

}
