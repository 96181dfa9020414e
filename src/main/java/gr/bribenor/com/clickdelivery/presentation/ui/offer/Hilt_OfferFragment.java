/*
 * Sets up Hilt injection for an MVP offer fragment built on BaseMvpFragment. On attach, the
 * fragment wraps its base context once and then injects itself once: it casts the component from a
 * lazily built FragmentComponentManager to OfferFragmentComponent and passes itself as an
 * OfferFragment. getContext and onGetLayoutInflater hand out that wrapper in place of the plain
 * context. The default ViewModel factory is routed through Hilt's fragment factory. A later attach
 * must come from the same activity, or a state check fails.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer;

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

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import interactor.Interactor;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;

/** Hilt generated parent for offer fragment. */
public abstract class Hilt_OfferFragment<
        VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter>
    extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {

  // ContextWrapper for Hilt Fragments.
  private ContextWrapper componentContext;
  /**
   * Read from FragmentGetContextFix when the wrapper is built. While false, getContext returns
   * null whenever the base context is null.
   */
  private boolean disableGetContextFix;

  // Should be only initialized once and is thread safe.
  private volatile FragmentComponentManager componentManager;

  /**
   * Monitor for the double-checked creation of componentManager. It is final and set in the
   * constructor, so it exists before any thread can lock on it.
   */
  private final Object componentManagerLock;

  /**
   * Both onAttach overloads call inject. This flag turns every call after the first into a no-op.
   */
  private boolean injected;

  protected Hilt_OfferFragment() {
    disableGetContextFix = false;
    componentManagerLock = new Object();
    injected = false;
  }

  /** Creates the component context wrapper once. */
  private void initializeComponentContext() {
    // The wrapper is built at most once per instance and is reused on later attaches. That reuse
    // is why onAttach(Activity) checks the activity first.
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
    // After detach the base context is null, so this returns null, as a plain fragment would. With
    // the fix disabled, the wrapper is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // getContext can run before onAttach reaches its own initialize call, so the wrapper is
    // created here on demand.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the fragment's own default factory using Hilt's fragment factory helper.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Hilt injection point, injects component per Fragment. */
  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so a nested call to inject cannot inject twice.
      injected = true;
      ((OfferFragmentComponent) generatedComponent())
          .injectOfferFragment(((OfferFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Super runs first, because initializeComponentContext reads super.getContext().
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clones the inflater around a wrapper of its own context, so views inflated here see the
    // fragment component.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager lazyComponentManager() {
    // Lock-free fast path on the volatile field. The second check inside the lock stops two racing
    // threads from each building a manager.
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
    // On the first attach the wrapper is null and the check passes. Later, the activity found
    // behind the stored wrapper must be this activity, or an IllegalStateException is thrown.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
