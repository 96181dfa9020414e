/*
 * Holds one image string that Gson fills from the JSON key original, exposed read-only.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

class Images {
  @SerializedName("original")
  private String original;

  public String getOriginal() {
    return original;
  }
}
