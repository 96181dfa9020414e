/*
 * Wires Dagger Hilt member injection into a bottom sheet built on BaseBottomSheet2. Each onAttach
 * overload first builds a wrapped component context from the host context. It then calls inject,
 * which casts the lazily created fragment component to UnavailableItemsBottomSheetInjector and
 * hands it this sheet. getContext and onGetLayoutInflater expose that wrapper, so callers and
 * inflated views see it, and the default ViewModel factory is routed through Hilt. The injected
 * flag keeps injection to a single run even when both onAttach overloads fire.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;

/**
 * Hilt base class for {@link UnavailableItemsBottomSheet}; injects the sheet once it is attached.
 */
public abstract class Hilt_UnavailableItemsBottomSheet<VB extends ViewBinding> extends BaseBottomSheet2<VB>
    implements GeneratedComponentManager<Object> {
  /**
   * Host context wrapped for Hilt; null until the first attach, then reused, so a later attach to
   * another activity can be detected in onAttach(Activity).
   */
  private ContextWrapper componentContext;

  /**
   * Read once together with the wrapper; when true, getContext skips its null check and keeps
   * returning the wrapper after the fragment's own context is gone.
   */
  private boolean disableGetContextFix;

  /**
   * The Fragment Component Manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    // The null check makes this idempotent; both onAttach overloads and getContext call it, and
    // only the first call builds the wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager<Object> componentManager() {
    return fragmentComponentManager();
  }

  /**
   * Creates an instance of the Fragment Component Manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached the fragment's own context is null; unless the fix flag is disabled this
    // returns null rather than the stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the fragment's members once.
   */
  protected void inject() {
    // The flag is raised before the injector call; the component is cast to
    // UnavailableItemsBottomSheetInjector, so a component lacking that interface throws
    // ClassCastException.
    if (!injected) {
      injected = true;
      ((UnavailableItemsBottomSheetInjector) generatedComponent()).injectUnavailableItemsBottomSheet(UnsafeCasts.<UnavailableItemsBottomSheet>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so the host context is set when the wrapper is built from
    // super.getContext().
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a Hilt wrapper, so views inflated for this sheet get a context
    // tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the Fragment Component Manager, creating it lazily with double-checked locking.
   */
  public final FragmentComponentManager fragmentComponentManager() {
    // The unlocked first check keeps the common path free of locking; the volatile field makes a
    // manager published by one thread visible to the others.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Fails if the fragment is attached again to a different activity.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach (wrapper still null) or a reattach to the same activity; a
    // different activity fails with the message below.
    Preconditions.checkState(componentContext == null ||
        FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
