/*
 * Adds dependency injection to the credit-card list fragment on top of the MVP base fragment. On
 * attach, either onAttach overload wraps the host context and calls inject(). inject() pulls the
 * component from a lazily created FragmentComponentManager and fills this fragment, cast to
 * CreditCardListFragment, only once. getContext, the layout inflater and the default view-model
 * factory are all routed through that component. The saved wrapper, the manager and both flags are
 * never reset, which ties an instance to the first host it attached to.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import interactor.Interactor;

public abstract class Hilt_CreditCardListFragment<VB extends ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
    /**
     * Created on first attach or getContext call and kept for the fragment's lifetime;
     * onAttach(Activity) uses it to detect a different host.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Taken from the host context alongside the wrapper. While it is false, a fragment without a
     * base context gets null from getContext.
     */
    private boolean disableGetContextFix = false;
    private boolean injected = false;

    /**
     * Guarded by the null check, so only the first host's context is wrapped. It uses
     * super.getContext to avoid recursing through the overridden getContext.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The lock is taken only while the manager is still null, and the second check stops a racing
     * thread from creating a duplicate.
     */
    public final FragmentComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    // Hands out the component-aware context wrapper instead of the raw host context.
    @Override
    public Context getContext() {
        // Example: detached with the flag false gives null; with the flag true, the previously
        // saved wrapper is returned instead.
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
     * Runs its body only once per instance; the cast assumes the concrete class is a
     * CreditCardListFragment.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((CreditCardListFragmentComponent) generatedComponent()).injectCreditCardListFragment((CreditCardListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A fragment that already has a wrapper may attach again only to the same activity; a
        // different one makes checkState fail.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Builds the wrapper only if it is missing, then injects. A repeat inject() from the other
        // overload is skipped by the injected flag.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Returns a clone of the base inflater whose context wraps it with this fragment, so
        // inflated views reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
