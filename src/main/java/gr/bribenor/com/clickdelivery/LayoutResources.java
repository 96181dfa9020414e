/*
 * Holds two int IDs, tabs_menu and tabs_menu_old, that differ by one.
 */
package gr.bribenor.com.clickdelivery;

public final class LayoutResources {
    public static int tabs_menu = 2131689472;
    public static int tabs_menu_old = 2131689473;

    private LayoutResources() {
    }
}
