/*
 * Adds Hilt injection to a view-binding BaseActivity for RegionsActivity. The constructor
 * registers a context-available listener that calls inject, which looks up
 * RegionsActivityComponent through generatedComponent and injects the activity only once. A single
 * lazily created ActivityComponentManager serves injection, componentManager and the
 * SavedStateHandleHolder that onCreate fetches and onDestroy clears.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.regions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;

/**
 * Base class that injects RegionsActivity; inject casts the result of UnsafeCasts.unsafeCast(this) to
 * RegionsActivity, so only that subclass works here.
 */
public abstract class Hilt_RegionsActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    /**
     * Volatile because componentManagerLazy reads it outside the lock, and readers must see a
     * fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Set before the injection call, so later inject calls on this activity do nothing.
     */
    private boolean injected = false;

    Hilt_RegionsActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Deferring injection to this callback means it runs once the activity has a context, not
        // during construction.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_RegionsActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        SavedStateHandleHolder holder = componentManagerLazy().getSavedStateHandleHolder();
        this.savedStateHandleHolder = holder;
        // Invalid holders are given the activity's default view-model creation extras; valid ones
        // are not touched.
        if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerLazy();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerLazy().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory into DefaultViewModelFactories.getActivityFactory and
        // returns the factory it builds.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((RegionsActivityComponent) generatedComponent()).injectRegionsActivity((RegionsActivity) UnsafeCasts.unsafeCast(this));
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
        SavedStateHandleHolder savedStateHandleHolder2 = this.savedStateHandleHolder;
        // Stays null if onCreate never reached initSavedStateHandleHolder, so there may be nothing
        // to clear.
        if (savedStateHandleHolder2 != null) {
            savedStateHandleHolder2.clear();
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager componentManagerLazy() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The recheck under the lock keeps two racing threads from each building a
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
