/*
 * Hands out the FirebasePerformance object from FirebasePerformanceModule; with no dependencies,
 * create() returns one shared factory instance and get() just forwards to the static method.
 */
package gr.bribenor.com.clickdelivery.di.module.observability;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebasePerformanceFactory implements Provider {
  public static FirebasePerformanceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static com.google.firebase.perf.FirebasePerformance provideFirebasePerformance() {
    return Preconditions.checkNotNullFromProvides(FirebasePerformanceModule.INSTANCE.provideFirebasePerformance());
  }

  @Override
  public com.google.firebase.perf.FirebasePerformance get() {
    return provideFirebasePerformance();
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so the single instance is
   * made lazily without explicit locking.
   */
  private static final class InstanceHolder {
    static final FirebasePerformanceFactory INSTANCE = new FirebasePerformanceFactory();
  }
}
