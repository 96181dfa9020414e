/*
 * Attaches a PasswordResetFragment to Hilt. On attach it wraps the host context, lazily creates
 * one FragmentComponentManager, and uses its component, cast to PasswordResetFragmentInjector, to
 * inject the concrete fragment's members. The injected flag and the wrapper are kept across calls,
 * so a second attach neither injects again nor replaces the context. getContext, the layout
 * inflater and the ViewModel factory all hand out objects backed by that same component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import interactor.Interactor;

public abstract class Hilt_PasswordResetFragment<VB extends ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter>
        extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Built once and never reset in this class; later attaches and getContext calls reuse it.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContextFix = false;

    /**
     * The null check means the wrapper and the flag are both captured only on the first call;
     * super.getContext bypasses this class's own getContext override.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Set on the first inject call; both onAttach overloads call inject, so this keeps injection
     * to a single run.
     */
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only while the base fragment has no context and the fix is not disabled; in
        // every other case it returns the cached wrapper, building it first if needed.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed as the delegate, so Hilt creates the ViewModels it knows
        // about and leaves the rest to the base factory.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast requires the component to implement PasswordResetFragmentInjector;
            // otherwise it throws ClassCastException.
            PasswordResetFragmentInjector injector = (PasswordResetFragmentInjector) generatedComponent();
            PasswordResetFragment passwordResetFragment = UnsafeCasts.<PasswordResetFragment>unsafeCast(this);
            injector.injectPasswordResetFragment(passwordResetFragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so the base context is set before the wrapper is built from
        // it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
