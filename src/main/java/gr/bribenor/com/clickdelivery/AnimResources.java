/*
 * Holds integer IDs for animation resources as static fields, one per animation, so code can refer
 * to each animation by name instead of by a raw number.
 */
package gr.bribenor.com.clickdelivery;

public final class AnimResources {

  /**
   * The private constructor keeps the class from being instantiated; it only holds static fields.
   */
  private AnimResources() {
  }

  public static int fade_in = 0x7f01001c;
  public static int fade_out = 0x7f01001d;
  public static int interpolator_overshoot_header_price = 0x7f01001f;
  public static int layout_animation_recyclerview = 0x7f010020;
  public static int slide_down = 0x7f01002e;
  public static int slide_in_bottom = 0x7f01002f;
  public static int slide_in_down = 0x7f010030;
  public static int slide_in_left = 0x7f010031;
  public static int slide_in_left_old = 0x7f010032;
  public static int slide_in_right = 0x7f010033;
  public static int slide_out_bottom = 0x7f010034;
  public static int slide_out_left = 0x7f010035;
  public static int slide_out_left_old = 0x7f010036;
  public static int slide_out_right = 0x7f010037;
  public static int slide_out_up = 0x7f010038;
  public static int slide_up = 0x7f010039;
  public static int transition_fade_in = 0x7f01003a;
  public static int transition_fade_out = 0x7f01003b;
  public static int transition_instant_out = 0x7f01003c;
}
