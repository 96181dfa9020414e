/*
 * Supplies Dagger Hilt wiring for AddressInputFragment. On attach it wraps the host context,
 * lazily builds one FragmentComponentManager, and asks that manager's component to inject the
 * fragment once per instance. getContext and onGetLayoutInflater both expose the wrapped context,
 * so code inside the fragment resolves the fragment's component. The default view-model factory is
 * also routed through Hilt.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add;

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
 * Base class for AddressInputFragment, providing Hilt integration.
 * Handles component context initialization and injection.
 */
public abstract class Hilt_AddressInputFragment<
        VB extends androidx.viewbinding.ViewBinding,
        V extends MvpView,
        I extends Interactor,
        T extends BasePresenter>
        extends BaseMvpFragment<VB, V, I, T>
        implements GeneratedComponentManager {

    /**
     * Created on the first attach and then reused; onAttach(Activity) checks later hosts against
     * its activity.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so the unlocked null check in componentManagerInternal sees a fully assigned
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Read from the base context at the same time componentContext is built. When true, getContext
     * keeps returning the wrapper even after the base context is gone.
     */
    private boolean disableGetContextFix = false;

    /**
     * Guards inject, because both onAttach overloads call it during a single attach.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the fix on, a detached fragment reports null instead of a stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((AddressInputComponent) generatedComponent()).injectAddressInputFragment((AddressInputFragment) UnsafeCasts.unsafeCast(this));
        }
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
        // Cloning with the wrapper lets views inflated by this fragment see the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Double-checked locking: at most one manager is created even if threads race, and later calls
     * skip the lock.
     */
    public final FragmentComponentManager componentManagerInternal() {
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A second attach is accepted only if the wrapper was never built or wraps this same
        // activity; otherwise it fails with the message below.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
