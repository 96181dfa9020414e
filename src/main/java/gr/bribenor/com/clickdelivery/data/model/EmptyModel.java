/*
 * Stateless ModelMarker singleton; the private constructor leaves INSTANCE as the only object of
 * this class.
 */
package gr.bribenor.com.clickdelivery.data.model;

public final class EmptyModel implements ModelMarker {
   public static final EmptyModel INSTANCE;
   public static final int $stable = 0;

   static {
      INSTANCE = new EmptyModel();
   }

   private EmptyModel() {
   }
}
