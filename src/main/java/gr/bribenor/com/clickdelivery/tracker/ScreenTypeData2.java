package gr.bribenor.com.clickdelivery.tracker;

/**
 * Posted when editing the address pin starts; FirebaseEventTracker reads the screen type. Missing
 * from the tree; written from its callers like its sibling ScreenTypeData.
 */
public class ScreenTypeData2 {
  private String screenType;

  public ScreenTypeData2(String screenType) {
    this.screenType = screenType;
  }

  public String getScreenType() {
    return screenType;
  }
}
