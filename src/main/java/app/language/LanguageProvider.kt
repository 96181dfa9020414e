package app.language

import language.Language

/**
 * Source of the app language. Missing from the tree; written from its implementer
 * (AppLanguageProvider) and caller (LocaleHelper), with only the member they use.
 */
interface LanguageProvider {
    fun provideLanguage(): Language
}
