package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNew;

import interactor.Interactor;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CountryCodesDrawerBottomSheet<VB extends ViewBinding,
        V extends MvpView,
        I extends Interactor,
        T extends BasePresenter> extends BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T>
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
   * Guards inject(); it only ever goes from false to true.
   */
  private boolean injected = false;

  /**
   * The first call after attach captures the context and reads the fix flag; later calls leave
   * both untouched, even across detach.
   */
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
   * Overridable hook, called at most once under componentManagerLock.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Re-attaching is allowed only to the activity the existing wrapper already belongs to; a
    // first attach skips the comparison because the wrapper is still null.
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
    // Both calls are idempotent, so it does not matter whether super.onAttach(context) also passed
    // through onAttach(Activity).
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Example: before attach both the base context and the flag are unset, so null comes back;
    // once attached the cached wrapper is returned.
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
    return cloneInContext.cloneInContext(
        FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  protected void inject() {
    if (!injected) {
      // The flag goes up before the component call, so a re-entrant attach cannot inject twice.
      injected = true;
      ((CountryCodesDrawerInjector) generatedComponent())
          .injectCountryCodesDrawerBottomSheet((CountryCodesDrawerBottomSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
  }
}
