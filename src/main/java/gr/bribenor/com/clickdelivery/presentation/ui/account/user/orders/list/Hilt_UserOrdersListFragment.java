package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import interactor.Interactor;

import mt.g_2;

import ot.d_2;

/**
 * Base for UserOrdersListFragment that lazily builds its component, injects once, and returns a
 * wrapped context from getContext.
 */
public abstract class Hilt_UserOrdersListFragment<VB extends f9.a_2, V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements ot.b_2 {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile, paired with the lock, so that a manager created on one thread is seen fully
     * constructed on others.
     */
    private volatile g_2 componentManager;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    /**
     * The flag is set before injecting, so a second attach does not inject again, and an injection
     * that throws is not retried. The instance must be a UserOrdersListFragment.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            UserOrdersListFragmentInjector generatedInjector = (UserOrdersListFragmentInjector) generatedComponent();
            UserOrdersListFragment baseFragment = (UserOrdersListFragment) d_2.a(this);
            generatedInjector.injectUserOrdersListFragment(baseFragment);
        }
    }

    /**
     * The wrapper and flag are computed once, from the context at the first call, and are kept
     * afterwards.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            disableGetContextFix = ht.a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * If a wrapper already exists, the activity it holds must be the one now attaching. Otherwise
     * the check fails with the retained-fragment message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        boolean checkResult = false;
        if (wrapper != null) {
            ContextWrapper currentContext = componentContext;
            Activity resultActivity = g_2.d(currentContext);
            if (resultActivity == activity) {
                checkResult = true;
            }
        } else {
            checkResult = true;
        }
        ot.c_2.d(
                checkResult,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundleSavedInstanceState) {
        LayoutInflater originalInflater = super.onGetLayoutInflater(bundleSavedInstanceState);
        return originalInflater.cloneInContext(
                g_2.c(originalInflater, this)
        );
    }

    /**
     * Returns null when detached unless the stored flag disables that. Note that a call before any
     * attach leaves the flag false.
     */
    @Override
    public Context getContext() {
        Context rawContext = super.getContext();
        if (rawContext == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lt.a_2.b(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    public ot.b_2 componentManager() {
        return getComponentManager();
    }

    /**
     * The lock is taken only while the field is still null. The inner null check stops two threads
     * from each creating a manager.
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
