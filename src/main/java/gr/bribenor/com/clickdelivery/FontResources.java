/*
 * Holds three reassignable static int values under font names, starting from consecutive literals.
 */
package gr.bribenor.com.clickdelivery;

public final class FontResources {
    private FontResources() {
    }

    public static int custom_font_bold = 2131296256;
    public static int custom_font_family = 2131296257;
    public static int custom_font_regular = 2131296258;
}
