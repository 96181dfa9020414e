package gr.bribenor.com.clickdelivery.presentation.ui.base;

import dt.a_2;

import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;

import interactor.Interactor;

import app.provider.d_2;

/**
 * Fills the injected members of a BaseMvpActivity from two providers.
 */
public final class BaseMvpActivityMembersInjector implements a_2 {
    private final d_2 commandInvokerProvider;
    private final d_2 presenterProvider;

    private BaseMvpActivityMembersInjector(d_2 commandInvokerProvider, d_2 presenterProvider) {
        this.commandInvokerProvider = commandInvokerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static <VB extends f9.a_2, V extends MvpView, I extends Interactor, T extends BasePresenter> a_2 create(d_2 commandInvokerProvider, d_2 presenterProvider) {
        return new BaseMvpActivityMembersInjector(commandInvokerProvider, presenterProvider);
    }

    /**
     * Unchecked cast: passing anything that is not a BaseMvpActivity throws ClassCastException.
     */
    public void injectMembers(Object obj) {
        injectMembers((BaseMvpActivity<f9.a_2, MvpView, Interactor, BasePresenter>) ((BaseMvpActivity) obj));
    }

    public static <VB extends f9.a_2, V extends MvpView, I extends Interactor, T extends BasePresenter> void injectCommandInvoker(BaseMvpActivity<VB, V, I, T> baseMvpActivity, CommandInvoker commandInvoker) {
        baseMvpActivity.commandInvoker = commandInvoker;
    }

    public static <VB extends f9.a_2, V extends MvpView, I extends Interactor, T extends BasePresenter> void injectSetBasePresenter(BaseMvpActivity<VB, V, I, T> baseMvpActivity, T t) {
        baseMvpActivity.setBasePresenter(t);
    }

    /**
     * The command invoker is set before the presenter. get() is called again on every injection,
     * so each activity gets whatever the provider returns at that moment.
     */
    public void injectMembers(BaseMvpActivity<f9.a_2, MvpView, Interactor, BasePresenter> baseMvpActivity) {
        injectCommandInvoker(baseMvpActivity, (CommandInvoker) this.commandInvokerProvider.get());
        injectSetBasePresenter(baseMvpActivity, (BasePresenter) this.presenterProvider.get());
    }
}
