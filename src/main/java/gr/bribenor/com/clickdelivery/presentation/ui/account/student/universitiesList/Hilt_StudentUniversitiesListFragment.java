package gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2;

/**
 * Base for StudentUniversitiesListFragment. It injects on attach and serves a context and inflater
 * wrapped around the host context.
 */
public abstract class Hilt_StudentUniversitiesListFragment<VB extends f9.a_2> extends BaseFragment2<VB>
    implements ot.b_2 {
  private volatile mt.g_2 componentManager;

  private ContextWrapper componentContext;

  private final Object componentManagerLock = new Object();

  /**
   * Read once from the host context. When true, getContext skips the null return after the host
   * context is gone.
   */
  private boolean disableGetContextFix = false;

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public final mt.g_2 lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected mt.g_2 createComponentManager() {
    return new mt.g_2(this);
  }

  public ot.b_2 componentManager() {
    return lazyComponentManager();
  }

  private void initializeComponentContext() {
    // Built only once. Later attaches reuse this wrapper, which is why onAttach(Activity) checks
    // the activity.
    if (componentContext == null) {
      componentContext = mt.g_2.b(super.getContext(), this);
      disableGetContextFix = ht.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a host context, report none unless the fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lt.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment must not be attached again to a different activity
    ot.c_2.d(componentContext == null
        || mt.g_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    // The check above runs first, while componentContext still holds any wrapper from an earlier
    // attach.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflaterApp = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned inflater see the wrapped context, not the host's.
    return inflaterApp.cloneInContext(mt.g_2.c(inflaterApp, this));  }

  /**
   * Both onAttach overloads can run. The injected flag keeps injection to a single pass.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      StudentUniversitiesListFragmentInjector _injector = (StudentUniversitiesListFragmentInjector) generatedComponent();
      StudentUniversitiesListFragment _cppInjector = (StudentUniversitiesListFragment) ot.d_2.a(this);
      _injector.injectStudentUniversitiesListFragment(_cppInjector);    }
  }
}
