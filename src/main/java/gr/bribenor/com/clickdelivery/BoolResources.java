/*
 * Names seven integer identifiers as mutable public static int fields, ascending from 2131034114
 * to 2131034124 with a gap after 2131034118, and the private constructor leaves only static
 * access.
 */
package gr.bribenor.com.clickdelivery;

public final class BoolResources {

    public static int com_appboy_enable_fresco_library_use               = 2131034114;
    public static int com_appboy_handle_push_deep_links_automatically    = 2131034115;
    public static int com_braze_enable_location_collection               = 2131034116;
    public static int com_braze_firebase_cloud_messaging_registration_enabled = 2131034117;
    public static int com_braze_geofences_enabled                        = 2131034118;
    public static int is_in_release_mode                                 = 2131034123;
    public static int is_tablet                                          = 2131034124;

    private BoolResources() {
    }
}
