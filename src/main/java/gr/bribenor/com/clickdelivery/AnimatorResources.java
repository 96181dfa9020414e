/*
 * Holds static integer IDs for three animator resources; a private constructor blocks
 * instantiation.
 */
package gr.bribenor.com.clickdelivery;

public final class AnimatorResources {
  private AnimatorResources() {
  }

  public static int animator_fade_in = 0x7f020000;
  public static int animator_fade_out = 0x7f020001;
  public static int animator_header_price = 0x7f020002;
}
