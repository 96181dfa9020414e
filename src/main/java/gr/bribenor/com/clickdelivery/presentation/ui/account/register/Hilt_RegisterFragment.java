/*
 * Injects a RegisterFragment through Hilt once the fragment has a host. Both onAttach variants
 * build a context wrapper first and then call inject. inject fetches the component from a lazily
 * made FragmentComponentManager, casts it to RegisterFragmentInjector and passes it the fragment
 * cast to RegisterFragment. The wrapper, the manager and the injected flag last for the life of
 * the fragment instance, and getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory all use them.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.register;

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

public abstract class Hilt_RegisterFragment<VB extends ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter>
        extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
    /**
     * Written once under componentManagerLock and read without the lock; volatile makes a write by
     * one thread visible to the unlocked read in another.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;

    private boolean disableGetContextFix = false;

    private void initializeComponentContext() {
        // A later call leaves the existing wrapper and the cached flag untouched, even if the host
        // context has changed.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    /**
     * Protected and not final, so a subclass can supply a different manager; lazyComponentManager
     * calls this at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // For example, before any attach super.getContext is null and the flag is still false, so
        // null is returned rather than a wrapper around nothing.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
            RegisterFragmentInjector injector = (RegisterFragmentInjector) generatedComponent();
            RegisterFragment registerFragment = UnsafeCasts.<RegisterFragment>unsafeCast(this);
            // The injector fills the fields of the concrete RegisterFragment, which is why this
            // instance is cast down first.
            injector.injectRegisterFragment(registerFragment);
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
        ContextWrapper wrappedContext = componentContext;
        // Fails with IllegalStateException when an earlier attach wrapped a different activity
        // from the one passed in now.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context ties inflated views to this fragment's component, not
        // only to the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
