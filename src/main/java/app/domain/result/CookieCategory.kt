package app.domain.result

/**
 * The cookie consent categories. levelKey ends in "_" so enabled categories join into one privacy
 * level (e.g. "essential_marketing" once the last "_" is dropped); sharedPrefsKey stores each
 * category's choice.
 */
enum class CookieCategory(val levelKey: String, val sharedPrefsKey: String) {
    ESSENTIAL("essential_", "pref_cookie_category_essential"),
    FUNCTIONAL("functional_", "pref_cookie_category_functional"),
    MARKETING("marketing_", "pref_cookie_category_marketing"),
}
