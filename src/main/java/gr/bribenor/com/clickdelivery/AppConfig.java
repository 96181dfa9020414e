/*
 * Holds the app's fixed settings as static constants: service base addresses, deep-link scheme and
 * hosts, currency and country values, feature switches and order-count thresholds. A few static
 * methods pass constants through. Three of them build new objects on each call: the supported host
 * list, the language list chosen by FeatureFlags.getMultilingual(), and the map centre
 * ViewLocation. Nothing here holds mutable state, so the order of calls does not matter.
 */
package gr.bribenor.com.clickdelivery;

import app.country.Country;

import gr.bribenor.com.clickdelivery.data.model.ViewLocation;

import language.Language;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * centralized class for all app configuration
 */
public final class AppConfig {

    public static final String ADJUST_CURRENCY = "EUR";

    /**
     * API_ENDPOINT is the value GET_BASE_API_ENDPOINT returns; the five variants below keep the
     * same path suffix and differ only in host.
     */
    public static final String API_ENDPOINT = "https://api.orderapp.example/api/v1/";

    public static final String API_ENDPOINT_FC1 = "https://apistgfc1.orderapp.example/api/v1/";

    public static final String API_ENDPOINT_FC2 = "https://apistgfc2.orderapp.example/api/v1/";

    public static final String API_ENDPOINT_RC = "https://apistgrc.orderapp.example/api/v1/";

    public static final String API_ENDPOINT_QC = "https://apistgqc.orderapp.example/api/v1/";

    public static final String API_ENDPOINT_GROWTH = "https://apistggrowth.orderapp.example/api/v1/";

    public static final String APPBOY_BRAND = "orderapp";

    public static final String APPBOY_CURRENCY = "EUR";

    public static final String DL_SCHEME_APP = "orderappgr";

    public static final String DL_HOST_APP = "app.orderapp.example";

    public static final String DL_HOST_WEB = "orderapp.example";

    public static final String COMPANY_CALL_CENTER = "2105550100";

    public static final String CORE_ENDPOINT = "https://www.orderapp.example";

    public static final String PREFS_NAME = "efood_shared_preferences";

    public static final String STATIC_URL_BASE = "https://orderapp.example/mobilestaticpages/android/";

    /**
     * Each STATIC_URL_* page from here to PAYMENTS is STATIC_URL_BASE plus one path segment; the
     * base already ends in a slash, so the segments are appended without one.
     */
    public static final String STATIC_URL_TERMS = STATIC_URL_BASE + "tos";

    public static final String STATIC_URL_PRIVACY_POLICY = STATIC_URL_BASE + "privacy";

    public static final String STATIC_URL_COPYRIGHT = STATIC_URL_BASE + "copyright";

    public static final String STATIC_URL_REVIEWS = STATIC_URL_BASE + "reviews";

    public static final String STATIC_URL_PAYMENTS = STATIC_URL_BASE + "payments";

    /**
     * The loyalty pages are built from CORE_ENDPOINT, not STATIC_URL_BASE: MC_LOYALTY appends a
     * path, while STATIC_URL_LOYALTY is CORE_ENDPOINT unchanged.
     */
    public static final String STATIC_URL_MC_LOYALTY = CORE_ENDPOINT + "/mobilemylevelup";

    public static final String STATIC_URL_LOYALTY = CORE_ENDPOINT;

    public static final String FIREBASE_COUNTRY = "Greece";

    public static final String FIREBASE_CURRENCY = "EUR";

    public static final String TAG_MANAGER_COUNTRY = "Greece";

    public static final String TAG_MANAGER_CURRENCY = "EUR";

    /**
     * ADJUST_CURRENCY, APPBOY_CURRENCY, FIREBASE_CURRENCY, TAG_MANAGER_CURRENCY and CURRENCY_CODE
     * are separate constants with equal values, so a change of currency means editing each of
     * them.
     */
    public static final String CURRENCY_CODE = "EUR";

    public static final String CURRENCY_SYMBOL = "€";

    /**
     * Read as a decimal pattern, "0.00" keeps exactly two decimals and at least one integer digit,
     * so 3.5 would format as 3.50.
     */
    public static final String CURRENCY_FORMAT = "0.00";

    /**
     * Kept private; callers reach the coordinates only through GET_COUNTRY_MAP_CENTER_LOCATION,
     * which passes latitude first and longitude second.
     */
    private static final double COUNTRY_MAP_CENTER_LAT = 37.983716;

    private static final double COUNTRY_MAP_CENTER_LON = 23.729310;

    public static final int COUNTRY_MAP_ZOOM = 6;

    public static final int APP_REVIEW_ORDER_LIMIT = 5;

    public static final int APP_REVIEW_FIRST_TIME_ORDER_LIMIT = 2;

    public static final boolean CRASHLYTICS_ENABLED = true;

    public static final boolean FIREBASE_ENABLED = true;

    public static final boolean ADJUST_ENABLED = true;

    public static final boolean APPBOY_ENABLED = true;

    public static final boolean TAG_MANAGER_ENABLED = true;

    public static final boolean FOOD_ALLERGY_INFORMATION = true;

    public static final boolean TOOLTIPS_ENABLED = true;

    public static final boolean PHONE_REQUIRED = false;

    public static final boolean DOORBELL_REQUIRED = true;

    public static final boolean FLOOR_REQUIRED = true;

    public static final boolean USER_NAME_LOGIN_ENABLED = false;

    public static final boolean USER_DATE_OF_BIRTH_ENABLED = false;

    public static final boolean SHOW_JALNETEC_CURRENCY_SYMBOL = true;

    public static final boolean SHOW_DELIVERY_CHARGE_PRICE_ENABLE = true;

    public static final boolean SHOW_DELIVERY_TOOLTIP = true;

    public static final boolean SHOW_ALCOHOLIC_LIMIT_LABEL = false;

    public static final Country DEFAULT_BRAND_COUNTRY = Country.GREECE;

    public static String GET_COMPANY_CALL_CENTER() {
        return COMPANY_CALL_CENTER;
    }

    public static String GET_BASE_API_ENDPOINT() {
        return API_ENDPOINT;
    }

    /**
     * Returns a new modifiable list of three hosts on each call, so a caller may change its copy
     * without affecting the next caller; the second entry writes its host as a literal and does
     * not follow DL_HOST_WEB.
     */
    public static List<String> GET_SUPPORTED_URLS() {
        return new ArrayList<>(Arrays.asList(
            DL_HOST_WEB,
            "www." + "orderapp.example",
                "aia.orderapp.example"
        ));
    }

    public static List<Language> GET_SUPPORTED_LANGUAGES() {
        List<Language> supported = new ArrayList<>();
        // The flag is checked on every call rather than once: true gives seven languages, false
        // gives only Greek and English, and Greek comes first in both lists.
        if (FeatureFlags.getMultilingual()) {
            supported.addAll(Arrays.asList(
                Language.GREEK,
                Language.ENGLISH,
                Language.GERMAN,
                    Language.ITALIAN,
                    Language.FRENCH,
                    Language.SPANISH,
                    Language.BULGARIAN));
        } else {
            supported.addAll(Arrays.asList(
                Language.GREEK,
                Language.ENGLISH));
        }
        return supported;
    }

    /**
     * Builds a new ViewLocation on every call.
     */
    public static ViewLocation GET_COUNTRY_MAP_CENTER_LOCATION() {
        return new ViewLocation(COUNTRY_MAP_CENTER_LAT, COUNTRY_MAP_CENTER_LON);
    }
}
