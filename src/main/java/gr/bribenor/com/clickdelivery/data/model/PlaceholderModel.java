/*
 * Stateless ModelMarker; unlike EmptyModel it keeps the public default constructor, so it is not a
 * singleton.
 */
package gr.bribenor.com.clickdelivery.data.model;

public final class PlaceholderModel implements ModelMarker {
   public static final int $stable = 0;
}
