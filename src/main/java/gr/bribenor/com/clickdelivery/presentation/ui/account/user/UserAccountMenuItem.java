/*
 * Lists the entries of the user account menu, each paired with an optional string key. Several
 * entries have a null key, and some keys are shared. BECOME_A_RIDER and JOIN_EFOOD both map to
 * "help_list", and LANGUAGE_AND_SETTINGS and CHANGE_LANGUAGE both map to "language". A key
 * therefore cannot be turned back into a single entry.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserAccountMenuItem {
    LOGIN_REGISTER("home"),
    ABOUT("company_content"),
    CONTACT(null),
    LANGUAGE_AND_SETTINGS("language"),
    NOTIFICATIONS("notification_center"),
    PROFILE("user_profile"),
    ORDERS("user_orders"),
    ADDRESSES("user_addresses"),
    FAVORITES("user_favorites"),
    RATINGS("user_ratings"),
    PAYMENT_METHODS("user_payment_methods"),
    SWITCH_ENVIRONMENT(null),
    PERSONAL_DATA("privacy_data"),
    BECOME_A_RIDER("help_list"),
    JOIN_EFOOD("help_list"),
    WHAT_IS_EFOOD("about_us"),
    HOW_IT_WORKS("how_it_works"),
    FAQ("faq"),
    TERMS_OF_USE("terms_of_use"),
    PRIVACY_POLICY("privacy_policy"),
    ALLERGENS_INFO("allergens"),
    CHANGE_LANGUAGE("language"),
    DO_YOU_OWN_A_STORE("suggest_store_form"),
    DARK_THEME(null),
    HAPTIC_FEEDBACK(null),
    COOKIES("user_account"),
    DEVELOPER_TOOLS(null),
    LOTTIE_ANIMATIONS(null),
    ACCESSIBILITY(null),
    INTELLECTUAL_PROPERTY(null),
    INFO_PAYMENT_METHODS(null),
    REFUND_POLICY(null),
    PAYMENT_FAQ(null),
    DIGITAL_SERVICES_ACT(null),
    COOKIES_POLICY(null),
    SUBSCRIPTION(null),
    RIDERS_PRIVACY_POLICY(null),
    ACCESSIBILITY_STATEMENT(null),
    ACCESSIBILITY_LOGGING_SERVICE(null);

    /**
     * Built once from values() when the enum is initialised; getEntries returns this same list
     * each time.
     */
    private static final EnumEntries<UserAccountMenuItem> entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    UserAccountMenuItem(String value) {
        this.value = value;
    }

    public static EnumEntries<UserAccountMenuItem> getEntries() {
        return entries;
    }

    /**
     * May return null, so callers must check before using the key.
     */
    public final String getValue() {
        return this.value;
    }
}
