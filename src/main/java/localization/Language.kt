/*
 * Maps each Language value to Android resource ids: an optional label for AI-generated text, a
 * flag drawable and a display name. Each function is a when over the enum with no else branch, so
 * every language must have an entry in all three.
 */
package localization

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import gr.bribenor.com.clickdelivery.AppBrand
import gr.bribenor.com.clickdelivery.BuildConfig
import gr.bribenor.com.clickdelivery.R
import language.Language

/**
 * Returns a nullable string id. English and Greek always get null, and Russian gets null unless
 * the build flavor is FOODY. The other languages always get their AI string.
 */
@StringRes
fun Language.currentAiGeneratedTextResId() = when (this) {
    Language.ENGLISH -> null
    Language.GREEK -> null
    Language.RUSSIAN -> {
        if (BuildConfig.FLAVOR_E == AppBrand.FOODY) R.string.language_russian_ai else null
    }

    Language.GERMAN -> R.string.language_german_ai
    Language.ITALIAN -> R.string.language_italian_ai
    Language.FRENCH -> R.string.language_french_ai
    Language.SPANISH -> R.string.language_spanish_ai
    Language.BULGARIAN -> R.string.language_bulgarian_ai
}

@DrawableRes
fun Language.getFlagIcon() = when (this) {
    Language.ENGLISH -> R.drawable.ic_flag_gb
    Language.GREEK -> R.drawable.ic_flag_gr
    Language.RUSSIAN -> R.drawable.ic_flag_ru
    Language.GERMAN -> R.drawable.ic_flag_de
    Language.ITALIAN -> R.drawable.ic_flag_it
    Language.FRENCH -> R.drawable.ic_flag_fr
    Language.SPANISH -> R.drawable.ic_flag_es
    Language.BULGARIAN -> R.drawable.ic_flag_bg
}

@StringRes
fun Language.getName() = when (this) {
    Language.ENGLISH -> R.string.language_english
    Language.GREEK -> R.string.language_greek
    Language.RUSSIAN -> R.string.language_russian
    Language.GERMAN -> R.string.language_german
    Language.ITALIAN -> R.string.language_italian
    Language.FRENCH -> R.string.language_french
    Language.SPANISH -> R.string.language_spanish
    Language.BULGARIAN -> R.string.language_bulgarian
}
