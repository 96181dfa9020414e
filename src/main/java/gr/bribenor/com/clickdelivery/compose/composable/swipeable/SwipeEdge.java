/*
 * Package-private pair of edges, Start and End; getEntries returns one shared list built from
 * values() at load.
 */
package gr.bribenor.com.clickdelivery.compose.composable.swipeable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum SwipeEdge {
   Start,
   End;

   private static final EnumEntries<SwipeEdge> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<SwipeEdge> getEntries() {
      return $ENTRIES;
   }
}
