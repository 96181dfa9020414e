package gr.bribenor.com.clickdelivery.presentation.ui.replacement;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseComposeActivity;

/**
 * Base class for ItemsReplacementActivity; inject casts the result of ot.d_2.a(this) to that
 * class, so no other subclass fits.
 */
public abstract class Hilt_ItemsReplacementActivity extends BaseComposeActivity implements ot.b_2 {
    private volatile mt.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private mt.h_2 savedStateHandleHolder;
    /**
     * Set before injecting so that a repeated context callback does not inject members a second
     * time.
     */
    private boolean injected = false;

    Hilt_ItemsReplacementActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Added in the constructor, since the members can only be injected once a context becomes
        // available.
        addOnContextAvailableListener(new f.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ItemsReplacementActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        mt.h_2 holder = componentManagerLazy().b();
        this.savedStateHandleHolder = holder;
        if (holder.b()) {
            this.savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
        }
    }

    public ot.b_2 componentManager() {
        return componentManagerLazy();
    }

    protected mt.a_2 createComponentManager() {
        return new mt.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerLazy().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lt.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ItemsReplacementActivityComponent) generatedComponent()).injectItemsReplacementActivity((ItemsReplacementActivity) ot.d_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so the base class setup finishes before the holder is
        // created.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when destruction happens without initSavedStateHandleHolder having run; the release
        // is then skipped.
        mt.h_2 savedStateHandleHolder2 = this.savedStateHandleHolder;
        if (savedStateHandleHolder2 != null) {
            savedStateHandleHolder2.a();
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final mt.a_2 componentManagerLazy() {
        // Unlocked fast path once created; the volatile field and the second check inside the lock
        // ensure only one manager is built.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
