/*
 * Sets the presenter on a BaseMvpBottomSheetDialogFragment during Dagger member injection. create
 * wraps a presenter provider in an injector. Each injectMembers call takes one presenter from that
 * provider and hands it to the fragment's setBasePresenter through the static
 * injectSetBasePresenter, which other injectors can also call directly.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import dagger.internal.Provider;

public final class BaseMvpBottomSheetDialogFragmentMembersInjector<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends interactor.Interactor, T extends BasePresenter>
        implements MembersInjector<BaseMvpBottomSheetDialogFragment<VB, V, I, T>> {
  /**
   * Untyped provider: get() returns Object, and injectMembers casts the result to T, so the
   * provider must supply the fragment's presenter type.
   */
  private final Provider presenterProvider;

  private BaseMvpBottomSheetDialogFragmentMembersInjector(Provider presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends interactor.Interactor, T extends BasePresenter> MembersInjector<BaseMvpBottomSheetDialogFragment<VB, V, I, T>> create(
      Provider presenterProvider) {
    return new BaseMvpBottomSheetDialogFragmentMembersInjector<>(presenterProvider);
  }

  public static <VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends interactor.Interactor, T extends BasePresenter> void injectSetBasePresenter(
      BaseMvpBottomSheetDialogFragment<VB, V, I, T> instance, T presenter) {
    instance.setBasePresenter(presenter);
  }

  @Override
  public void injectMembers(BaseMvpBottomSheetDialogFragment<VB, V, I, T> instance) {
    // Calls get() again on each injection, so whether fragments share one presenter is decided by
    // the provider, not by this class.
    injectSetBasePresenter(instance, (T) presenterProvider.get());
  }
}
