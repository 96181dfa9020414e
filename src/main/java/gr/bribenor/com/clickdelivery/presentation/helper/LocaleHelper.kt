/*
 * Resolves the app language through a replaceable LanguageProvider and applies it as the JVM
 * default locale and as the configuration of a context's resources. It also builds a locale that
 * pairs the language with the configured brand country, and reads the device's own language
 * separately from the app's.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import java.util.Locale
import language.Language
import app.language.AppLanguageProvider
import app.language.LanguageProvider
import timber.log.Timber

object LocaleHelper {

    /**
     * Defaults to an AppLanguageProvider over the AppSession singleton; setLanguageProvider swaps
     * it, and every later getLanguage call uses the new one.
     */
    private var languageProvider: LanguageProvider = AppLanguageProvider(AppSession.getInstance())

    /**
     * Builds a fresh Configuration holding only the locale and layout direction; on API 26 and up
     * it also replaces the process-wide default LocaleList.
     */
    private fun getLocalizedConfiguration(locale: Locale) =
        Configuration().apply {
            setLayoutDirection(locale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setLocale(locale)
                LocaleList(locale).also { localeList ->
                    LocaleList.setDefault(localeList)
                    setLocales(localeList)
                }
            } else {
                setLocale(locale)
            }
        }

    /**
     * Updates the given context's resources in place and returns the same instance.
     * Locale.setDefault runs first, so both the JVM and the resources use this language.
     */
    fun applyLocalizedContext(context: Context): Context {
        val locale = Locale(getLanguage().value)
        Locale.setDefault(locale)
        val localizedConfiguration = getLocalizedConfiguration(locale)
        context.resources.updateConfiguration(localizedConfiguration, context.resources.displayMetrics)
        return context
    }

    fun getCountryLocale(): Locale {
        // Takes the language from getLocaleValue rather than value, and the country always from
        // AppConfig.DEFAULT_BRAND_COUNTRY, never from the device.
        return Locale(getLanguage().getLocaleValue(), AppConfig.DEFAULT_BRAND_COUNTRY.localeValue)
    }

    fun getLanguage(): Language = languageProvider.provideLanguage()

    fun getLocaleFromConfiguration(configuration: Configuration): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and up the first entry of the LocaleList is the primary locale.
            configuration.locales[0]
        } else {
            configuration.locale
        }
    }

    /**
     * Reads the device configuration, not the app's overridden one; any exception during the
     * lookup makes the result null.
     */
    fun getSystemLanguage(): Language? {
        return try {
            val systemConfiguration = Resources.getSystem().configuration
            val localeString = getLocaleFromConfiguration(systemConfiguration).language
            Timber.d("LANGUAGE > SYSTEM > $localeString")
            Language.getEnumByString(localeString)
        } catch (e: Exception) {
            null
        }
    }

    fun setLanguageProvider(languageProvider: LanguageProvider) {
        this.languageProvider = languageProvider
    }
}
