/*
 * Fills a BaseMvpFragment's presenter from one provider by calling setBasePresenter. The raw
 * injectMembers entry point casts its argument to BaseMvpFragment and delegates to the typed
 * overload. That overload asks the provider once per call.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base;

import dagger.MembersInjector;

import interactor.Interactor;

import dagger.internal.Provider;

public final class BaseMvpFragmentMembersInjector implements MembersInjector {
    private final Provider presenterProvider;

    private BaseMvpFragmentMembersInjector(Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> MembersInjector create(Provider presenterProvider) {
        return new BaseMvpFragmentMembersInjector(presenterProvider);
    }

    public void injectMembers(Object obj) {
        // Throws ClassCastException if the object is not a BaseMvpFragment.
        injectMembers((BaseMvpFragment<androidx.viewbinding.ViewBinding, MvpView, Interactor, BasePresenter>) ((BaseMvpFragment) obj));
    }

    public static <VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> void injectSetBasePresenter(BaseMvpFragment<VB, V, I, T> baseMvpFragment, T t) {
        baseMvpFragment.setBasePresenter(t);
    }

    public void injectMembers(BaseMvpFragment<androidx.viewbinding.ViewBinding, MvpView, Interactor, BasePresenter> baseMvpFragment) {
        // Calls get on the provider for every injection, so scoping of that provider decides
        // whether the presenter is shared.
        injectSetBasePresenter(baseMvpFragment, (BasePresenter) this.presenterProvider.get());
    }
}
