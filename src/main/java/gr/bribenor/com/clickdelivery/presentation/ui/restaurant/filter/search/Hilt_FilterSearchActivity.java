package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search;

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

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;
import interactor.Interactor;

/**
 * Missing generated Hilt code; written by hand in the style of Hilt_VideoPlaybackActivity.
 * Base class for FilterSearchActivity. Hilt injection runs from a context-available listener, so
 * injected fields are set before code that follows super.onCreate in subclasses.
 */
@SuppressWarnings("deprecation")
public abstract class Hilt_FilterSearchActivity<VB extends ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpActivity<VB, V, I, T> implements GeneratedComponentManager<Object> {
  // Generated Component
  private volatile ActivityComponentManager componentManager;

  // Used to ensure we lock properly.
  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject() to a single run, even if the context-available callback fires more than once.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Creates a new Hilt_FilterSearchActivity.
   */
  Hilt_FilterSearchActivity() {
    super();
    // The listener is registered in the constructor so it is in place before the first
    // context-available dispatch.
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
    // Wraps the default factory so Hilt view models get their dependencies. Other view models fall
    // back to the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Hilt injection for Hilt_FilterSearchActivity */
  protected void inject() {
    if (!injected) {
      injected = true;
      // This cast holds only if the component from createComponentManager implements
      // FilterSearchActivityComponent. Otherwise it throws ClassCastException.
      FilterSearchActivityComponent componentForHilt = ((FilterSearchActivityComponent) this.generatedComponent());
      // Unchecked cast that holds because the concrete activity is FilterSearchActivity.
      FilterSearchActivity thisAsFilterSearchActivity = UnsafeCasts.unsafeCast(this);
      componentForHilt.injectFilterSearchActivity(thisAsFilterSearchActivity);
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, once injection has already happened through the listener.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is null if onCreate never reached its setup, so the call is skipped.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking. The volatile field publishes the manager to other threads, and the
    // lock ensures only one manager is created.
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
