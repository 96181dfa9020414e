package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment;

import ht.a_2;

import ot.b_2;
import ot.c_2;
import ot.d_2;

import mt.g_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * The concrete FavoriteShopsComposeFragment extends this class and gets its dependencies through
 * inject(), which runs on attach.
 */
public abstract class Hilt_FavoriteShopsComposeFragment extends BaseFragment implements b_2 {

    private ContextWrapper componentContext;
    private volatile g_2 componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        // The wrapper is built once, and later calls keep it. The onAttach(Activity) check depends
        // on this when comparing against an earlier attach.
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            disableGetContextFix = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When detached, this returns null instead of the cached wrapper, unless the flag saved at
        // initialization allows the wrapper through.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    /**
     * Get the ComponentManager for this class.
     */
    public final g_2 fragmentComponentManager() {
        // This is double-checked creation. The volatile field plus the lock mean concurrent
        // callers all get the same single manager.
        if (componentManager == null) {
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
    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    public b_2 componentManager() {
        return fragmentComponentManager();
    }

    /**
     * Called when the fragment is attached to its context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The component context is set before inject(), in the same order as the other overload.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This passes only on the first attach, or when the existing context resolves to this same
        // activity.
        c_2.d(
                componentContext == null
                        || g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        // The flag makes injection run once, even though both onAttach overloads call it.
        if (!injected) {
            injected = true;
            ((FavoriteShopsComposeComponent) generatedComponent())
                    .injectFavoriteShopsComposeFragment(
                            (FavoriteShopsComposeFragment) d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lt.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
