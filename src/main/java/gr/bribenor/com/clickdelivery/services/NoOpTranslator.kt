/*
 * A Clearable that never translates. Both checks return false, setup and clear do nothing, the
 * state and the placeholder are null, and translateText never calls onTranslationReady, so callers
 * waiting on it get no result.
 */
package gr.bribenor.com.clickdelivery.services

import language.Language
import translation.TranslatorsState
import translator.Clearable

object NoOpTranslator : Clearable {
    override fun shouldTryToTranslate(text: String): Boolean = false
    override fun setup(targetLanguage: Language, applyToTranslator: Boolean) {
    }
    override fun clear(applyToTranslator: Boolean) {
    }
    override fun getTranslatorsState(): TranslatorsState? = null
    override fun translateText(
        translationId: String,
        text: String,
        forceNotHide: Boolean,
        onTranslationReady: (String, String) -> Unit
    ) {
    }
    override fun getPlaceholder(): String? = null
    override fun needsTranslation(text: String): Boolean = false
}
