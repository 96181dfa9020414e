/*
 * Connects NotificationCenterFragment to Hilt: each onAttach wraps the host context once and then
 * injects the fragment by casting the lazily built component to NotificationCenterInjector. A
 * single FragmentComponentManager, created under a lock, backs both generatedComponent and
 * componentManager. getContext and onGetLayoutInflater return wrapped contexts, and the default
 * ViewModel factory goes through Hilt's fragment factory.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import interactor.Interactor;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for NotificationCenterFragment that connects dependency injection to the fragment lifecycle. Injection
 * runs once, on the first onAttach.
 */
public abstract class Hilt_NotificationCenterFragment<VB extends ViewBinding,
        V extends MvpView,
        I extends Interactor,
        T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T>
        implements GeneratedComponentManager {
  // The wrapped host context; may be null.
  private ContextWrapper componentContext;
  // Tracks the FragmentComponentManager.
  private volatile FragmentComponentManager componentManager;
  // When true, getContext() does not return null while detached.
  private boolean disableGetContextFix = false;
  // Lock for the lazy creation of componentManager.
  private final Object componentManagerLock = new Object();
  /**
   * Lets inject perform the injection at most once per instance, even though both onAttach
   * overloads call it.
   */
  private boolean injected = false;

  /**
   * Does its work only while componentContext is null, and nothing here resets the field, so the
   * first wrapper and the first flag value are kept.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  // Double-checked locking, so it is built only once.
  public final FragmentComponentManager fragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Reached at most once, inside the lock; because the field is volatile, threads that
          // skip the lock still see the finished manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Checked before initializeComponentContext sets the field. A first attach passes on null, and
    // a later attach passes only when the wrapper's activity is this activity; otherwise it throws
    // IllegalArgumentException.
    Preconditions.checkArgument(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Same wrap-then-inject order as the Activity overload, but without the host check.
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // The flag stays false until the first initialization, so a fragment with no host gets null
    // here. With the fix disabled, the stored wrapper is returned even after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext =
        super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's own context rather than componentContext, so views inflated with it can
    // reach this fragment's component.
    return cloneInContext.cloneInContext(
        FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  /**
   * The cast throws ClassCastException if the component does not implement NotificationCenterInjector.
   */
  protected void inject() {
    if (!injected) {
      // Set before the injection call, so a repeated or re-entrant call returns at once.
      injected = true;
      ((NotificationCenterInjector) generatedComponent())
          .injectNotificationCenterFragment((NotificationCenterFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is given the superclass factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
  }
}
