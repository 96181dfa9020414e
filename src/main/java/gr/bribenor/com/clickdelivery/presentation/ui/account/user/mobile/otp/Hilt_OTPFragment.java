/*
 * Hilt base class for the OTP fragment. It wraps the host context in a fragment-component context,
 * then has the lazily built FragmentComponentManager inject the concrete OTPFragment at most once
 * per instance. Both onAttach overloads follow the same order: super.onAttach, then the context
 * wrapper, then inject, so the component is resolved from an attached context. getContext and the
 * layout inflater hand out wrapped contexts, and the default ViewModel factory is routed through
 * Hilt's fragment factory.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp;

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
 * Any concrete subclass must be OTPFragment, because inject casts this to it; another subclass
 * would fail with ClassCastException on attach.
 */
public abstract class Hilt_OTPFragment<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Guards inject because both onAttach overloads may run for a single attach; without it the
     * fields would be injected twice.
     */
    private boolean injected;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so the double-checked locking in getComponentManager never hands another thread a
     * half-built manager.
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
            // Set before injecting, so a nested call to inject during injection returns without
            // doing anything.
            injected = true;
            OTPFragmentInjector generatedInjector = (OTPFragmentInjector) generatedComponent();
            OTPFragment baseFragment = (OTPFragment) UnsafeCasts.unsafeCast(this);
            generatedInjector.injectOTPFragment(baseFragment);
        }
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Runs only after super.onAttach, so super.getContext yields the host context to wrap;
            // every later call reuses this first wrapper.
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
        // A null wrapper means this is the first attach, so the check passes. Otherwise the
        // activity behind the existing wrapper must be the very object passed in, so a retained
        // fragment re-attached to a new activity fails the state check.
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
        // The inflater is cloned around a component-aware wrapper so views inflated by this
        // fragment see the fragment's context, not the bare activity.
        return originalInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(originalInflater, this)
        );
    }

    @Override
    public Context getContext() {
        Context rawContext = super.getContext();
        // After detach the raw context is null, so this returns null instead of the stale wrapper
        // unless the flag is disabled, in which case the cached wrapper keeps being returned.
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
