/*
 * Marks which end of a filter range a value refers to, START or END. getEntries returns a Kotlin
 * EnumEntries list that is built once from values().
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FilterRange {
  START,
  END;

  private static final EnumEntries<FilterRange> ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<FilterRange> getEntries() {
    return ENTRIES;
  }
}
