/*
 * Base for AboutComposeFragment that injects its members on attach, through
 * AboutComposeFragmentComponent. In place of the host context, it hands out a context wrapper from
 * FragmentComponentManager, both for getContext and for inflaters. The wrapper and the fix flag
 * are set on first attach. A lazily built component manager backs generatedComponent and
 * injection, and view models come from Hilt's fragment factory wrapped over the default one.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment;

public abstract class Hilt_AboutComposeFragment extends BaseFragment implements GeneratedComponentManager {
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;

    /**
     * When true, getContext skips the null host check and goes straight to the wrapper.
     */
    private boolean disableGetContextFix = false;

    private void initializeComponentContext() {
        // Built only once, so later attaches keep the first wrapper; the check in
        // onAttach(Activity) relies on this.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking as in the activity bases: one manager per fragment, built on first
     * use.
     */
    public final FragmentComponentManager lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // The flag keeps injection to one run, even though both onAttach overloads call inject.
        if (!injected) {
            injected = true;
            AboutComposeFragmentComponent injector = (AboutComposeFragmentComponent) generatedComponent();
            // Holds only because AboutComposeFragment is the concrete subclass.
            AboutComposeFragment aboutComposeFragment = UnsafeCasts.<AboutComposeFragment>unsafeCast(this);
            injector.injectAboutComposeFragment(aboutComposeFragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach(context) may reach the Activity overload below; the null check and the
        // injected flag keep the wrapper and the injection one-time.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A second attach to a different activity fails here, because the wrapper and the injected
        // members belong to the first host.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get a context wrapper tied to this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
