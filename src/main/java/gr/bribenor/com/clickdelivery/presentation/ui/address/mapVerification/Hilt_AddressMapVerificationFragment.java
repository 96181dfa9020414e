/*
 * Base for AddressMapVerificationFragment that adds Hilt injection to BaseMvpFragment. The host
 * context is wrapped once on attach, a FragmentComponentManager is created on first use, and the
 * fragment is injected through AddressMapVerificationFragmentComponent only once. The wrapped
 * context is what getContext returns and what the cloned inflater uses, and view models come from
 * Hilt's fragment factory over the default one.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddressMapVerificationFragment<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
    /**
     * Stays null until the first attach or a getContext call that has a host, and is never
     * replaced after that.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile for the double-checked lazy creation in getComponentManager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Only initializeComponentContext sets this, so it is false before the first wrapper exists.
     */
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    /**
     * Flipped before the inject call so a second onAttach, from either overload, skips injection.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The fast path skips the lock once the manager is set, and the inner check inside the
        // lock keeps createComponentManager to a single call.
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
        // A fragment with no host returns null here unless the fix was found disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Protected so a subclass can supply its own manager; getComponentManager calls this at most
     * once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * The component must implement AddressMapVerificationFragmentComponent and this must be an
     * AddressMapVerificationFragment, or a ClassCastException follows.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AddressMapVerificationFragmentComponent) generatedComponent()).injectAddressMapVerificationFragment((AddressMapVerificationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when the wrapper kept from an earlier attach belongs to a different activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Inflation uses the context returned by FragmentComponentManager.c for this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
