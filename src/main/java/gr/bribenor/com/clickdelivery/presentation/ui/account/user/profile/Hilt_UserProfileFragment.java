/*
 * Connects the user profile fragment to Hilt. On attach it wraps the host context for this
 * fragment, then injects the concrete UserProfileFragment once, through the component held by a
 * FragmentComponentManager that is built lazily. getContext, onGetLayoutInflater and the
 * view-model factory hand out that wrapper or manager, so views and view models the fragment
 * creates draw on the same injected graph.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile;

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

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import interactor.Interactor;

@SuppressWarnings("unchecked")
public abstract class Hilt_UserProfileFragment<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor,
    T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements
    GeneratedComponentManager {
  /**
   * Built once on first attach and kept after detach.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject(), so without this flag a single attach could inject
   * twice.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before first attach, super context is null and the flag is still false, so callers get null;
    // after detach with the fix disabled, the kept wrapper is returned instead.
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
      // The component behind the manager must implement UserProfileFragmentComponent, or this cast
      // throws ClassCastException.
      UserProfileFragmentComponent generatedComponent = (UserProfileFragmentComponent) generatedComponent();
      UserProfileFragment fragment = (UserProfileFragment) UnsafeCasts.unsafeCast(this);
      generatedComponent.injectUserProfileFragment(fragment);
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries the context from FragmentComponentManager.c; the inflater from super is left unchanged.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field and the second null check under the lock keep two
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
    ContextWrapper wrapper = componentContext;
    // Re-attaching to the same activity passes; a different activity fails this check, because the
    // wrapper and the injected objects belong to the first host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
