package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNew;

import interactor.Interactor;
import mt.g_2;
import ot.b_2;
import ot.c_2;
import ot.d_2;

/**
 * Hilt base for CartItemsBottomSheet. It keeps one component manager per instance and injects
 * members once.
 */
public abstract class Hilt_CartItemsBottomSheet<VB extends f9.a_2, V extends MvpView, I extends Interactor, T extends BasePresenter>
        extends BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T> implements b_2 {

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * Volatile so the unlocked null check in getFragmentComponentManager sees a fully built
     * manager.
     */
    private volatile g_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void initializeComponentContext() {
        // Runs only while componentContext is null, so a later host context never refreshes either
        // field.
        if (componentContext == null) {
            this.componentContext = g_2.b(
                    super.getContext(), this);
            this.disableGetContextFix = ht.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getFragmentComponentManager().generatedComponent();
    }

    public b_2 componentManager() {
        return getFragmentComponentManager();
    }

    // Without a host context this returns null, unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lt.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    /**
     * generatedComponent() must implement CartItemsBottomSheetInjector, or the cast throws
     * ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            // Set before injecting, so the two onAttach overloads inject only once, and an
            // injector that throws is not retried.
            injected = true;
            ((CartItemsBottomSheetInjector) generatedComponent()).injectCartItemsBottomSheet(d_2.a(this));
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflate through a clone bound to the context g_2.c returns, not through the host's
        // own inflater.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    public final g_2 getFragmentComponentManager() {
        // Double-checked locking, so concurrent first calls still create only one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        ContextWrapper wrappedContext = componentContext;
        // Passes on first attach, or when the stored context maps to this same Activity instance.
        // componentContext is never cleared.
        c_2.d(wrappedContext == null
                        || g_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
