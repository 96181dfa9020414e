package gr.bribenor.com.clickdelivery.di.module.observability;

/**
 * Has no state and no dependencies, so create() hands out one shared instance instead of
 * allocating a new one.
 */
public final class FirebasePerformanceFactory implements pt.d_2 {
  public static FirebasePerformanceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static gj.e_2 provideFirebasePerformance() {
    return (gj.e_2) pt.c_2.d(FirebasePerformanceModule.INSTANCE.provideFirebasePerformance());
  }

  @Override
  public gj.e_2 get() {
    return provideFirebasePerformance();
  }

  /**
   * The JVM initializes this holder on the first call to create(), and it does so only once, even
   * under concurrent first calls.
   */
  private static final class InstanceHolder {
    static final FirebasePerformanceFactory INSTANCE = new FirebasePerformanceFactory();
  }
}
