/*
 * Connects this compose fragment to its dependency component on attach. onAttach builds a cached
 * wrapper around the host context, a single FragmentComponentManager is created on first use, and
 * its component injects the SubscriptionCancelConfirmationComposeFragment subclass. The wrapped
 * context is what getContext returns and what the inflater is cloned with. Injection happens at
 * most once per instance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SubscriptionCancelConfirmationComposeFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Created by the first initializeComponentContext call and never cleared afterwards.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context when the wrapper is first built. While false, getContext returns
     * null once there is no host context. While true, it keeps returning the earlier wrapper.
     */
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The null check makes the first context win: later calls, even after a reattach, leave the
     * wrapper and the flag unchanged.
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
     * The volatile read avoids locking once the manager exists. The second check under the lock
     * stops two threads that both saw null from each creating a manager.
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
     * Called at most once per instance, from fragmentComponentManager. A subclass may override it.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // An existing wrapper must come from the activity now attaching. Otherwise checkState
        // throws with this message, because the cached wrapper still refers to the earlier
        // activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both overloads inject, and the injected flag makes every call after the first do
        // nothing.
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation through the clone uses the fragment's wrapped context instead of the
        // inflater's own context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: a detached fragment with the flag false gets null here, while one with the flag
        // true gets the wrapper from its last attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the base factory to the Hilt helper, which wraps it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set ahead of the component call, so repeat calls return early and a failed
        // injection is not tried again. The component must implement
        // SubscriptionCancelConfirmationComposeFragmentComponent, and this object must be a
        // SubscriptionCancelConfirmationComposeFragment.
        this.injected = true;
        ((SubscriptionCancelConfirmationComposeFragmentComponent) generatedComponent()).injectSubscriptionCancelConfirmationComposeFragment((SubscriptionCancelConfirmationComposeFragment) UnsafeCasts.unsafeCast(this));
    }
}
