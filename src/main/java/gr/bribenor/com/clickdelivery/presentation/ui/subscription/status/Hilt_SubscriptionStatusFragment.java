/*
 * Connects this fragment to its dependency component and fills in its members on attach. onAttach
 * creates a cached wrapper around the host context, a single FragmentComponentManager is built on
 * first use, and its component injects the SubscriptionStatusFragment subclass. getContext and the
 * layout inflater share the wrapped context. Injection runs once per instance, and reattaching to
 * another activity fails the state check.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SubscriptionStatusFragment<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends interactor.Interactor, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {

    /**
     * Built once by initializeComponentContext and kept for the fragment's lifetime; nothing
     * resets it to null.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Taken from the host context when the wrapper is first built. While it is false, a fragment
     * without a host context reports a null context. While it is true, the old wrapper keeps being
     * returned.
     */
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Guarded by the null check, so the wrapper and the flag reflect the first context seen, even
     * after a later reattach.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    /**
     * The volatile field allows a lock-free read once the manager is set. The repeated null check
     * inside the lock makes concurrent first calls create only one manager.
     */
    public final FragmentComponentManager fragmentComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Runs at most once per instance, from fragmentComponentManager. Subclasses may override it to
     * supply a different manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper that already exists must belong to the same activity that is now attaching. If
        // it belongs to another, checkState fails with the message given here, since the wrapper
        // would refer to the previous activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both attach overloads call inject, and the injected flag turns every call after the
        // first into a no-op.
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the fragment's wrapped context, so inflated views resolve
        // through it and not through the original inflater context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With the flag false and no host context, this returns null. With the flag true, it
        // returns the wrapper cached at the earlier attach, even after detach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed along to the Hilt helper, which wraps it rather than
        // discarding it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // Setting the flag first means repeated or re-entrant calls return early, and a failed
        // injection is not retried. The component must implement
        // SubscriptionStatusFragmentComponent and this object must be a
        // SubscriptionStatusFragment, or a cast throws.
        this.injected = true;
        ((SubscriptionStatusFragmentComponent) generatedComponent()).injectSubscriptionStatusFragment((SubscriptionStatusFragment) UnsafeCasts.unsafeCast(this));
    }
}
