/*
 * Reads the language from the session, falling back to GREEK if the read throws, and swaps Russian
 * for ENGLISH when the remote flag disables it.
 */
package app.language

import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import language.Language

class AppLanguageProvider(
    private val appState: AppSession
) : LanguageProvider {

    override fun provideLanguage(): Language {
        val language = try {
            appState.language
        } catch (e: Exception) {
            Language.GREEK
        }

        if (
            language == Language.RUSSIAN &&
            !RemoteConfigFlags.instance.isRussianEnabled()
        ) {
            // Written back so later reads of the session also see English.
            appState.language = Language.ENGLISH
            return Language.ENGLISH
        }

        return language!!
    }
}
