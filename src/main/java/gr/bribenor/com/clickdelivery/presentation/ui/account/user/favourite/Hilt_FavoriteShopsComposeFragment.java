/*
 * Base class that sets up Hilt injection for FavoriteShopsComposeFragment. On attach it wraps the
 * host context in a component-aware ContextWrapper. It then injects the fragment once through the
 * generated component, reached via a FragmentComponentManager created lazily under a lock.
 * getContext and the layout inflater hand out wrapped contexts, and the default ViewModel factory
 * is Hilt's fragment factory.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_FavoriteShopsComposeFragment extends BaseFragment implements GeneratedComponentManager {

    private ContextWrapper componentContext;
    /**
     * Marked volatile so the unlocked read in fragmentComponentManager sees a fully built manager
     * on any thread.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later calls, including later
        // attaches, keep both values.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached, this answers null unless the fix flag was read as disabled; only then
        // does it go on to build or return the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Get the ComponentManager for this class.
     */
    public final FragmentComponentManager fragmentComponentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two managers.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the ComponentManager for this Fragment's Components.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    /**
     * Called when the fragment is attached to its context.
     */
    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is already set when the wrapper is
        // built.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws when a wrapper already exists for a different activity, as when the same instance
        // is reattached to a new activity.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        // The injected flag stops a second injection when both onAttach overloads run for one
        // attach.
        if (!injected) {
            // The casts below need the component to implement FavoriteShopsComposeComponent and
            // this object to be a FavoriteShopsComposeFragment, or a ClassCastException is thrown.
            injected = true;
            ((FavoriteShopsComposeComponent) generatedComponent())
                    .injectFavoriteShopsComposeFragment(
                            (FavoriteShopsComposeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
