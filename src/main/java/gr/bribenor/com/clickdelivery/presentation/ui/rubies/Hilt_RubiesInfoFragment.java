/*
 * Supplies dependency injection for RubiesInfoFragment through Hilt's FragmentComponentManager,
 * which is created lazily and shared by generatedComponent, componentManager and inject. On
 * attach, it builds a component-aware ContextWrapper around the host context and then injects
 * members once. getContext and onGetLayoutInflater hand out that wrapper, and ViewModel creation
 * goes through Hilt's fragment factory.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.rubies;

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

import interactor.Interactor;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_RubiesInfoFragment<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter>
        extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
  // Generated Component holder.
  private volatile FragmentComponentManager componentManager;

  /**
   * Guards the one-time creation of componentManager; the volatile field lets later readers skip
   * the lock.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Built on the first attach and then reused, because initializeComponentContext only fills it
   * while it is null.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from a flag on the host context; when true, getContext keeps returning the cached
   * wrapper after the host is gone.
   */
  private boolean disableGetContextFix = false;

  /**
   * Makes inject run once, since both onAttach overloads call it and androidx Fragment forwards
   * onAttach(Context) to onAttach(Activity).
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Creates a manager for the generated component. Subclasses can override this method to return a
   * custom component manager implementation.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Returns the component manager, creating it on first use. */
  public final FragmentComponentManager getComponentManager() {
    // The component manager is initialized once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Double-checked locking
        if (componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Returns a clone of the inflater bound to the component context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater onto the wrapper gives inflated views a context tied to this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A repeated attach passes only if the cached wrapper belongs to this same activity; any other
    // activity fails the state check.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Calls super.getContext because this class's getContext returns the wrapper itself.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless the flag disables that behaviour.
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

  /**
   * The cast needs the runtime object to be a RubiesInfoFragment and the component to implement
   * RubiesInfoFragmentInjector.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RubiesInfoFragmentInjector) generatedComponent()).injectRubiesInfoFragment((RubiesInfoFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
