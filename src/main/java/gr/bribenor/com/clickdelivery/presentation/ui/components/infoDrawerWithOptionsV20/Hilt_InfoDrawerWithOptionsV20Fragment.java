/*
 * Bottom-sheet base that lets Hilt inject InfoDrawerWithOptionsV20Fragment. On attach it wraps the
 * host context once, then casts the fragment component to InfoDrawerWithOptionsV20Injector and
 * injects through it. getContext and the layout inflater hand out wrapped contexts. The component
 * manager is built lazily under a lock and shared by every caller.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2;

public abstract class Hilt_InfoDrawerWithOptionsV20Fragment<VB extends androidx.viewbinding.ViewBinding> extends BaseBottomSheet2<VB> implements GeneratedComponentManager {
  /**
   * Set once and never cleared, so after a detach the fragment keeps the first host's wrapper.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Stays false until the wrapper is built; while false, getContext returns null whenever the
   * fragment has no host context.
   */
  private boolean disableGetContextFix = false;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: on a detached fragment with the fix disabled, the cached wrapper from the earlier
    // attach is returned instead of null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement the injector interface; the
      // flag is already set, so the injection is not retried.
      InfoDrawerWithOptionsV20Injector injector = ((InfoDrawerWithOptionsV20Injector) generatedComponent());
      injector.injectInfoDrawerWithOptionsV20Fragment((InfoDrawerWithOptionsV20Fragment) UnsafeCasts.unsafeCast(this));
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
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the component's context wrapper.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  public final FragmentComponentManager fragmentComponentManager() {
    // The volatile read skips locking once a manager exists; the locked re-check stops two racing
    // threads from each creating one.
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
    // An existing component context must belong to the activity being attached.
    ContextWrapper wrappedContext = componentContext;
    // Reattaching to the same activity passes the check; a retained fragment moved to another
    // activity fails it.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
