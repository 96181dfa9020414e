/*
 * Base for HelpCenterActivity that ties it to Hilt through a lazily built
 * ActivityComponentManager. generatedComponent and inject both use that manager. onCreate takes
 * the manager's SavedStateHandleHolder and fills in missing extras, and onDestroy clears that
 * holder. View models come from Hilt's activity factory wrapped over the default one.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;

/**
 * Base for HelpCenterActivity. Members are injected once, from a listener added in the constructor,
 * when the activity first gets a context.
 */
public abstract class Hilt_HelpCenterActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB>
    implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  Hilt_HelpCenterActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_HelpCenterActivity.this.inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = lazyComponentManager().getSavedStateHandleHolder();
    // A holder that reports itself invalid gets the default creation extras, so view models that
    // ask for a SavedStateHandle can get one.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which time the context listener has injected members.
    initSavedStateHandleHolder();
  }

  @Override()
  protected void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder = savedStateHandleHolder;
    // Null if onCreate never reached initSavedStateHandleHolder.
    if (holder != null) {
      holder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public final ActivityComponentManager lazyComponentManager() {
    // Once set, the volatile field is read without the lock; the second check under the lock keeps
    // it to one manager.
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

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Guarded so that a repeated context callback does not inject twice.
    if (!injected) {
      injected = true;
      HelpCenterActivityComponent _injector = (HelpCenterActivityComponent) generatedComponent();
      // The unchecked cast is followed by a checked one, which throws ClassCastException unless
      // this is a HelpCenterActivity.
      HelpCenterActivity _activity = (HelpCenterActivity) UnsafeCasts.unsafeCast(this);
      _injector.injectHelpCenterActivity(_activity);    }
  }
}
