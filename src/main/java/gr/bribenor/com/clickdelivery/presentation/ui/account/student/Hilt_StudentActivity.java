package gr.bribenor.com.clickdelivery.presentation.ui.account.student;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;

/**
 * Base for StudentActivity. Members are injected once, from a listener added in the constructor,
 * when the activity first gets a context.
 */
public abstract class Hilt_StudentActivity<VB extends f9.a_2> extends BaseActivity<VB>
    implements ot.b_2 {
  /**
   * Volatile so the unlocked first check in lazyComponentManager never sees a manager that is only
   * partly built.
   */
  private volatile mt.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private mt.h_2 savedStateHandleHolder;

  private boolean injected = false;

  Hilt_StudentActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new f.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_StudentActivity.this.inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = lazyComponentManager().b();
    if (savedStateHandleHolder.b()) {
      savedStateHandleHolder.c(this.getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate. Creation extras are copied in only when b() returns true.
    initSavedStateHandleHolder();
  }

  @Override()
  protected void onDestroy() {
    super.onDestroy();
    // Null if onCreate never reached initSavedStateHandleHolder, so the check prevents a crash
    // here.
    mt.h_2 holder = savedStateHandleHolder;
    if (holder != null) {
      holder.a();
    }
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public final mt.a_2 lazyComponentManager() {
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

  public ot.b_2 componentManager() {
    return lazyComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lt.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a failed cast below is never retried.
      injected = true;
      StudentActivityInjector _injector = (StudentActivityInjector) generatedComponent();
      StudentActivity _cppInjector = (StudentActivity) ot.d_2.a(this);
      _injector.injectStudentActivity(_cppInjector);    }
  }
}
