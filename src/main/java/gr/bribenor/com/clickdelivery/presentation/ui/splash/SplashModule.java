/*
 * Non-instantiable holder whose single static method, provide(), returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.splash;

public final class SplashModule {
  private SplashModule() {
  }

  public static boolean provide() {
    return true;
  }
}
