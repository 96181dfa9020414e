package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

class FoodLabelling {
  /**
   * Gson fills this field from the JSON key "render", not "html".
   */
  @SerializedName("render")
  private String html;

  public String getHtml() {
    return html;
  }
}
