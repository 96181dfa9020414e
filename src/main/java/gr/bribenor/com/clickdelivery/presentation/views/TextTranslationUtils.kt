/*
 * Puts text on a TextView, or hands it to a callback instead, passing it through a translator when
 * needed. Each translation request tags the view with a fresh random id. A result is applied only
 * while that tag still matches, so a later call on the same view supersedes an earlier pending
 * one.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.widget.TextView
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.services.NoOpTranslator
import language.Language
import timber.log.Timber
import java.util.UUID

fun TextView.setTranslatableText(
    text: String?,
    force: Boolean = false,
    callback: ((String?) -> Unit)? = null
) {

    // A Greek session language, or text the translator says needs no translation, is delivered at
    // once without tagging the view.
    if (text != null && (AppSession.getInstance().language == Language.GREEK || !NoOpTranslator.needsTranslation(text))) {

        callback?.run { invoke(text) } ?: run { this@setTranslatableText.text = text }
        return
    }

    if (text == null) {
        callback?.run { invoke(null) }
        return
    }

    val callbackId = UUID.randomUUID().toString()
    this@setTranslatableText.setTag(ViewIds.translation_text, callbackId)

    // While a translation is attempted, the view shows a placeholder unless a callback owns the
    // text. Otherwise the untranslated text is shown first.
    if (NoOpTranslator.shouldTryToTranslate(text)) {
        val loadingText = NoOpTranslator.getPlaceholder()

        if (callback == null) {
            this@setTranslatableText.text = loadingText
        }
    } else if (callback != null) callback.invoke(text)
    else this@setTranslatableText.text = text

    NoOpTranslator.translateText(callbackId, text, force) { id, result ->
        applyTranslation(callback, id, result)
    }
}

private fun TextView.applyTranslation(
    callback: ((String?) -> Unit)?,
    id: String,
    result: String
) {
    val currentId = this@applyTranslation.getTag(ViewIds.translation_text)

    // Only the most recent translation request for this view may update it
    if (currentId == id) {
        Timber.d("Applying translation for $id: $result")

        callback?.invoke(result) ?: run {
            this@applyTranslation.text = result
        }

        // Clearing the tag makes any repeated result for this id be skipped as outdated.
        this@applyTranslation.setTag(ViewIds.translation_text, null)
    } else

        Timber.w("Skipping outdated translation. current=$currentId, callback=$id")
}
