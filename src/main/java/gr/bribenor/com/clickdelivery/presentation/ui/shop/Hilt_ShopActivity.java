/*
 * Hooks ShopActivity into Hilt's ActivityComponentManager. The constructor registers a
 * context-available listener, and through it inject runs when the activity gets its context during
 * super.onCreate, before this class's onCreate continues. After super.onCreate the
 * SavedStateHandleHolder is fetched and given creation extras if invalid, and onDestroy clears it.
 * ViewModel creation goes through Hilt's activity factory.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import interactor.Interactor;

public abstract class Hilt_ShopActivity<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter>
        extends BaseMvpActivity<VB, V, I, T> implements GeneratedComponentManager {
  // Generated Component holder.
  private volatile ActivityComponentManager componentManager;

  /**
   * Stays null until onCreate runs past super.onCreate, which is why onDestroy checks for null.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards the one-time creation of componentManager; the volatile field lets later reads skip the
   * lock.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject to a single pass if the listener fires more than once.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it; the listener must be
   * registered here so it exists before onCreate.
   */
  Hilt_ShopActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the holder only if onCreate got far enough to set it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private void initSavedStateHandleHolder() {
    // Runs after super.onCreate, so injection through the listener has already used the component
    // manager.
    savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      // Supplies the activity's default creation extras only when the holder reports itself
      // invalid.
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Allows this activity to be injected by dagger.
   */
  protected void inject() {
    if (!injected) {
      injected = true;

      ((ShopActivityInjector) generatedComponent()).injectShopActivity((ShopActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
