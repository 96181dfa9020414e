/*
 * Base for the subscription screen that wires Hilt injection into BaseMvpActivity's lifecycle. A
 * context-available listener registered in the constructor calls inject() while the activity is
 * being created, and the injected flag stops repeats. inject() casts the component to
 * SubscriptionActivityComponent and passes it this activity. getComponentManager() lazily creates
 * one ActivityComponentManager under a lock. Both generatedComponent() and the saved-state holder
 * use it, and that holder lives from onCreate to onDestroy.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription;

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

@SuppressWarnings("deprecation")
public abstract class Hilt_SubscriptionActivity<VB extends ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpActivity<VB, V, I, T> implements GeneratedComponentManager<Object> {
  // Generated Component
  private volatile ActivityComponentManager componentManager;

  // Used to ensure we lock properly.
  private final Object componentManagerLock = new Object();

  /**
   * Ensures the fields are injected once even if the context-available callback fires more than
   * once.
   */
  private boolean injected = false;

  /**
   * Set in onCreate and cleared in onDestroy. It remains null if onCreate did not reach the setup,
   * so onDestroy checks for null first.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Creates a new Hilt_SubscriptionActivity.
   */
  Hilt_SubscriptionActivity() {
    super();
    // Registering in the constructor means the listener exists before the activity's context is
    // available.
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
    // An invalid holder receives the activity's default view model creation extras. A valid holder
    // keeps its current ones.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  @NonNull
  protected ActivityComponentManager createComponentManager() {
    // Invoked only by getComponentManager, at most once per instance.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory delegates to the superclass factory for any view model Hilt does not
    // provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Hilt injection for Hilt_SubscriptionActivity */
  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException unless the manager's component implements
      // SubscriptionActivityComponent.
      SubscriptionActivityComponent componentForHilt = ((SubscriptionActivityComponent) this.generatedComponent());
      // Unchecked cast that is valid only when the runtime instance is a SubscriptionActivity.
      SubscriptionActivity thisAsSubscriptionActivity = UnsafeCasts.unsafeCast(this);
      componentForHilt.injectSubscriptionActivity(thisAsSubscriptionActivity);
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After super.onCreate, so base creation and injection have already happened when the holder
    // is set up.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // The volatile read skips the lock once the manager exists, and the re-check inside the lock
    // prevents a second manager being created.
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
