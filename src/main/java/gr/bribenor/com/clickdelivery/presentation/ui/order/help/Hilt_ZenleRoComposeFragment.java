/*
 * Sets up Hilt injection for a compose help fragment built on BaseFragment. On attach it wraps the
 * base context once in a component context, then injects itself once through a
 * ZenleRoComposeFragmentComponent taken from a lazily created FragmentComponentManager. getContext
 * and onGetLayoutInflater expose the wrapper, and ViewModel creation goes through Hilt's fragment
 * factory. Re-attaching to a different activity fails a state check.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.help;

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

/** Hilt generated parent for order help compose fragment. */
public abstract class Hilt_ZenleRoComposeFragment extends BaseFragment implements GeneratedComponentManager {

  // ContextWrapper for Hilt Fragments.
  private ContextWrapper componentContext;
  /**
   * Set from FragmentGetContextFix when the wrapper is first built. While false, a null base
   * context makes getContext return null.
   */
  private boolean disableGetContextFix;

  // Should be only initialized once and is thread safe.
  private volatile FragmentComponentManager componentManager;

  /**
   * Lock used only while creating componentManager. It is created in the constructor so it is
   * never null.
   */
  private final Object componentManagerLock;

  /**
   * Keeps injection to a single run, since both onAttach overloads call inject.
   */
  private boolean injected;

  protected Hilt_ZenleRoComposeFragment() {
    disableGetContextFix = false;
    componentManagerLock = new Object();
    injected = false;
  }

  /** Creates the component context wrapper once. */
  private void initializeComponentContext() {
    // Guards against rebuilding the wrapper, so a second attach keeps the first one.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once detached, the base context is null and this returns null unless the fix is disabled. In
    // that case the stored wrapper is handed back.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Creates the wrapper lazily in case getContext is called before onAttach initializes it.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's helper wraps the default factory that super supplies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Hilt injection point, injects component per Fragment. */
  protected void inject() {
    if (!injected) {
      // Marked before the component call, so re-entry cannot repeat injection.
      injected = true;
      ((ZenleRoComposeFragmentComponent) generatedComponent())
          .injectZenleRoComposeFragment(((ZenleRoComposeFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Must precede initializeComponentContext, which needs the base context from super.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The returned inflater carries a component wrapper, so views inflated through it get Hilt's
    // fragment context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager lazyComponentManager() {
    // Double-checked locking: volatile read first, then a recheck under the lock, so exactly one
    // manager is created.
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

    // A retained fragment must not be attached to a different activity.
    ContextWrapper wrapper = componentContext;
    // Passes when no wrapper exists yet. Otherwise the activity behind the wrapper must equal the
    // new one, or an IllegalStateException is thrown.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
