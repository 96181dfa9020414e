package app.language

import language.Language

/**
 * Source of the app language (missing from the tree; written from its implementer
 * AppLanguageProvider and its caller LocaleHelper).
 */
interface LanguageProvider {
    fun provideLanguage(): Language
}
