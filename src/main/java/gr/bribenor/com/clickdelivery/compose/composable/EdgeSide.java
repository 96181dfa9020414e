/*
 * Two-value enum, Start and End, whose getEntries returns one EnumEntries list built once from
 * values().
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EdgeSide {
   Start,
   End;

   private static final EnumEntries<EdgeSide> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<EdgeSide> getEntries() {
      return $ENTRIES;
   }
}
