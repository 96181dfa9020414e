/*
 * Hilt base class for the single user order fragment. On attach it creates a context wrapper tied
 * to the fragment component, then injects the concrete UserOrderFragment through a
 * FragmentComponentManager that is created lazily under a lock. Injection is guarded to run at
 * most once, and both onAttach overloads call super, then the wrapper, then inject, in that order.
 * getContext, the layout inflater and the default ViewModel factory all expose component-aware
 * versions of what the base fragment provides.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order;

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

/**
 * The concrete subclass must be UserOrderFragment, since inject casts this to that type; other
 * subclasses fail with ClassCastException at attach.
 */
public abstract class Hilt_UserOrderFragment<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Needed because both onAttach overloads may run on one attach, and each calls inject.
     */
    private boolean injected;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile makes the double-checked locking in getComponentManager safe to publish across
     * threads.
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
            // Marked before injecting so a nested inject call cannot inject again.
            injected = true;
            UserOrderFragmentInjector generatedInjector = (UserOrderFragmentInjector) generatedComponent();
            UserOrderFragment baseFragment = (UserOrderFragment) UnsafeCasts.unsafeCast(this);
            generatedInjector.injectUserOrderFragment(baseFragment);
        }
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Runs after super.onAttach, so the host context is present; only the first call
            // builds the wrapper and reads the flag.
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
        // When no wrapper exists yet, the check passes. Otherwise the wrapper's activity must be
        // the same object as the new activity, so a retained fragment attached to another activity
        // fails the state check.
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
        // The inflater is cloned in a component-aware context so inflated views resolve through
        // the fragment component.
        return originalInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(originalInflater, this)
        );
    }

    @Override
    public Context getContext() {
        Context rawContext = super.getContext();
        // A detached fragment has a null raw context, so this returns null unless the fix flag is
        // disabled, in which case the cached wrapper is returned.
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
        // The first check avoids the lock once the manager exists, and the second check inside the
        // lock prevents two managers being built.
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
