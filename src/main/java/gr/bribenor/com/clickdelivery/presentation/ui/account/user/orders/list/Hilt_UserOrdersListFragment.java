/*
 * Hilt base class for the user orders list fragment. It builds a fragment-component context
 * wrapper once, then asks a lazily created FragmentComponentManager to inject the concrete
 * UserOrdersListFragment, guarded so injection happens at most once. Each onAttach overload calls
 * super first, then the wrapper, then inject, because the component depends on the attached host.
 * The wrapped context is what getContext and the cloned layout inflater expose, and ViewModel
 * creation goes through Hilt's fragment factory wrapping the default one.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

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

import dagger.hilt.internal.UnsafeCasts;

/**
 * Concrete subclasses must be UserOrdersListFragment; inject casts this unconditionally, so any
 * other subclass throws ClassCastException when attached.
 */
public abstract class Hilt_UserOrdersListFragment<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Prevents double injection when both onAttach overloads are invoked during one attach.
     */
    private boolean injected;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile is what makes the double-checked locking below publish a fully constructed manager
     * across threads.
     */
    private volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Flag flips before the injector runs, so re-entering inject during injection is a
            // no-op.
            injected = true;
            UserOrdersListFragmentInjector generatedInjector = (UserOrdersListFragmentInjector) generatedComponent();
            UserOrdersListFragment baseFragment = (UserOrdersListFragment) UnsafeCasts.unsafeCast(this);
            generatedInjector.injectUserOrdersListFragment(baseFragment);
        }
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Called after super.onAttach, so a host context exists to wrap; once set, the wrapper
            // and flag are never recomputed.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        boolean checkResult = false;
        // No wrapper yet means this is the first attach and it passes. With a wrapper, the
        // activity it resolves to must be identical to the incoming one, so reattaching a retained
        // fragment to a different activity fails the state check.
        if (wrapper != null) {
            ContextWrapper currentContext = componentContext;
            Context resultActivity = FragmentComponentManager.findActivity(currentContext);
            if (resultActivity == activity) {
                checkResult = true;
            }
        } else {
            checkResult = true;
        }
        Preconditions.checkState(
                checkResult,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundleSavedInstanceState) {
        LayoutInflater originalInflater = super.onGetLayoutInflater(bundleSavedInstanceState);
        // Cloning the inflater in a component-aware context lets views inflated here reach the
        // fragment component.
        return originalInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(originalInflater, this)
        );
    }

    @Override
    public Context getContext() {
        Context rawContext = super.getContext();
        // Once detached, the raw context is null and the method returns null. If the fix flag is
        // disabled, the old wrapper is returned instead.
        if (rawContext == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public final FragmentComponentManager getComponentManager() {
        // The outer check skips locking on the common path, and the inner check stops two threads
        // from both creating a manager.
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
