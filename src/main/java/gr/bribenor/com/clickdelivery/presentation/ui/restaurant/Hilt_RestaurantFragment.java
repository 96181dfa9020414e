/*
 * Connects the restaurant fragment to Hilt by wrapping its host context, lazily building one
 * FragmentComponentManager and injecting fields when the fragment first attaches. Both onAttach
 * overloads share the cached wrapper and the injected flag, so injection happens once per
 * instance. getContext and the layout inflater hand out the wrapper rather than the raw host
 * context. The shop error and panel callbacks stay abstract for the concrete subclass.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.BaseShopFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.RestaurantPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.AcceptedOrderView;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import interactor.Interactor;

/**
 * The four type parameters pass unchanged to BaseShopFragment, with the view bounded to
 * AcceptedOrderView and the presenter to RestaurantPresenter.
 */
public abstract class Hilt_RestaurantFragment<VB extends ViewBinding,V extends AcceptedOrderView, I extends Interactor, T extends RestaurantPresenter> extends BaseShopFragment<VB,V,I,T> implements GeneratedComponentManager {

    /**
     * Built once from the first non-null host context and kept afterwards; it is never cleared in
     * this class.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    /**
     * Read from the host context when the wrapper is first built. When true, getContext keeps
     * returning the cached wrapper after the host context has become null.
     */
    private boolean disableGetContextFix;

    /**
     * Guards only the first creation of componentManager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Set before the component call in inject, so a second onAttach in the same attach skips
     * injection.
     */
    private boolean injected = false;

    public Hilt_RestaurantFragment() {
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
        // Before the first wrapper exists the flag is still false, so a null host context returns
        // null rather than wrapping null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass factory as the delegate for view models
        // it does not create itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking on the volatile field takes the lock only while the manager is unset,
     * so racing threads still create at most one manager.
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
     * Both onAttach overloads call this. The component must implement RestaurantFragmentComponent
     * and this object must be a RestaurantFragment, or a cast fails with ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((RestaurantFragmentComponent) generatedComponent()).injectRestaurantFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A wrapper kept from an earlier attach must belong to this same activity. Attaching to
        // another activity fails the check, because the cached wrapper would still point at the
        // old one.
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
        // cloneInContext returns a copy, so the host inflater itself keeps its own context.
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // Inflaters for this fragment are cloned over the context from FragmentComponentManager.c rather than the plain
        // host inflater's context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    /**
     * Redeclared abstract so every concrete subclass must supply these two shop callbacks.
     */
    @Override
    public abstract void onLoadShopError();

    @Override
    public abstract void updatePanelMapModel(CartViewState state);
}
