/*
 * Hilt injection base for a bottom-sheet fragment. On attach it first wraps the host context, then
 * injects the sheet exactly once through the generated component. The same wrapper is returned by
 * getContext and used for cloned layout inflaters, and view models go through Hilt's default
 * factory. componentManagerInternal builds the component manager lazily, and every component
 * lookup goes through it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNew;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for CouponBottomSheet (missing from the tree; written like Hilt_JalnetecShopListBottomSheet): holds one component manager and one wrapped context per
 * instance, and hands the sheet to CouponBottomSheetInjector once it is attached.
 */
public abstract class Hilt_CouponBottomSheet<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends interactor.Interactor, T extends BasePresenter> extends BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T> implements GeneratedComponentManager {
    /**
     * While false, getContext returns null whenever the fragment has no base context; the real
     * value is read from FragmentGetContextFix when the wrapper is first built.
     */
    private boolean disableGetContextFix;
    /**
     * Both onAttach overloads call inject, so this flag keeps injection to a single run per
     * instance.
     */
    private boolean injected;
    /**
     * Built on the first attach and never reset, so every later getContext returns this same
     * wrapper.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that the unlocked first null check in componentManagerInternal cannot see a
     * half-built manager.
     */
    private volatile FragmentComponentManager componentManager;

    public Hilt_CouponBottomSheet() {
        super();
        disableGetContextFix = false;
        injected = false;
    }

    /**
     * The null check keeps the wrapper tied to the first attached context; later attaches leave it
     * and the flag untouched.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    @Override
    public Context getContext() {
        // A detached fragment with the fix enabled returns null here instead of the old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Overridable factory hook; componentManagerInternal calls it at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() { return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        // The context wrapper is set up before injection so the sheet has its component-aware
        // context when its members arrive.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Because componentContext is never cleared, attaching to a different activity than the
        // first fails this check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone get a context wrapped with this fragment, so they can
        // reach its component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // generatedComponent() must implement CouponBottomSheetInjector, or this cast throws
            // ClassCastException.
            CouponBottomSheetInjector couponBottomSheet = (CouponBottomSheetInjector) generatedComponent();
            couponBottomSheet.injectCouponBottomSheet((CouponBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager componentManagerInternal() {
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
