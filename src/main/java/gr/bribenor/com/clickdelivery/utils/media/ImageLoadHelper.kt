/*
 * Guards image loads into an ImageView: the extension checks the context, its Glide validity and
 * the URL, in that order, and runs the caller's load block only when all three pass. Each failed
 * check clears the view's image and reports the reason, URL, context class and caller to
 * Crashlytics and Timber.
 */
package gr.bribenor.com.clickdelivery.utils.media

import android.content.Context
import android.widget.ImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import gr.bribenor.com.clickdelivery.utils.UiHelper
import timber.log.Timber

fun ImageView.loadIfValid(url: String?, caller: String = "unknown", onValid: () -> Unit) {
    val ctx = context

    if (ctx == null) {
        logImageLoadSkipped("context is null", url = url, context = null, caller = caller)
        // Clearing the drawable keeps the view from still showing an earlier image when this load
        // is skipped.
        setImageDrawable(null)
        return
    }

    if (!UiHelper.isValidGlideContext(ctx)) {
        logImageLoadSkipped("context is invalid (destroyed/finishing)", url = url, context = ctx, caller = caller)
        setImageDrawable(null)
        return
    }

    // The literal string "null" is rejected like an empty URL, so url = "null" is logged with this
    // reason.
    if (url.isNullOrEmpty() || url == "null") {
        logImageLoadSkipped("url is null/empty/invalid", url = url, context = ctx, caller = caller)
        setImageDrawable(null)
        return
    }

    onValid()
}

fun logImageLoadSkipped(
    reason: String,
    url: String?,
    context: Context?,
    caller: String = "unknown"
) {
    val contextName = context?.javaClass?.simpleName ?: "null"

    val msg = buildString {
        append("[$caller] Image load skipped: $reason\n")
        append("url: $url\n")
        append("context: $contextName")
    }

    // Crashlytics custom keys
    FirebaseCrashlytics.getInstance().apply {
        setCustomKey("image_skip_reason", reason)
        setCustomKey("image_skip_url", url ?: "null")
        setCustomKey("image_skip_context", contextName)
        setCustomKey("image_skip_caller", caller)

        recordException(Throwable(msg))
    }

    // Also log via Timber
    Timber.w(Throwable(msg))
}
