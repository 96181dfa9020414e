/*
 * Supplies an InjectableContext for a Fragment: get() pulls the Fragment from the injected
 * provider and passes it to FragmentLifecycleOwnerModule, and the result is null-checked before it
 * is returned.
 */
package gr.bribenor.com.clickdelivery.di.module;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import injection.InjectableContext;

public final class FragmentLifeCycleOwnerFactory implements Provider<InjectableContext> {
  private final Provider<Fragment> fragmentProvider;

  private FragmentLifeCycleOwnerFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public InjectableContext get() {
    return provideLifeCycleOwner(fragmentProvider.get());
  }

  public static FragmentLifeCycleOwnerFactory create(Provider<Fragment> fragmentProvider) {
    return new FragmentLifeCycleOwnerFactory(fragmentProvider);
  }

  public static InjectableContext provideLifeCycleOwner(Fragment fragment) {
    // checkNotNull throws a NullPointerException at once if the module returns null, so a null
    // context never reaches an injection site.
    return Preconditions.checkNotNull(FragmentLifecycleOwnerModule.INSTANCE.provideLifeCycleOwner(fragment));
  }
}
