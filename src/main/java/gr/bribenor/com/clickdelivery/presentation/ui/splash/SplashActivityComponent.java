/*
 * Component contract whose single method injects a SplashActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.splash;

public interface SplashActivityComponent {
  void injectSplashActivity(SplashActivity activity);
}
