package gr.bribenor.com.clickdelivery.presentation.ui.review;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseComposeActivity;

/**
 * Base for the review screen; injection is tied to context availability rather than to onCreate.
 */
public abstract class Hilt_ReviewActivity extends BaseComposeActivity implements ot.b_2 {
    private volatile mt.a_2 componentManager;
    private mt.h_2 savedStateHandleHolder;
    private final Object componentManagerLock;
    private boolean injected;

    /**
     * Package-private, so subclasses must sit in this package.
     */
    Hilt_ReviewActivity() {
        componentManagerLock = new Object();
        injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener fires during super.onCreate, so fields are injected before the rest of a
        // subclass's onCreate runs.
        addOnContextAvailableListener(new f.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        savedStateHandleHolder = getComponentManager().b();
        if (savedStateHandleHolder.b()) {
            savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
        }
    }

    public ot.b_2 componentManager() {
        return getComponentManager();
    }

    protected mt.a_2 createComponentManager() {
        return new mt.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lt.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The guard keeps injection to a single run per activity.
        if (!injected) {
            injected = true;
            ((ReviewActivityInjector) generatedComponent()).injectReviewActivity((ReviewActivity) ot.d_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, by which point the context listener has already injected.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mt.h_2 savedStateHandleHolder = this.savedStateHandleHolder;
        // Null if the activity is destroyed before onCreate reaches initSavedStateHandleHolder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    /**
     * Double-checked lazy creation; the volatile field lets the unlocked read see a fully built
     * manager.
     */
    public final mt.a_2 getComponentManager() {
        if (componentManager == null) {
            Object lock = componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
