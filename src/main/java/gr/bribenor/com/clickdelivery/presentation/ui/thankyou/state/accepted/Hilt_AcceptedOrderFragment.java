package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import mt.g_2;
import mvp.Interactor;

public abstract class Hilt_AcceptedOrderFragment<VB extends f9.a_2, V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements ot.b_2 {
    private ContextWrapper componentContext;
    private volatile g_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix = false;
    private boolean injected = false;

    public ot.b_2 componentManager() {
        return fragmentComponentManager();
    }

    /**
     * Builds the wrapped context only on the first call and keeps it afterwards.
     * disableGetContextFix is read from the same context.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = g_2.b(super.getContext(), this);
            this.disableGetContextFix = ht.a_2.a(super.getContext());
        }
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    /**
     * Both onAttach overloads call this, so the flag stops a second injection when both run.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AcceptedOrderFragmentInjector) generatedComponent()).injectAcceptedOrderFragment((AcceptedOrderFragment) ot.d_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views are inflated through a clone of the inflater rather than the one super returns.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lt.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Same double-checked lazy creation as in the activities: at most one manager per fragment.
     */
    public final g_2 fragmentComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails if the fragment is attached again to an activity other than the one its wrapper
        // was built from.
        ot.c_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
