/*
 * Adds dependency injection to the add-credit-card fragment on top of the MVP base fragment. Each
 * onAttach overload builds a context wrapper around the host context and then calls inject().
 * inject() takes the component from a lazily created FragmentComponentManager and fills this
 * fragment, cast to AddCreditCardFragment, at most once. getContext and the layout inflater hand
 * out component-aware wrappers instead of the raw context, and the view-model factory is wrapped
 * to use the same component. The wrapper, the manager and both flags are never cleared, so an
 * instance stays tied to its first host.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add;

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

public abstract class Hilt_AddCreditCardFragment<VB extends ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
    /**
     * Built once from the host context and reused afterwards; onAttach(Activity) compares its
     * activity with the new one.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read from the host context when the wrapper is built. While it is false, getContext returns
     * null whenever the base fragment has no context.
     */
    private boolean disableGetContextFix = false;
    private boolean injected = false;

    /**
     * Does nothing once the wrapper exists, so later hosts never replace the first. It calls
     * super.getContext, not the override, because the override calls back into this method.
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
     * Double-checked locking: the unlocked check is fast once the manager exists, and the locked
     * one keeps two threads from both creating one.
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
        // Example: with no base context and the flag false, this returns null. With the flag true
        // it goes on and returns the saved wrapper.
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
     * Idempotent through the injected flag; the cast assumes the concrete class is an
     * AddCreditCardFragment.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AddCreditCardFragmentComponent) generatedComponent()).injectAddCreditCardFragment((AddCreditCardFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper already exists, the activity it wraps must be the one passed in; otherwise
        // checkState fails with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Builds the wrapper only if it is missing, then injects. If both overloads run for one
     * attach, the flag turns the second inject() into a no-op.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone's context wraps the base inflater with this fragment, so views inflated here
        // see the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
