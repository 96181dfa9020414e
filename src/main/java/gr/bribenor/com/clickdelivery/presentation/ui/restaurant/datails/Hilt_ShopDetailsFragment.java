/*
 * Connects the shop details fragment to Hilt in the same way as the restaurant base. It wraps the
 * host context, creates one FragmentComponentManager on first use and injects through
 * ShopDetailsComponent once per instance. Both onAttach overloads share the cached wrapper and the
 * injected flag. getContext and the inflater return that wrapper, and no abstract members are
 * added over BaseMvpFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import interactor.Interactor;

/**
 * Type parameters pass unchanged to BaseMvpFragment, bounded only by MvpView and BasePresenter.
 */
public abstract class Hilt_ShopDetailsFragment<VB extends ViewBinding,V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpFragment<VB,V,I,T> implements GeneratedComponentManager {

    /**
     * Created from the first non-null host context and reused for every later getContext and
     * attach check.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    /**
     * Taken from the host context at first wrapper creation. When true, getContext returns the
     * cached wrapper after the host context becomes null.
     */
    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    /**
     * Keeps injection to one call even though one attach can reach inject through both overloads.
     */
    private boolean injected = false;

    public Hilt_ShopDetailsFragment() {
        disableGetContextFix = false;
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager_2().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return componentManager_2();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // While no wrapper exists the flag is false, so a missing host context yields null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is given the superclass factory as the delegate for view models it does
        // not handle itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The lock is entered only while the volatile field is still null, so one manager is built
     * even under concurrent first calls.
     */
    public final FragmentComponentManager componentManager_2() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * The component must implement ShopDetailsComponent and this object must be a
     * ShopDetailsFragment; otherwise a cast throws ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ShopDetailsComponent) generatedComponent()).injectShopDetailsFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A previously built wrapper has to resolve to the activity now attaching. A different
        // activity fails the check, because the cached wrapper is never rebuilt.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // cloneInContext returns a copy, so the superclass inflater is left unchanged.
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get the context from FragmentComponentManager.c, not the raw inflater's context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
