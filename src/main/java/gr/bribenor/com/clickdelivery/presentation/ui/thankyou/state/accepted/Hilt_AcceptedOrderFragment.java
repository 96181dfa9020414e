/*
 * Connects the accepted-order fragment to Hilt's fragment component manager. Both onAttach
 * overloads build a context wrapper once and call inject(), which injects this instance through
 * AcceptedOrderFragmentInjector at most once. getContext() and onGetLayoutInflater() hand out
 * wrapped contexts bound to this fragment, so views and lookups resolve through its component. The
 * component manager is created lazily under a lock and shared by every method that needs the
 * component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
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
import interactor.Interactor;

public abstract class Hilt_AcceptedOrderFragment<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
    /**
     * Built once on first attach and reused by getContext(); the older onAttach overload also
     * checks it to spot a fragment reattached to a different activity.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read from the host context when the wrapper is built; when true, getContext() skips its null
     * check for a detached fragment.
     */
    private boolean disableGetContextFix = false;
    /**
     * Makes inject() run once even though attach can reach it through both overloads.
     */
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    private void initializeComponentContext() {
        // The null check keeps the first wrapper and the first flag reading for the lifetime of
        // the fragment.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    protected void inject() {
        if (!this.injected) {
            // Sets the flag before calling the injector, so a nested inject() call during
            // injection returns without injecting twice.
            this.injected = true;
            ((AcceptedOrderFragmentInjector) generatedComponent()).injectAcceptedOrderFragment((AcceptedOrderFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before inject(), so injected code that reads getContext() already
        // gets the wrapped context.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper tied to this fragment, so views it inflates see the
        // fragment's component rather than only the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a detached fragment reports no context, as a plain fragment would;
        // with it disabled the cached wrapper is returned instead.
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

    public final FragmentComponentManager fragmentComponentManager() {
        // Double-checked locking on the volatile field: later calls skip the lock, and the inner
        // check keeps racing first calls from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws if a wrapper already exists for a different activity; the first attach has no
        // wrapper and passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Repeating both calls here is harmless because each is guarded against running twice.
        inject();
    }
}
