/*
 * Contract the fragment component must meet so Hilt_InfoDrawerWithOptionsV20Fragment can inject
 * the fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20;

public interface InfoDrawerWithOptionsV20Injector {
  void injectInfoDrawerWithOptionsV20Fragment(InfoDrawerWithOptionsV20Fragment fragment);
}
