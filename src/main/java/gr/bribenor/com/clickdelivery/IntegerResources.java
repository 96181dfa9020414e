/*
 * Holds two reassignable static int values, starting from literals, in an uninstantiable class.
 */
package gr.bribenor.com.clickdelivery;

public final class IntegerResources {
    private IntegerResources() {
    }

    public static int add_to_favorites_snack_view_duration = 2131427330;
    public static int fragment_animation_duration = 2131427339;
}
