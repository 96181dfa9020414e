/*
 * Sets the presenter on a BaseMvpBottomSheetDialogFragmentNew during Dagger member injection,
 * mirroring the injector for the older bottom sheet base class. create wraps the provider, and
 * injectMembers passes one presenter from it to setBasePresenter. The static
 * injectSetBasePresenter is the single place where the presenter is written.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import dagger.internal.Provider;

public final class BaseMvpBottomSheetDialogFragmentNewMembersInjector<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends interactor.Interactor, T extends BasePresenter>
        implements MembersInjector<BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T>> {
  /**
   * Untyped provider whose Object result is cast to T, so it must produce the presenter type this
   * fragment is parameterised with.
   */
  private final Provider presenterProvider;

  private BaseMvpBottomSheetDialogFragmentNewMembersInjector(Provider presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends interactor.Interactor, T extends BasePresenter> MembersInjector<BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T>> create(
      Provider presenterProvider) {
    return new BaseMvpBottomSheetDialogFragmentNewMembersInjector<>(presenterProvider);
  }

  public static <VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends interactor.Interactor, T extends BasePresenter> void injectSetBasePresenter(
      BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T> instance, T presenter) {
    instance.setBasePresenter(presenter);
  }

  @Override
  public void injectMembers(BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T> instance) {
    // Takes a fresh get() per call; any sharing of presenters depends on the provider's scope.
    injectSetBasePresenter(instance, (T) presenterProvider.get());
  }
}
