package gr.bribenor.com.clickdelivery.presentation.ui.shop;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import interactor.Interactor;

public abstract class Hilt_ShopActivity<VB extends f9.a_2, V extends MvpView, I extends Interactor, T extends BasePresenter>
        extends BaseMvpActivity<VB, V, I, T> implements ot.b_2 {
  // Generated Component holder.
  private volatile mt.a_2 componentManager;

  /**
   * Assigned only in onCreate; null before then.
   */
  private mt.h_2 savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ShopActivity() {
    super();
    // Registered in the constructor, so inject runs once a context is available without subclasses
    // having to call it.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new f.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public ot.b_2 componentManager() {
    return getComponentManager();
  }

  public final mt.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected mt.a_2 createComponentManager() {
    return new mt.a_2(this);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Guarded because the holder is assigned only after super.onCreate returns.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = getComponentManager().b();
    // Creation extras are passed in only when b() reports true.
    if (savedStateHandleHolder.b()) {
      savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lt.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Allows this activity to be injected by dagger.
   */
  protected void inject() {
    if (!injected) {
      // Flag is set first, so an injection that throws is not retried.
      injected = true;

      ((ShopActivityInjector) generatedComponent()).injectShopActivity((ShopActivity) ot.d_2.a(this));
    }
  }
}
