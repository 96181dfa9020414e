/*
 * Base fragment layer that connects StudentLandingFragment to Hilt. On attach, both onAttach
 * overloads wrap the host context and call inject(). inject() casts the lazily created
 * FragmentComponentManager's component to StudentLandingFragmentInjector and passes this fragment
 * to it, at most once per instance. getContext and onGetLayoutInflater both return the wrapped
 * context. The view model factory is wrapped so Hilt can supply view models.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing;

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

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2;

public abstract class Hilt_StudentLandingFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment2<VB>
    implements GeneratedComponentManager {
  /**
   * Volatile so that the first, unlocked null check in lazyComponentManager sees a manager fully
   * built by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Created from the first host context and reused; it is null until the first attach, or until
   * the first getContext call that has a host.
   */
  private ContextWrapper componentContext;

  private final Object componentManagerLock = new Object();

  /**
   * Captured together with componentContext; while it is false, getContext reports null once the
   * host context is gone.
   */
  private boolean disableGetContextFix = false;

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public final FragmentComponentManager lazyComponentManager() {
    // Double-checked locking: there is no lock once the manager exists, and the inner check
    // prevents two managers from being created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  private void initializeComponentContext() {
    // Builds the wrapper only on the first call; a later attach keeps the old wrapper, which is
    // why onAttach(Activity) checks that the activity matches.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a host context, report none unless the fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      // Example: when the fragment is detached, super.getContext() is null, so with the fix
      // enabled the caller gets null rather than the stale componentContext.
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment must not be attached again to a different activity
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    // After the check passes, a first attach builds the wrapper, and a repeat attach to the same
    // activity reuses it.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflaterApp = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around the component wrapper so that views inflated here receive the
    // Hilt-aware context.
    return inflaterApp.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterApp, this));  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If both onAttach overloads run, the wrapper null check and the injected flag make the second
    // pass do nothing.
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    if (!injected) {
      // Set before the component is fetched, so that later attaches skip injection.
      injected = true;
      StudentLandingFragmentInjector _injector = (StudentLandingFragmentInjector) generatedComponent();
      // The cast assumes this instance is a StudentLandingFragment.
      StudentLandingFragment _cppInjector = (StudentLandingFragment) UnsafeCasts.unsafeCast(this);
      _injector.injectStudentLandingFragment(_cppInjector);    }
  }
}
