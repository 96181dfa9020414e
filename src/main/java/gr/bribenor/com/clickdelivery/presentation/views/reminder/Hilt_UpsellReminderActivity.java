/*
 * Hooks Dagger Hilt into an MVP activity built on BaseMvpActivity. The constructor registers a
 * context-available listener, so inject runs when the androidx activity reports its context ready,
 * early in onCreate. inject casts the lazily built activity component to
 * UpsellReminderActivityInjector and passes this activity, only once. After super.onCreate the
 * saved-state holder is fetched from the component manager, and onDestroy clears it. The default
 * ViewModel factory is routed through Hilt.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import interactor.Interactor;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_UpsellReminderActivity<VB extends ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter>
    extends BaseMvpActivity<VB, V, I,T>
    implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  /**
   * Assigned in onCreate and null before that, which is why onDestroy checks it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to one run even if the context listener fires again.
   */
  private boolean injected = false;

  Hilt_UpsellReminderActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(android.content.Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
    // An invalid holder has no creation extras yet; they are filled from the activity's default
    // ViewModel creation extras.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public GeneratedComponentManager<Object> componentManager() {
    return activityComponentManager();
  }

  /**
   * Creates an instance of the Activity Component Manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models requested with it can be built by Hilt for this
    // activity.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Called to inject the activity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((UpsellReminderActivityInjector) generatedComponent()).injectUpsellReminderActivity(UnsafeCasts.<UpsellReminderActivity>unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // super.onCreate runs first, so the base activity is set up before the holder is read.
    super.onCreate(savedInstanceState);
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

  /**
   * Returns the Activity Component Manager, creating it lazily with double-checked locking.
   */
  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Under the lock and the second null check, createComponentManager runs at most once per
          // activity, even if a subclass overrides it.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
