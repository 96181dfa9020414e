package gr.bribenor.com.clickdelivery.presentation.ui.category;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import mt.g_2;

import ot.c_2;

public abstract class Hilt_CategoryListFragment<VB extends f9.a_2, V extends MvpView, I extends qq.a_2, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements ot.b_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A re-attach must happen on the same activity as the wrapped context.
    ContextWrapper wrappedContext = componentContext;
    c_2.d(wrappedContext == null || g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses the context returned by g_2.c instead of the parent's, so views inflated by
    // this fragment get that context.
    return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
  }

  public ot.b_2 componentManager() {
    return getComponentManager();
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public Context getContext() {
    // Once detached with the flag off, returns null, not a stale wrapper; with the flag on, the
    // cached wrapper is returned even after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Built only on the first call; later attaches reuse this wrapper, which is why
    // onAttach(Activity) requires the same activity.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = ht.a_2.a(super.getContext());
    }
  }

  protected void inject() {
    // Both onAttach overloads call inject(), and a re-attach calls it again; the flag keeps
    // injection to a single run.
    if (!injected) {
      injected = true;
      ((CategoryListFragmentComponent) generatedComponent()).injectCategoryListFragment((CategoryListFragment) ot.d_2.a(this));
    }
  }

  public final g_2 getComponentManager() {
    // Double-checked locking; the field is volatile so other threads see a fully built instance.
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
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lt.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
