package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseComposeActivity;

import ot.b_2;

/**
 * Base class for AddressComposeActivity, providing Hilt integration.
 * Handles component manager setup, injection, and lifecycle overrides (onCreate, onDestroy).
 */
public abstract class Hilt_AddressComposeActivity extends BaseComposeActivity implements b_2 {

    private volatile mt.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private mt.h_2 savedStateHandleHolder;

    /**
     * The listener is registered in the constructor, so inject() runs once a context is available
     * and subclasses never call it themselves.
     */
    Hilt_AddressComposeActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new f.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Called only after super.onCreate; the default creation extras are passed on only when the
     * holder's b() returns true.
     */
    private void initSavedStateHandleHolder() {
        savedStateHandleHolder = componentManagerInternal().b();
        if (savedStateHandleHolder.b()) {
            savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
        }
    }

    public b_2 componentManager() {
        return componentManagerInternal();
    }

    protected mt.a_2 createComponentManager() {
        return new mt.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lt.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Guarded by injected, so repeated context-available callbacks inject only once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((AddressComposeComponent) generatedComponent()).injectAddressComposeActivity((AddressComposeActivity) ot.d_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    /**
     * The holder is assigned only in onCreate, so it may still be null here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    /**
     * Double-checked locking on a volatile field, so the manager is created once even under
     * concurrent first calls.
     */
    public final mt.a_2 componentManagerInternal() {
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
