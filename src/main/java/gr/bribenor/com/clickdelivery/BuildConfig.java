package gr.bribenor.com.clickdelivery;

import language.Language;

/**
 * Build settings of this build (Gradle writes this class; the build here has none): the HMS release
 * build of the first brand of AppBrand, whose default language is Greek.
 */
public final class BuildConfig {
  public static final Language DEFAULT_LANGUAGE = Language.GREEK;

  public static final AppBrand FLAVOR_E = AppBrand.EFOOD;

  public static final String VERSION_NAME = "10.2.0";

  public static final int VERSION_CODE = 1726;
}
