/*
 * Fills the injectable members of a BaseMvpActivity from two providers: it assigns the
 * commandInvoker field directly and passes the presenter through setBasePresenter. The raw
 * MembersInjector entry point casts its argument and delegates to the typed overload, which pulls
 * one value from each provider per injection, command invoker first and presenter second. The
 * static helpers can also be called on their own to set a single member.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;

import interactor.Interactor;

import dagger.internal.Provider;

public final class BaseMvpActivityMembersInjector implements MembersInjector {
    private final Provider commandInvokerProvider;
    private final Provider presenterProvider;

    /**
     * Private so instances are obtained through create; both providers are stored as given.
     */
    private BaseMvpActivityMembersInjector(Provider commandInvokerProvider, Provider presenterProvider) {
        this.commandInvokerProvider = commandInvokerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static <VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> MembersInjector create(Provider commandInvokerProvider, Provider presenterProvider) {
        return new BaseMvpActivityMembersInjector(commandInvokerProvider, presenterProvider);
    }

    public void injectMembers(Object obj) {
        // Throws ClassCastException if the object is not a BaseMvpActivity.
        injectMembers((BaseMvpActivity<androidx.viewbinding.ViewBinding, MvpView, Interactor, BasePresenter>) ((BaseMvpActivity) obj));
    }

    public static <VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> void injectCommandInvoker(BaseMvpActivity<VB, V, I, T> baseMvpActivity, CommandInvoker commandInvoker) {
        baseMvpActivity.commandInvoker = commandInvoker;
    }

    /**
     * Goes through the setter, not a field, so any logic in setBasePresenter runs during
     * injection.
     */
    public static <VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> void injectSetBasePresenter(BaseMvpActivity<VB, V, I, T> baseMvpActivity, T t) {
        baseMvpActivity.setBasePresenter(t);
    }

    public void injectMembers(BaseMvpActivity<androidx.viewbinding.ViewBinding, MvpView, Interactor, BasePresenter> baseMvpActivity) {
        // Each injectMembers call asks both providers again, so whether the activity receives a
        // shared or fresh instance depends on how those providers are bound.
        injectCommandInvoker(baseMvpActivity, (CommandInvoker) this.commandInvokerProvider.get());
        injectSetBasePresenter(baseMvpActivity, (BasePresenter) this.presenterProvider.get());
    }
}
