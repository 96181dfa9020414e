/*
 * Hilt base for RegionSelectFragment that injects the fragment through RegionSelectComponent once
 * it is attached. It wraps the fragment's context and its layout inflater with
 * FragmentComponentManager, so the fragment and the views it inflates see a context tied to its
 * Hilt component. The component manager is created lazily and only once, and so is the context
 * wrapper. The injected flag keeps injection to a single run even though both onAttach overloads
 * call inject. Each attach path first wraps the context and then injects.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.select;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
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

import interactor.Interactor;

public abstract class Hilt_RegionSelectFragment<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter>
        extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
    /**
     * Null until the first attach or context request with a host, and never replaced after that.
     */
    private ContextWrapper componentContext;

    /**
     * Read from the host context at the moment the wrapper is made.
     */
    private boolean disableGetContextFix;

    // Memoized component holder.
    private volatile FragmentComponentManager componentManager;

    // Lock guarding the lazy creation of the component manager.
    private final Object componentManagerLock = new Object();

    /**
     * Both onAttach overloads can run during one attach, and this flag stops the second from
     * injecting again.
     */
    private boolean injected = false;

    /**
     * Wraps the host context once and reads whether the {@link #getContext()} fix is disabled.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * getComponentManager calls this at most once per instance; subclasses can override it to
     * supply another manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and the fix enabled, this returns null rather than a wrapper kept
        // from an earlier attach; with the fix disabled, the wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be supplied from the Hilt component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((RegionSelectComponent) generatedComponent()).injectRegionSelectFragment(
                    (RegionSelectFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Injecting after the context is wrapped lets dependencies that need a context receive the
        // wrapper.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inflater's settings but swaps in a component-aware context for views
        // inflated by this fragment.
        return localInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    /**
     * Lazily creates the component manager using double-checked locking.
     */
    public final FragmentComponentManager getComponentManager() {
        // The volatile field lets this unlocked first check see a fully built manager, so the lock
        // is taken only while none exists yet.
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

        // An already wrapped context must belong to the same activity.
        ContextWrapper wrappedContext = componentContext;
        // This check must come before initializeComponentContext, which never rewraps; a fragment
        // reattached to a new activity would otherwise keep the old activity's wrapper.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
