package translator

import language.Language
import translation.TranslatorsState

/**
 * An on-device text translator (missing from the tree; members as NoOpTranslator, the one in the
 * tree, implements them).
 */
interface Clearable {
    fun shouldTryToTranslate(text: String): Boolean

    fun setup(targetLanguage: Language, applyToTranslator: Boolean)

    fun clear(applyToTranslator: Boolean)

    /** The translators' download state, or null when the translator has none. */
    fun getTranslatorsState(): TranslatorsState?

    fun translateText(
        translationId: String,
        text: String,
        forceNotHide: Boolean,
        onTranslationReady: (String, String) -> Unit
    )

    fun getPlaceholder(): String?

    fun needsTranslation(text: String): Boolean
}
