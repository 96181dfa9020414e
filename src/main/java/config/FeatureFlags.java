package config;

/**
 * Build-time feature switches (missing from the tree; written from its one caller, AppConfig).
 * STAND-IN: the flag's per-build value is unknown, so getMultilingual() gives false and
 * AppConfig.GET_SUPPORTED_LANGUAGES keeps its two-language list (Greek, English).
 */
public final class FeatureFlags {
    private FeatureFlags() {}

    public static boolean getMultilingual() {
        return false;
    }
}
