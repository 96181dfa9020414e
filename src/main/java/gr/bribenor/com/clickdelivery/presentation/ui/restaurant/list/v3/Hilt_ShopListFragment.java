package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import mt.g_2;

import ot.d_2;

public abstract class Hilt_ShopListFragment<
        T extends f9.a_2,
        P extends BaseShopListPresenter,
        I extends ShopListInteractor>
    extends ComponentsFragment<T, P, I> implements ot.b_2 {
  /**
   * Created once and kept across detach. A later attach reuses this wrapper, which is what the
   * check in onAttach(Activity) protects.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix = false;
  private volatile g_2 componentManager;
  private final Object componentManagerLock = new Object();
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
    // Read before initializing, so it is non-null only on a repeat attach. Only then must the
    // activity match the one already wrapped.
    ContextWrapper wrappedContext = componentContext;
    ot.c_2.d(wrappedContext == null || g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lt.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = ht.a_2.a(super.getContext());
    }}

  /**
   * The flag is set before injecting, so the two onAttach overloads can both run without injecting
   * twice.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ShopListFragmentInjector) generatedComponent()).injectShopListFragment(
          (ShopListFragment) d_2.a(this));
    }
  }

  public ot.b_2 componentManager() {
    return getComponentManager();
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  /**
   * Double-checked locking. The field is volatile so another thread never sees a half-built
   * manager.
   */
  public final g_2 getComponentManager() {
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
