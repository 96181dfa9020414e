/*
 * Gives ItemsReplacementActivity Hilt injection on top of BaseComposeActivity. A context-available
 * listener registered in the constructor triggers inject, which resolves the
 * ItemsReplacementActivityComponent from generatedComponent and injects the activity a single
 * time. One lazily built ActivityComponentManager backs injection, componentManager and the
 * SavedStateHandleHolder that onCreate fetches and onDestroy clears.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseComposeActivity;

/**
 * Base class for ItemsReplacementActivity; inject casts the result of UnsafeCasts.unsafeCast(this) to that
 * class, so no other subclass fits.
 */
public abstract class Hilt_ItemsReplacementActivity extends BaseComposeActivity implements GeneratedComponentManager {
    /**
     * Read without the lock on the fast path, so it is volatile to publish a fully built manager
     * across threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Flipped before injecting so repeated context callbacks, or a subclass calling inject again,
     * do nothing after the first.
     */
    private boolean injected = false;

    Hilt_ItemsReplacementActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ItemsReplacementActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        SavedStateHandleHolder holder = componentManagerLazy().getSavedStateHandleHolder();
        this.savedStateHandleHolder = holder;
        // Only a holder reporting itself invalid receives getDefaultViewModelCreationExtras; a
        // valid one is left as it is.
        if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerLazy();
    }

    /**
     * Protected hook that componentManagerLazy calls at most once per activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerLazy().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to DefaultViewModelFactories with the superclass factory passed in.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ItemsReplacementActivityComponent) generatedComponent()).injectItemsReplacementActivity((ItemsReplacementActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Copied to a local before the null check; it is null if onCreate stopped before
        // initSavedStateHandleHolder ran.
        SavedStateHandleHolder savedStateHandleHolder2 = this.savedStateHandleHolder;
        if (savedStateHandleHolder2 != null) {
            savedStateHandleHolder2.clear();
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager componentManagerLazy() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Second check inside the lock stops a thread that waited on it from building
                // another manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
