package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

/**
 * Base for the catalog search fragment; it builds its component lazily and injects members once,
 * on the first attach.
 */
public abstract class Hilt_CatalogSearchFragment<VB extends f9.a_2, V extends MvpView, I extends qq.a_2, T extends BasePresenter>
        extends BaseMvpFragment<VB, V, I, T> implements ot.b_2 {
    private ContextWrapper componentContext;
    private volatile mt.g_2 componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock;
    private boolean injected;

    public Hilt_CatalogSearchFragment() {
        disableGetContextFix = false;
        componentManagerLock = new Object();
        injected = false;
    }

    /**
     * Guarded by the null check, so the wrapper and the flag come from the first attached context
     * and are then kept.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = mt.g_2.b(super.getContext(), this);
            disableGetContextFix = ht.a_2.a(super.getContext());
        }
    }

    public ot.b_2 componentManager() {
        return getComponentManager();
    }

    protected mt.g_2 createComponentManager() {
        return new mt.g_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Once detached, no context is handed out unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Before any attach, with the flag still false, null is returned above; after attach, this
        // is always the same wrapper.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lt.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the injector call, so repeated attaches inject at most once.
        if (!injected) {
            injected = true;
            ((CatalogSearchInjector) generatedComponent()).injectCatalogSearchFragment((CatalogSearchFragment) ot.d_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A clone is returned, leaving the inflater from super untouched.
        return layoutInflater.cloneInContext(mt.g_2.c(layoutInflater, this));
    }

    /**
     * Double-checked locking: the volatile read skips the lock once built, and the lock keeps
     * createComponentManager to a single run.
     */
    public final mt.g_2 getComponentManager() {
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The condition holds on the first attach, when no wrapper exists yet, or when the
        // wrapper's activity is this same activity.
        ot.c_2.d(contextWrapper == null || mt.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
