package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet;

import dt.a_2;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import app.provider.d_2;

/**
 * Counterpart for BaseMvpBottomSheetDialogFragment; it sets only the base presenter, fetching it
 * with get() on every injectMembers call.
 */
public final class BaseMvpBottomSheetDialogFragmentMembersInjector<VB extends f9.a_2, V extends MvpView, I extends qq.a_2, T extends BasePresenter>
        implements a_2<BaseMvpBottomSheetDialogFragment<VB, V, I, T>> {
  private final d_2 presenterProvider;

  private BaseMvpBottomSheetDialogFragmentMembersInjector(d_2 presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <VB extends f9.a_2, V extends MvpView, I extends qq.a_2, T extends BasePresenter> a_2<BaseMvpBottomSheetDialogFragment<VB, V, I, T>> create(
      d_2 presenterProvider) {
    return new BaseMvpBottomSheetDialogFragmentMembersInjector<>(presenterProvider);
  }

  public static <VB extends f9.a_2, V extends MvpView, I extends qq.a_2, T extends BasePresenter> void injectSetBasePresenter(
      BaseMvpBottomSheetDialogFragment<VB, V, I, T> instance, T presenter) {
    instance.setBasePresenter(presenter);
  }

  @Override
  public void injectMembers(BaseMvpBottomSheetDialogFragment<VB, V, I, T> instance) {
    // After erasure this cast checks only BasePresenter, so a mismatched presenter type is not
    // caught here but where T is used.
    injectSetBasePresenter(instance, (T) presenterProvider.get());
  }
}
