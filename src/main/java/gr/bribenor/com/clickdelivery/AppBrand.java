package gr.bribenor.com.clickdelivery;

import ak.c_2;

public enum AppBrand {
  @c_2("efood")
  EFOOD,
  @c_2("foody")
  FOODY,
  ;

  /**
   * Compares by identity, which is enough because enum constants are single instances.
   */
  public boolean is(AppBrand brand) {
    return this == brand;
  }
}
