/*
 * Wires dependency injection into the thank-you activity through Hilt's activity component
 * manager. The constructor registers a context-available listener that calls inject(), which asks
 * generatedComponent() for the ThankYouActivityInjector and hands it this instance, once per
 * object. activityComponentManager() creates the manager lazily and shares it with
 * generatedComponent(), componentManager() and initSavedStateHandleHolder(). onCreate binds the
 * saved-state holder after super.onCreate, and onDestroy clears it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import interactor.Interactor;

public abstract class Hilt_ThankYouActivity<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpActivity<VB, V, I, T> implements GeneratedComponentManager {
    /**
     * Written once under componentManagerLock; volatile so a thread that sees it non-null also
     * sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Guards inject() so a second call, from the listener or elsewhere, does nothing.
     */
    private boolean injected;
    /**
     * Stays null until onCreate runs, which is why onDestroy checks it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Registers the listener at construction, so it exists before any lifecycle callback can fire.
     */
    Hilt_ThankYouActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Runs once a context is available, so injected members are set before code that
                // relies on them.
                Hilt_ThankYouActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        this.savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
        // Extras are supplied only when the holder reports itself invalid, so a holder that is
        // already set up keeps its own.
        if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    /**
     * Protected factory hook, called at most once per instance by activityComponentManager().
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory, so ViewModels are created through Hilt's activity factory
        // with the default factory as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Sets the flag before the injector call, so a re-entrant inject() during injection returns at
     * once.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ThankYouActivityInjector) generatedComponent()).injectThankYouActivity((ThankYouActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the component manager and creation extras come from an
        // activity already past creation.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        // Clears the holder after the superclass teardown; an activity destroyed before onCreate
        // finished has no holder and skips this.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking: the unsynchronized read serves every call after the first, and
        // the second check stops two racing threads from building two managers.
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
