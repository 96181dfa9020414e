/*
 * Enumerates two brands whose Gson names are lowercase strings; is() compares them by identity.
 */
package gr.bribenor.com.clickdelivery;

import com.google.gson.annotations.SerializedName;

public enum AppBrand {
  @SerializedName("efood")
  EFOOD,
  @SerializedName("foody")
  FOODY,
  ;

  public boolean is(AppBrand brand) {
    return this == brand;
  }
}
