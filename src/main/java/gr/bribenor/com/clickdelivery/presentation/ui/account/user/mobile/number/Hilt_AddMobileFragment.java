/*
 * Base class that adds Hilt injection to AddMobileFragment, and passes its view binding, view,
 * interactor and presenter type parameters straight on to BaseMvpFragment. When the fragment
 * attaches, it wraps the host context in a ContextWrapper tied to the fragment's component. It
 * then injects the fragment's members one time, through a component held by a lazily created
 * FragmentComponentManager. The same wrapped context is returned from getContext, and the layout
 * inflater and the ViewModel factory are swapped for component-aware ones.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import interactor.Interactor;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_AddMobileFragment<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, I extends Interactor, T extends BasePresenter>
        extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {

    private ContextWrapper componentContext;

    /**
     * volatile is what makes the double-checked creation in fragmentComponentManager correct:
     * another thread never sees a partly built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private boolean disableGetContextFix = false;

    /** The lock guarding creation of the component manager. */
    private final Object componentManagerLock = new Object();

    /** Whether the Fragment has been injected. */
    private boolean injected = false;

    private void initializeComponentContext() {
        // The wrapper and the flag are set only once; every later call finds componentContext
        // non-null and changes nothing.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment reports null here, as the base class would, unless the flag read
        // earlier says the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through this clone gives views a context that wraps the inflater and links
        // back to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Get the ComponentManager for this class.
     */
    public final FragmentComponentManager fragmentComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // This is checked again under the lock, because another thread may have created
                // the manager between the first check and acquiring the lock.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the ComponentManager for this Fragment's Components.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    /**
     * Called when the fragment is attached to its context.
     */
    @Override
    public void onAttach(Context context) {
        // The call order matters: the base attach sets the context, the wrapper is built from it,
        // and only then are members injected.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when the stored wrapper belongs to another activity, so a
        // retained instance cannot attach to a second host.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the component call, so a nested inject call does nothing. The
            // cast requires this instance to be an AddMobileFragment and the component to
            // implement AddMobileFragmentComponent.
            injected = true;
            ((AddMobileFragmentComponent) generatedComponent())
                    .injectAddMobileFragment(
                            (AddMobileFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's fragment factory, which wraps it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
