/*
 * Contract the fragment component must implement so Hilt_InfoDrawerWithOptions can inject the
 * drawer.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options;

public interface InfoDrawerWithOptionsInjector {
  void injectInfoDrawerWithOptions(InfoDrawerWithOptions infoDrawerWithOptions);
}
