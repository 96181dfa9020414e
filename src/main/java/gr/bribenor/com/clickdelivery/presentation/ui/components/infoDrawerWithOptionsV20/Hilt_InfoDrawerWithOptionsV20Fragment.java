package gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2;

/**
 * Base for the V20 drawer fragment: it gives the fragment its component, a wrapped context and
 * one-time member injection on attach.
 */
public abstract class Hilt_InfoDrawerWithOptionsV20Fragment<VB extends f9.a_2> extends BaseBottomSheet2<VB> implements ot.b_2 {
  private ContextWrapper componentContext;

  private volatile mt.g_2 componentManager;

  private boolean disableGetContextFix = false;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Runs only while componentContext is null, so the wrapper and disableGetContextFix are fixed on
   * the first call and reused after.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = mt.g_2.b(super.getContext(), this);
      disableGetContextFix = ht.a_2.a(super.getContext());
    }
  }

  public ot.b_2 componentManager() {
    return fragmentComponentManager();
  }

  protected mt.g_2 createComponentManager() {
    return new mt.g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached this returns null, as the base does, unless an earlier initialization set
    // disableGetContextFix.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lt.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Both onAttach overloads reach this; the injected flag lets only the first call inject.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      InfoDrawerWithOptionsV20Injector injector = ((InfoDrawerWithOptionsV20Injector) generatedComponent());
      injector.injectInfoDrawerWithOptionsV20Fragment((InfoDrawerWithOptionsV20Fragment) ot.d_2.a(this));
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
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the component's context wrapper.
    return result.cloneInContext(mt.g_2.c(result, this));
  }

  /**
   * Double-checked locking: the volatile read skips the lock once the field is set, and the lock
   * makes createComponentManager run at most once.
   */
  public final mt.g_2 fragmentComponentManager() {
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
    // An existing component context must belong to the activity being attached.
    ContextWrapper wrappedContext = componentContext;
    ot.c_2.d(wrappedContext == null || mt.g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
