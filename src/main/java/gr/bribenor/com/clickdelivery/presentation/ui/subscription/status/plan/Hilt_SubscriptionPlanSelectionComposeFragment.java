package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment;

import ht.a_2;

import mt.g_2;

import ot.b_2;
import ot.c_2;
import ot.d_2;

/**
 * Both onAttach overloads end in inject(); the injected flag makes the second call do nothing.
 */
public abstract class Hilt_SubscriptionPlanSelectionComposeFragment extends BaseFragment implements b_2 {
  /**
   * Volatile so the unlocked null check never sees a partly built manager.
   */
  private volatile g_2 componentManager;

  private boolean disableGetContextFix = false;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private ContextWrapper componentContext;

  public b_2 componentManager() {
    return componentManagerInstance();
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
      public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lt.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // If we are not attached to an activity, there is no correct context to return
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Once the flag is set, the cached wrapper is returned even when super.getContext() is null.
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a failed injection is not retried on a later attach.
      injected = true;
      ((SubscriptionPlanSelectionComponent) generatedComponent())
          .injectSubscriptionPlanSelectionComposeFragment((SubscriptionPlanSelectionComposeFragment) d_2.a(this));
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
    // Clone so the base inflater keeps its own context and only the copy gets the new one.
    return localInflater.cloneInContext(g_2.c(localInflater, this));
  }

  // Creates the component manager once, guarded by double-checked locking.
  public final g_2 componentManagerInstance() {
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
    // Read before initializeComponentContext fills it; null means first attach, which always
    // passes the check.
    ContextWrapper wrapper = componentContext;
    c_2.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
