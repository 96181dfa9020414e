/*
 * Supplies DuplicateOrderBottomSheet with Hilt dependencies by wrapping the host context, keeping
 * one FragmentComponentManager per instance and injecting fields through
 * DuplicateOrderBottomSheetComponent. Both onAttach overloads build the context wrapper and then
 * call inject, which does its work only on the first call. getContext and the layout inflater hand
 * out the wrapped context instead of the raw host. The manager is created lazily under a lock, so
 * at most one exists even when the first calls race.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders;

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

import interactor.Interactor;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Missing generated Hilt code; written by hand in the style of Hilt_CartItemsBottomSheet.
 * Hilt base for DuplicateOrderBottomSheet. It keeps one component manager per instance and injects
 * members once.
 */
public abstract class Hilt_DuplicateOrderBottomSheet<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter>
        extends BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T> implements GeneratedComponentManager {

    /**
     * Built from the host context on the first attach, or the first getContext with a host, and
     * never replaced; onAttach(Activity) checks its activity against a later one.
     */
    private ContextWrapper componentContext;

    /**
     * Set together with componentContext, so it stays false until the wrapper exists and
     * getContext then returns null whenever the host context is null.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so the unlocked null check in getFragmentComponentManager sees a manager that
     * another thread finished building.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Both onAttach overloads call inject during one attach, so this flag keeps the fields from
     * being injected twice.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getFragmentComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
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
        // Hands the inherited factory to Hilt as the delegate, so view models requested by this
        // sheet go through the Hilt fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Protected so a subclass can supply another manager; getFragmentComponentManager calls it at
     * most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * generatedComponent() must implement DuplicateOrderBottomSheetComponent, or the cast throws
     * ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DuplicateOrderBottomSheetComponent) generatedComponent()).injectDuplicateOrderBottomSheet(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // The superclass call comes first so super.getContext() already returns the host when the
        // wrapper is built from it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflate through a clone bound to the context FragmentComponentManager.c returns, not through the host's
        // own inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getFragmentComponentManager() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a manager.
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
        // Throws IllegalStateException when the wrapper from an earlier attach belongs to a
        // different activity, so a sheet reattached to a new activity fails here.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Whichever overload runs second finds the wrapper set and injected true, so these calls
        // change nothing.
        initializeComponentContext();
        inject();
    }
}
