/*
 * Prepares AuthActivity for Hilt. It builds one ActivityComponentManager on first use and injects
 * the activity through that manager's component once the activity's context becomes available. It
 * also ties a saved-state holder to onCreate and onDestroy. Injection casts the component to
 * AuthActivityInjector and this object to AuthActivity, so the concrete activity has to be an
 * AuthActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import interactor.Interactor;

public abstract class Hilt_AuthActivity<VB extends ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter> extends BaseMvpActivity<VB, V, I, T> implements GeneratedComponentManager {
    /**
     * Written once under componentManagerLock; volatile lets the unsynchronized first null check
     * in componentManagerInternal see a fully set value.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    /**
     * Null until onCreate runs, which is why onDestroy checks for null before clearing it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_AuthActivity() {
        // Registers the context-available listener that triggers inject(). It is added in the
        // constructor so it is in place before that event fires.
        _initHiltInternal();
    }

    private void initSavedStateHandleHolder() {
        this.savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
        // Only an invalid holder is handed this activity's default ViewModel creation extras; a
        // valid one is left as it is.
        if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public final ActivityComponentManager componentManagerInternal() {
        // Double-checked locking: concurrent first callers create at most one manager, and later
        // calls skip the lock entirely.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_AuthActivity.this.inject();
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    protected void inject() {
        // The flag is set before the component call, so a later or re-entrant call never injects
        // twice, even if that first call threw.
        if (!this.injected) {
            this.injected = true;
            ((AuthActivityInjector) generatedComponent()).injectAuthActivity((AuthActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
