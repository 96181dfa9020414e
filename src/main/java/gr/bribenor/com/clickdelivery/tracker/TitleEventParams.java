/*
 * Wraps one title string in a final field.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class TitleEventParams {
  private final String title;

  public TitleEventParams(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }
}
