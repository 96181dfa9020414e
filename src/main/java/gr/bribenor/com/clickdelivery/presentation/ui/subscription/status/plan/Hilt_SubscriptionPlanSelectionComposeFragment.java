/*
 * Adds Hilt injection to BaseFragment for the plan-selection screen. The first attach creates a
 * ContextWrapper and calls inject(). inject() gets the component through a
 * FragmentComponentManager built lazily under a lock and passes the concrete
 * SubscriptionPlanSelectionComposeFragment into SubscriptionPlanSelectionComponent. The same
 * manager backs getContext, inflation and the ViewModel factory, so each fragment instance has a
 * single component manager.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SubscriptionPlanSelectionComposeFragment extends BaseFragment implements GeneratedComponentManager {
  private volatile FragmentComponentManager componentManager;

  private boolean disableGetContextFix = false;

  /**
   * A final lock object that every thread reaching the slow path of componentManagerInstance
   * shares.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Null until a host context is first seen; after that it is never replaced, even on a later
   * attach.
   */
  private ContextWrapper componentContext;

  public GeneratedComponentManager componentManager() {
    return componentManagerInstance();
  }

  protected FragmentComponentManager createComponentManager() {
    // Called only inside the locked block of componentManagerInstance, so it runs at most once per
    // fragment instance.
    return new FragmentComponentManager(this);
  }

  @Override
      public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // If we are not attached to an activity, there is no correct context to return
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once from the host context; from then on it decides whether getContext may return the
      // wrapper when there is no host.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      // Marked before the component call, so after re-entry or an exception it counts as done and
      // is skipped next time.
      injected = true;
      ((SubscriptionPlanSelectionComponent) generatedComponent())
          .injectSubscriptionPlanSelectionComposeFragment((SubscriptionPlanSelectionComposeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper bound to this fragment, so inflated views get that
    // wrapped context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  // Creates the component manager once, guarded by double-checked locking.
  public final FragmentComponentManager componentManagerInstance() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws on an attach to an activity other than the one captured in the existing wrapper.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
