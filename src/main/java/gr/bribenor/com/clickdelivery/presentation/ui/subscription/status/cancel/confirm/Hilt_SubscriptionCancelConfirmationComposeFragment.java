package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment;

import ht.a_2;

import mt.g_2;

import ot.b_2;
import ot.c_2;

/**
 * Base for the cancel confirmation compose fragment. It creates its component lazily and injects
 * it once when the fragment attaches.
 */
public abstract class Hilt_SubscriptionCancelConfirmationComposeFragment extends BaseFragment implements b_2 {

    private ContextWrapper componentContext;
    private volatile g_2 componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        // Set only the first time. Subsequent attaches and getContext() reuse this wrapper and
        // flag.
        if (this.componentContext == null) {
            this.componentContext = g_2.b(super.getContext(), this);
            this.disableGetContextFix = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    public b_2 componentManager() {
        return fragmentComponentManager();
    }

    public final g_2 fragmentComponentManager() {
        // The volatile field plus a re-check under the lock guarantee a single manager even under
        // concurrent calls.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach has to pass the activity the existing wrapper was made for, since that
        // wrapper is never replaced.
        c_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null before attach, and after detach unless the flag was set, instead of the
        // cached wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lt.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Prevents double injection when both onAttach overloads fire.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SubscriptionCancelConfirmationComposeFragmentComponent) generatedComponent()).injectSubscriptionCancelConfirmationComposeFragment((SubscriptionCancelConfirmationComposeFragment) ot.d_2.a(this));
    }
}
