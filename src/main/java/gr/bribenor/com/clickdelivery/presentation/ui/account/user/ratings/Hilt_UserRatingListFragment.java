/*
 * Connects the user rating list fragment to Hilt. Attaching wraps the host context for this
 * fragment and injects the concrete UserRatingListFragment a single time, using the component held
 * by a FragmentComponentManager that is created on first use. getContext, onGetLayoutInflater and
 * the view-model factory hand out that wrapper or manager, so views and view models made by the
 * fragment draw on the same component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings;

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
public abstract class Hilt_UserRatingListFragment<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor,
    T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements
    GeneratedComponentManager {
  /**
   * Created on first attach and not reset on detach.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injection call; both onAttach overloads call inject(), and this flag keeps one
   * attach from injecting twice.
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
    // Before any attach this returns null, because super context is null and the flag is still
    // false; after detach it returns null unless the fix is disabled, in which case the kept
    // wrapper comes back.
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
      // The component must implement UserRatingListFragmentComponent, or this cast throws
      // ClassCastException.
      UserRatingListFragmentComponent generatedComponent = (UserRatingListFragmentComponent) generatedComponent();
      UserRatingListFragment fragment = (UserRatingListFragment) UnsafeCasts.unsafeCast(this);
      generatedComponent.injectUserRatingListFragment(fragment);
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
    // The cloned inflater uses the context from FragmentComponentManager.c, and the inflater from super stays as it
    // was.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field and the repeat null check inside the lock mean
    // concurrent callers get one shared manager.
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
    // A second attach is allowed only when the kept wrapper points at the same activity, since the
    // wrapper and the injected objects are tied to the first host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
