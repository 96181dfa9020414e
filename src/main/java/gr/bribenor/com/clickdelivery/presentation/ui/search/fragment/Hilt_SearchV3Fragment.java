package gr.bribenor.com.clickdelivery.presentation.ui.search.fragment;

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
import mt.g_2;

/**
 * Base for SearchV3Fragment that sets up its component context and injects it once on attach.
 */
public abstract class Hilt_SearchV3Fragment<VB extends f9.a_2, V extends MvpView, I extends Interactor, T extends BasePresenter>
        extends BaseMvpFragment<VB, V, I, T> implements ot.b_2 {
  // Generated Component holder.
  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Read only on first attach. When true, getContext returns the wrapper even after the host
   * context is gone.
   */
  private boolean disableGetContextFix = false;

  /**
   * Both onAttach overloads call inject(); this flag limits injection to one run per instance.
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
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  /** Returns the component manager, creating it on first use. */
  public final g_2 getComponentManager() {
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

  public ot.b_2 componentManager() {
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
    // Inflated views get the component-bound context, not the host's.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A repeat attach must resolve to the same activity as the first, so a retained fragment moved
    // to a new host fails here.
    ot.c_2.d(
        wrappedContext == null || g_2.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // The wrapper is built once and keeps the first host context afterwards.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = ht.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Detached fragments report no context unless the first-attach flag keeps the wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lt.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Flag goes first, so a failed injection is not attempted again.
      injected = true;
      ((SearchV3FragmentInjector) generatedComponent()).injectSearchV3Fragment((SearchV3Fragment) ot.d_2.a(this));
    }
  }
}
