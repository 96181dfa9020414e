package gr.bribenor.com.clickdelivery.presentation.ui.address.map;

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

import ot.c_2;
import ot.d_2;

/**
 * Base class for AddressMapFragment. Injection runs on the first attach and at most once per
 * instance.
 */
public abstract class Hilt_AddressMapFragment<VB extends f9.a_2, V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements ot.b_2 {
    private ContextWrapper componentContext;
    private volatile g_2 componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Runs only while no wrapper exists. Later calls keep the first wrapper even if
     * super.getContext() changes.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = g_2.b(super.getContext(), this);
            this.disableGetContextFix = ht.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking. The volatile field makes the manager visible across threads, so this
     * getter creates at most one.
     */
    public final g_2 getComponentManager() {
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
    public Context getContext() {
        // While detached, this returns null unless an earlier initialization set
        // disableGetContextFix.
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

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    public ot.b_2 componentManager() {
        return getComponentManager();
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a second attach through either onAttach
            // overload does not inject again.
            this.injected = true;
            ((AddressMapFragmentComponent) generatedComponent()).injectAddressMapFragment((AddressMapFragment) d_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A context built on an earlier attach must belong to this same activity. The message says
        // retained fragments are not supported.
        c_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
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
        // Cloned so that inflated views use the context from g_2.c instead of the original
        // inflater's.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
