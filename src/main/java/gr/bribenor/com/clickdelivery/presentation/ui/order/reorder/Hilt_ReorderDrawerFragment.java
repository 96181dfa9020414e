/*
 * Sets up Hilt injection for the MVP reorder drawer fragment built on BaseMvpFragment. Attaching
 * wraps the base context once, then injects once by casting the lazily built component to
 * ReorderDrawerFragmentComponent and passing itself as a ReorderDrawerFragment. getContext and
 * onGetLayoutInflater return the wrapped context, and the default ViewModel factory is wrapped by
 * Hilt. A retained instance attached to another activity fails a state check.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import interactor.Interactor;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;

/** Hilt generated parent for reorder drawer fragment. */
public abstract class Hilt_ReorderDrawerFragment<
        VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter>
    extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {

  // ContextWrapper for Hilt Fragments.
  private ContextWrapper componentContext;
  /**
   * Filled in from FragmentGetContextFix alongside the wrapper. When false, a detached fragment
   * reports a null context.
   */
  private boolean disableGetContextFix;

  // Should be only initialized once and is thread safe.
  private volatile FragmentComponentManager componentManager;

  /**
   * Lock object for lazily creating componentManager. It is final and assigned in the constructor.
   */
  private final Object componentManagerLock;

  /**
   * Prevents a second injection, because inject is called from both onAttach overloads.
   */
  private boolean injected;

  protected Hilt_ReorderDrawerFragment() {
    disableGetContextFix = false;
    componentManagerLock = new Object();
    injected = false;
  }

  /** Creates the component context wrapper once. */
  private void initializeComponentContext() {
    // Creates the wrapper only once, so repeated attaches share it. onAttach(Activity) relies on
    // this to compare activities.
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
    // Example: after detach, super.getContext() is null and the flag is false, so the result is
    // null. With the flag true, the old wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Builds the wrapper on demand if getContext runs before onAttach initializes it.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps super's default factory using Hilt's fragment factory helper.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Hilt injection point, injects component per Fragment. */
  protected void inject() {
    if (!injected) {
      // Set first, so a re-entrant call finds it true and skips injection.
      injected = true;
      ((ReorderDrawerFragmentComponent) generatedComponent())
          .injectReorderDrawerFragment(((ReorderDrawerFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Super must run first so the base context is available to initializeComponentContext.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clones super's inflater around a component wrapper, so layouts inflated here resolve through
    // the fragment component.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager lazyComponentManager() {
    // Volatile fast-path read. Only when it sees null does the thread lock and recheck, so at most
    // one manager is ever stored.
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
    // The first attach has no wrapper and passes. A later attach whose activity differs from the
    // one behind the wrapper throws an IllegalStateException.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    // After the check this is a no-op if the wrapper already exists.
    initializeComponentContext();
    inject();
  }
}
