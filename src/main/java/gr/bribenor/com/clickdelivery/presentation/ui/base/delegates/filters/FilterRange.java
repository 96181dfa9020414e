package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters;

import enumentries.a_2;
import enumentries.b_2;

public enum FilterRange {
  START,
  END;

  /**
   * Built once from values(), so getEntries() always returns the same object.
   */
  private static final a_2 ENTRIES = b_2.a(values());

  public static a_2 getEntries() {
    return ENTRIES;
  }
}
