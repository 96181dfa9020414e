/*
 * Adds Hilt field injection to the developer tools fragment, built directly on BaseFragment with
 * no type parameters. On attach the host context is wrapped once in a component ContextWrapper and
 * inject() runs. inject() casts the lazily built fragment component to
 * DeveloperToolsFragmentInjector and hands it this fragment. That wrapper then serves
 * getContext(), while layout inflaters and the default view model factory are each wrapped for
 * component access.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DeveloperToolsFragment
        extends BaseFragment
        implements GeneratedComponentManager {
  // ContextWrapper 의 인스턴스입니다. null 일수 있습니다.
  private ContextWrapper componentContext;
  // FragmentComponentManager 를 추적합니다.
  private volatile FragmentComponentManager componentManager;
  // true 이면 분리된 상태에서도 getContext() 가 null 을 반환하지 않습니다.
  private boolean disableGetContextFix = false;
  // componentManager 의 지연 초기화를 위한 잠금 객체입니다.
  private final Object componentManagerLock = new Object();
  /**
   * Only inject() writes this, and only from false to true.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  /**
   * Exposes fragmentComponentManager() under the GeneratedComponentManager type.
   */
  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  // 이중 검사 잠금으로 한 번만 생성합니다.
  public final FragmentComponentManager fragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable factory for the manager; the double-checked lock calls it once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Example: attaching to activity A, detaching, then attaching to A again passes; attaching to
    // activity B instead fails before inject() runs.
    Preconditions.checkArgument(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // After a prior attach both calls return at once, since componentContext is set and injected
    // is true.
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null while unattached unless the fix flag, read at first initialization, is true; it
    // is false until then, so a never-attached fragment gets null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext =
        super.onGetLayoutInflater(savedInstanceState);
    // Wraps the cloned inflater freshly on each call instead of reusing componentContext.
    return cloneInContext.cloneInContext(
        FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DeveloperToolsFragmentInjector) generatedComponent())
          .injectDeveloperToolsFragment((DeveloperToolsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to DefaultViewModelFactories as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
