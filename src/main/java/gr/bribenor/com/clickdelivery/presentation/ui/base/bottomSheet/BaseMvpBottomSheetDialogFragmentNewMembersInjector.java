package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet;

import dt.a_2;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import app.provider.d_2;

/**
 * Fills one member only, the base presenter, on a BaseMvpBottomSheetDialogFragmentNew; each call
 * to injectMembers fetches the presenter again through get().
 */
public final class BaseMvpBottomSheetDialogFragmentNewMembersInjector<VB extends f9.a_2, V extends MvpView, I extends qq.a_2, T extends BasePresenter>
        implements a_2<BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T>> {
  private final d_2 presenterProvider;

  private BaseMvpBottomSheetDialogFragmentNewMembersInjector(d_2 presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <VB extends f9.a_2, V extends MvpView, I extends qq.a_2, T extends BasePresenter> a_2<BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T>> create(
      d_2 presenterProvider) {
    return new BaseMvpBottomSheetDialogFragmentNewMembersInjector<>(presenterProvider);
  }

  public static <VB extends f9.a_2, V extends MvpView, I extends qq.a_2, T extends BasePresenter> void injectSetBasePresenter(
      BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T> instance, T presenter) {
    instance.setBasePresenter(presenter);
  }

  @Override
  public void injectMembers(BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T> instance) {
    // The cast to T erases to BasePresenter, so any BasePresenter passes here and a wrong subtype
    // fails only later, where T is used.
    injectSetBasePresenter(instance, (T) presenterProvider.get());
  }
}
