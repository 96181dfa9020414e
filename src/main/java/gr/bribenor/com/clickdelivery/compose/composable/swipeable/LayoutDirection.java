/*
 * Two horizontal directions; getEntries returns one shared list of the constants, built from
 * values() when the enum loads.
 */
package gr.bribenor.com.clickdelivery.compose.composable.swipeable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LayoutDirection {
   LeftToRight,
   RightToLeft;

   private static final EnumEntries<LayoutDirection> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<LayoutDirection> getEntries() {
      return $ENTRIES;
   }
}
