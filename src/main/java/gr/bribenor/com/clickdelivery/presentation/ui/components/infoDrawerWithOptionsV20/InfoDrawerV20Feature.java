/*
 * Static-only holder whose provide method always returns true; it cannot be instantiated.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20;

public final class InfoDrawerV20Feature {
   private InfoDrawerV20Feature() {
   }

   public static boolean provide() {
      return true;
   }
}
