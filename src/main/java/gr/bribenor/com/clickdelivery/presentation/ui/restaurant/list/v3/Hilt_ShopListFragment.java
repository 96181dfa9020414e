/*
 * Hilt injection base for ShopListFragment: it wires a context wrapper and a lazily created
 * FragmentComponentManager into the fragment lifecycle. Attaching first creates the wrapper from
 * the host context, then injects the fragment through ShopListFragmentInjector, at most once.
 * getContext, the layout inflater and the default ViewModel factory all route through the
 * fragment's component, so anything they create can receive Hilt bindings.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ShopListFragment<
        T extends androidx.viewbinding.ViewBinding,
        P extends BaseShopListPresenter,
        I extends ShopListInteractor>
    extends ComponentsFragment<T, P, I> implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix = false;
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set on the first inject() call; later attaches, including the second onAttach overload, skip
   * injection.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public abstract void updateToolbar(String toolbarTitle, String source);

  // While detached, returns null unless the context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    // After the first attach this is the component wrapper rather than the host context itself.
    return componentContext;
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
    // Re-attaching to another activity while a wrapper from the old one exists throws
    // IllegalStateException, because the wrapper is created once and kept.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  private void initializeComponentContext() {
    if (componentContext == null) {
      // Both values are computed only once, so componentContext stays the same for the fragment's
      // lifetime.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }}

  /**
   * The checked cast to ShopListFragment throws if the concrete fragment is another subclass.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ShopListFragmentInjector) generatedComponent()).injectShopListFragment(
          (ShopListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    // Lazy and thread-safe. The volatile read skips the lock once the manager is set, and the
    // second null check inside the lock stops two racing threads from creating two managers.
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
