package gr.bribenor.com.clickdelivery.presentation.ui.checkout;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public abstract class Hilt_CheckoutActivity<VB extends f9.a_2, V extends MvpView, I extends qq.a_2, T extends BasePresenter> extends BaseMvpActivity<VB, V, I, T> implements ot.b_2 {
  private volatile mt.a_2 componentManager;

  private mt.h_2 savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_CheckoutActivity() {
    super();
    // Registered in the constructor so the listener is in place before the activity's context
    // becomes available.
    initHiltInternal();
  }

  private void initHiltInternal() {
    // Injects once a context becomes available to the activity.
    addOnContextAvailableListener(new f.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public ot.b_2 componentManager() {
    return getComponentManager();
  }

  protected mt.a_2 createComponentManager() {
    return new mt.a_2(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null if onCreate never reached initSavedStateHandleHolder; the check keeps onDestroy from
    // failing in that case.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = getComponentManager().b();
    // Extras from getDefaultViewModelCreationExtras are handed over only when b() returns true.
    if (savedStateHandleHolder.b()) {
      savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
    }
  }

  protected void inject() {
    // The flag limits injection to one run even if the context listener fires more than once.
    if (!injected) {
      injected = true;
      ((CheckoutActivityComponent) generatedComponent()).injectCheckoutActivity((CheckoutActivity) ot.d_2.a(this));
    }
  }

  public final mt.a_2 getComponentManager() {
    // Double-checked locking over a volatile field; createComponentManager runs at most once.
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
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lt.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
