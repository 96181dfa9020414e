/*
 * Wires a fragment into Hilt. On attach it wraps the host context in a component context and
 * injects the fragment once through CategoryListFragmentComponent, which it obtains from a lazily
 * built FragmentComponentManager. getContext and the layout inflater both hand out the wrapped
 * context, so code and views in the fragment see it. The default ViewModel factory is routed
 * through Hilt's fragment factory.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.category;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CategoryListFragment<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends interactor.Interactor, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
  /**
   * Built on first use from the fragment's real context and never reset afterwards, which is why a
   * re-attach must happen on the same activity.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the real context when componentContext is built; while it is false, getContext
   * returns null for a detached fragment.
   */
  private boolean disableGetContextFix;

  /**
   * volatile, so the double-checked lock in getComponentManager publishes a fully constructed
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so the component runs at most once per instance, even though both onAttach
   * overloads call inject.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Builds the context wrapper before injecting, in the same order as the Activity overload.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A re-attach must happen on the same activity as the wrapped context.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses the context returned by FragmentComponentManager.c instead of the parent's, so views inflated by
    // this fragment get that context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Overridable factory; getComponentManager calls it at most once per fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // With no real context and the fix enabled, returns null; if the fix is disabled, it falls
    // through and returns the cached wrapper instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Idempotent: only the first call, while componentContext is null, builds the wrapper and reads
   * the fix flag.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so a re-entrant inject during injection does
      // nothing.
      injected = true;
      ((CategoryListFragmentComponent) generatedComponent()).injectCategoryListFragment((CategoryListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Double-checked locking: once the manager is built, the unsynchronized read skips the lock; the
   * second check inside the lock stops two racing threads from each creating one.
   */
  public final FragmentComponentManager getComponentManager() {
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
  public final Object generatedComponent() {
    // The manager builds the component; inject casts it to CategoryListFragmentComponent.
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so ViewModels for this fragment go through Hilt's fragment factory,
    // which keeps the base factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
