/*
 * Supplies Dagger Hilt wiring for AddressComposeActivity. A context-available listener triggers
 * one injection from a lazily built ActivityComponentManager. onCreate binds the manager's
 * SavedStateHandleHolder to the activity's creation extras, and onDestroy clears it. The default
 * view-model factory is wrapped so Hilt view models resolve against this activity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseComposeActivity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for AddressComposeActivity, providing Hilt integration.
 * Handles component manager setup, injection, and lifecycle overrides (onCreate, onDestroy).
 */
public abstract class Hilt_AddressComposeActivity extends BaseComposeActivity implements GeneratedComponentManager {

    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Ensures the body of inject runs once, even if the listener and a subclass both call it.
     */
    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Registering in the constructor puts the listener in place before the context becomes
     * available, so injection is not missed.
     */
    Hilt_AddressComposeActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Only an invalid holder receives extras; a holder that is already valid keeps its
        // existing ones.
        savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((AddressComposeComponent) generatedComponent()).injectAddressComposeActivity((AddressComposeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs after super.onCreate, so the holder is initialized once the base activity has been
        // created.
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate never reached initSavedStateHandleHolder, in which case the clear is
        // skipped.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Double-checked locking on the volatile field builds at most one manager;
     * createComponentManager is the overridable factory it calls.
     */
    public final ActivityComponentManager componentManagerInternal() {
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
