/*
 * Hilt base class for ProductListStoryFragment. It lazily creates a FragmentComponentManager,
 * wraps the host context so that lookups resolve to this fragment's component, and injects through
 * ProductListStoryFragmentInjector. Injection happens once, on attach. Each onAttach overload
 * builds the wrapped context before calling inject. getContext, onGetLayoutInflater and the
 * default ViewModel factory all route through Hilt's fragment helpers.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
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

public abstract class Hilt_ProductListStoryFragment<VB extends androidx.viewbinding.ViewBinding, V extends MvpView,
    I extends interactor.Interactor, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements
    GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Taken from the host context when the wrapper is built; when true, getContext returns the
   * stored wrapper even if the base context is null.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to a single run when both onAttach overloads fire for one attach.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // The wrapper and flag are computed once and reused on every later call.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManagerInternal().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManagerInternal();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // With the fix on, a fragment without a base context returns null instead of the stale
    // wrapper.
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
      // The flag flips before injection starts, so a nested call while injecting returns at once.
      injected = true;
      ( (ProductListStoryFragmentInjector) generatedComponent()).injectProductListStoryFragment((ProductListStoryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The first attach has no wrapper yet and passes; attaching later to an activity other than
    // the wrapped one fails here.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater's context also resolves to this fragment's component, so inflated views
    // can find it.
    return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this));
  }

  public final FragmentComponentManager getComponentManagerInternal() {
    // The volatile read skips the lock once a manager exists; the inner recheck stops two threads
    // from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
