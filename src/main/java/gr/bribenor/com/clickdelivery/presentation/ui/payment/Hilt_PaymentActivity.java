/*
 * Adds dependency injection to the payment activity on top of the MVP base activity. The
 * constructor registers a listener that calls inject(). inject() takes the component from a lazily
 * built ActivityComponentManager and fills this activity, cast to PaymentActivity, at most once.
 * In onCreate the same manager supplies the SavedStateHandleHolder, which onDestroy clears. The
 * default view-model factory is wrapped so that view models are created through this activity's
 * component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import interactor.Interactor;

public abstract class Hilt_PaymentActivity<VB extends ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpActivity<VB, V, I, T> implements GeneratedComponentManager {
    /**
     * Built on first use by componentManagerInternal. It is volatile so the unlocked null check
     * there sees a manager fully published by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the component call in inject(), so any later call to inject() does nothing.
     */
    private boolean injected = false;
    /**
     * Null until onCreate runs; onDestroy checks for null before clearing it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_PaymentActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection runs as soon as the activity has a context.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PaymentActivity.this.inject();
            }
        });
    }

    /**
     * The holder comes from the component manager. Only a holder that reports itself invalid is
     * given this activity's default view-model creation extras; a valid one is kept as is.
     */
    private void initSavedStateHandleHolder() {
        SavedStateHandleHolder savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner one stops two racing threads from each creating a manager. Subclasses may override
     * createComponentManager to supply their own.
     */
    public final ActivityComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed in as the fallback, so view models resolve
        // through this activity's component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The cast assumes the concrete class is a PaymentActivity. The package-private constructor
     * limits subclasses to this package.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PaymentActivityComponent) generatedComponent()).injectPaymentActivity((PaymentActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
