/*
 * Hooks dependency injection into the component web-view activity through Hilt's activity
 * component manager. The constructor adds a context-available listener whose only job is to call
 * inject(), which hands this instance to the ComponentWebViewActivityInjector taken from
 * generatedComponent(), at most once. The manager is created lazily and shared by every method
 * that needs the component. After super.onCreate the activity fetches its saved-state holder, and
 * it clears the holder after super.onDestroy.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3;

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

public abstract class Hilt_ComponentWebViewActivity<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpActivity<VB, V, I, T> implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    /**
     * Field initializers run before the constructor body, so the lock and flag exist before the
     * listener is registered.
     */
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    /**
     * Null until onCreate reaches initSavedStateHandleHolder().
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_ComponentWebViewActivity() {
        // Registers the listener during construction, before any lifecycle callback.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Calls inject() once the context becomes available; the injected flag makes
                // repeated callbacks harmless.
                Hilt_ComponentWebViewActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        this.savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
        // Only an invalid holder receives the default creation extras; a holder that is already
        // valid is left unchanged.
        if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes ViewModel creation through Hilt's activity factory, with the inherited factory as
        // its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before injecting, so a recursive call made during injection stops here.
        if (!this.injected) {
            this.injected = true;
            ((ComponentWebViewActivityInjector) generatedComponent()).injectComponentWebViewActivity((ComponentWebViewActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the activity past super.onCreate, so the holder is bound afterwards.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A local copy of the field; if onCreate never bound the holder, nothing is cleared.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking: the volatile read avoids the lock once the manager exists, and
        // the inner check stops concurrent first calls from each creating one.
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
