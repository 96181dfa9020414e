package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating;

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
 * Base for the shop ratings fragment; it creates its component on demand and injects fields on the
 * first attach.
 */
public abstract class Hilt_ShopRatingsFragment<VB extends f9.a_2, V extends MvpView, I extends qq.a_2, T extends BasePresenter>
        extends BaseMvpFragment<VB, V, I, T> implements ot.b_2 {
    private ContextWrapper componentContext;
    private volatile mt.g_2 componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock;
    private boolean injected;

    public Hilt_ShopRatingsFragment() {
        disableGetContextFix = false;
        componentManagerLock = new Object();
        injected = false;
    }

    /**
     * Runs only while componentContext is null, so later attaches keep the first wrapper and flag.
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
        // Once a wrapper exists, every call returns that same instance.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lt.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Marked before injecting, so a second onAttach never injects again.
        if (!injected) {
            injected = true;
            ((ShopRatingsInjector) generatedComponent()).injectShopRatingsFragment((ShopRatingsFragment) ot.d_2.a(this));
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
        // cloneInContext yields a new inflater; the one from super is left as it was.
        return layoutInflater.cloneInContext(mt.g_2.c(layoutInflater, this));
    }

    /**
     * Lazy creation behind a volatile field and a lock, so concurrent callers share one manager.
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
        // Passes when no wrapper exists yet or when the wrapper's activity matches this one.
        ot.c_2.d(contextWrapper == null || mt.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
