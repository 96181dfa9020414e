/*
 * Base for NotificationHandlingActivity that ties it to Hilt. Members are injected through
 * NotificationHandlingComponent, and view models come from a Hilt-aware factory. A
 * SavedStateHandleHolder taken from the component manager is set up after onCreate and cleared in
 * onDestroy. One lazily built ActivityComponentManager backs injection, generatedComponent and the
 * saved state holder.
 */
package gr.bribenor.com.clickdelivery.presentation.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;

/**
 * Base class for NotificationHandlingActivity. Hilt injection runs from a context-available listener, before
 * code that follows super.onCreate.
 */
@SuppressWarnings("deprecation")
public abstract class Hilt_NotificationHandlingActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager<Object> {
  // Generated Component
  private volatile ActivityComponentManager componentManager;

  // Used to ensure we lock properly.
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Creates a new Hilt_NotificationHandlingActivity.
   */
  Hilt_NotificationHandlingActivity() {
    super();
    // Registered in the constructor so the listener is in place before the activity dispatches its
    // context during onCreate.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@androidx.annotation.NonNull   Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder =  getComponentManager().getSavedStateHandleHolder();
    // A holder that reports itself invalid gets the activity's default creation extras, so
    // SavedStateHandle instances for view models can be built from them.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  @NonNull
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory: view models that Hilt knows come from the component, and the rest
    // fall back to the wrapped factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Hilt injection for Hilt_NotificationHandlingActivity */
  protected void inject() {
    // The flag keeps inject to one run, even if the context listener fires again.
    if (!injected) {
      injected = true;
      // Throws ClassCastException unless the generated component implements
      // NotificationHandlingComponent.
      NotificationHandlingComponent componentForHilt = ((NotificationHandlingComponent) this.generatedComponent());
      // Unchecked cast that holds because the concrete activity is NotificationHandlingActivity.
      NotificationHandlingActivity thisAsNotificationHandlingActivity = UnsafeCasts.unsafeCast(this);
      componentForHilt.injectNotificationHandlingActivity(thisAsNotificationHandlingActivity);
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which time the context listener has already injected members.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when onCreate never reached initSavedStateHandleHolder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: once set, the volatile field is read without the lock, and the check
    // inside the lock stops two threads from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
