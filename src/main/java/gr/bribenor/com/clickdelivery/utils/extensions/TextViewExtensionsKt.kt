/*
 * Extension functions that put formatted values into Android TextViews and set their visibility,
 * plus helpers that turn ViewText models and HTML into displayable text. The price setters fill
 * the StringResourceIds.price template with AppUtils formatting and then show the view; the
 * prefixed versions put a caller string in front. Text changes can be animated as fade out,
 * replace, fade in, for plain or styled text. Other helpers change paint flags, typefaces, link
 * spans, icon tints and text colour, and fall back to theme colours when input is missing or
 * malformed.
 */
@file:JvmName("TextViewExtensionsKt")

package gr.bribenor.com.clickdelivery.utils.extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import com.bribenor.domain.model.models_from_main_project.CartProduct

import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.StyleResources
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.BadgeUtils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

import app.theme3.ThemeHelper

/**
 * Fades the view out, swaps in newText, then fades it back in. With the default duration of 700,
 * the fade-out takes 350 ms and the fade-in takes 700 ms. onTextChanged fires when the fade-out
 * ends, which is before the fade-in finishes.
 */
@SuppressLint("Recycle")
fun TextView.animateTextChange(
        duration: Long = 700,
        newText: String,
        onTextChanged: ((String) -> Unit)? = null
) {
    // Nothing happens when the current text already equals newText, so repeated calls with the
    // same value don't restart the animation.
    if (text == null || text != newText) {
        text?.let {
            val anim = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, .0f)
            anim.duration = duration / 2
            anim.interpolator = AccelerateInterpolator()
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                // The text is swapped only here, after the view is fully transparent. Cancelling
                // an Android Animator still delivers onAnimationEnd, so a cancelled fade-out still
                // swaps the text and starts the fade-in.
                override fun onAnimationEnd(animation: Animator) {
                    text = newText
                    val anim = ObjectAnimator.ofFloat(this@animateTextChange, View.ALPHA, .0f, 1f)
                    anim.duration = duration
                    anim.interpolator = DecelerateInterpolator()
                    anim.start()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            // This second listener on the fade-out animator reports the change separately from the
            // text swap. It runs in the order listeners were added, so the text is already set
            // when the callback runs.
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    onTextChanged?.invoke(newText)
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            anim.start()
        } ?: run {
            text = newText
            onTextChanged?.invoke(newText)
        }
    }
}

/**
 * Same fade-out, swap, fade-in sequence for styled text, for example the result of getHtmlText.
 * onTextChanged receives the Spanned value.
 */
@SuppressLint("Recycle")
fun TextView.animateTextChange(
        duration: Long = 700,
        newText: Spanned,
        onTextChanged: ((Spanned) -> Unit)? = null
) {
    if (text == null || text != newText) {
        text?.let {
            val anim = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, .0f)
            anim.duration = duration / 2
            anim.interpolator = AccelerateInterpolator()
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    text = newText
                    val anim = ObjectAnimator.ofFloat(this@animateTextChange, View.ALPHA, .0f, 1f)
                    anim.duration = duration
                    anim.interpolator = DecelerateInterpolator()
                    anim.start()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    onTextChanged?.invoke(newText)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            anim.start()
        } ?: run {
            text = newText
            onTextChanged?.invoke(newText)
        }
    }
}

fun TextView.clearDrawables() {
    // Passing 0 for all four resource ids clears the start, top, end and bottom compound
    // drawables.
    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
}

fun TextView.setProductPrice(price: Int) {
    context?.let {
        text = it.getString(StringResourceIds.price, AppUtils.formatPrice(price))
        visible(true)
    }
}


/**
 * Material names take priority over the description: the description is used only when the
 * materials list is null or empty. The view is hidden when neither is present.
 */
fun TextView.setProductMaterials(cartProduct: CartProduct?) {
    when {
        cartProduct?.materials.isNullOrEmpty().not() -> {
            // Each material is looked up in materialNames, and a missing name becomes an empty
            // string. The names are then collected and joined with ", ". For example, a single
            // material with no name joins to "", so the view is hidden.
            val s: Single<String> = Observable
                    .fromIterable(cartProduct?.materials ?: emptyList())
                    .map { cartProduct?.materialNames?.get(it) ?: "" }
                    .filter(AlwaysTrueFilter)
                    .toList()
                    .map(MaterialNamesJoiner::apply)

            // No scheduler is applied, so the chain runs synchronously inside subscribeBy.
            // onSuccess or onError has already run by the time dispose is called.
            s.subscribeBy(
                    onError = {
                        visible(false)
                    }, onSuccess = {
                visible(it.isBlank().not())
                // set text
                setTranslatableText(it)
            }
            ).dispose()
        }
        cartProduct?.description.isNullOrBlank().not() -> {
            Timber.d(cartProduct?.description)
            // set text
            setTranslatableText(cartProduct?.description)
            visible(true)
        }
        else -> {
            visible(false)
        }
    }
}

/**
 * Each product name goes on its own line. A null list hides the view, but an empty list still
 * shows it with empty text.
 */
fun TextView.setOffersProductString(list: List<CartProduct>?) {
    if (list != null) {
        val stringList: MutableList<String> = mutableListOf()
        list.forEach { cartProduct ->
            stringList.addAll(listOf(cartProduct.name))
        }
        val joined = TextUtils.join("\n", stringList)
        visible(true)
        // set text
        setTranslatableText(joined)
    } else {
        visible(false)
    }
}

/**
 * Null or blank text clears the view and applies defaultVisibility, which is GONE unless the
 * caller passes INVISIBLE or VISIBLE. Any other text is shown and made visible.
 */
fun TextView.updateText(
        text: CharSequence?,
        defaultVisibility: Int = View.GONE
) {
    if (text.isNullOrBlank()) {
        this.text = ""
        visibility = defaultVisibility
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}

fun TextView.setText(text: ViewText) {
    context?.let {
        this.text = text.getStringText(it)
    }
}

fun Context.getStringText(viewText: ViewText?): String = viewText.getStringText(this)

/**
 * A ViewTextString gives its literal text. A ViewTextStringResource formats its resource with its
 * arguments spread as varargs. Null or any other subtype gives an empty string.
 */
fun ViewText?.getStringText(context: Context): String =
        when (this) {
            is ViewTextString -> this.text
            is ViewTextStringResource -> context.getString(
                    this.textRes,
                    *this.arguments.toTypedArray()
            )
            else -> ""
        }

fun TextView.setProductPrice(price: Double) {
    context?.let {
        text = it.getString(StringResourceIds.price, AppUtils.formatPrice(price))
        visible(true)
    }
}

fun TextView.setProductPrice(price: Float) {
    context?.let {
        text = it.getString(StringResourceIds.price, AppUtils.formatPrice(price))
        visible(true)
    }
}

/**
 * The same formatted price is also announced to accessibility services, so screen readers hear a
 * change that appears without focus moving.
 */
fun TextView.setProductPrice(price: String?) {
    context?.let {
        text = it.getString(StringResourceIds.price, AppUtils.formatPrice(price))
        visible(true)
        announceForAccessibility(it.getString(StringResourceIds.price, AppUtils.formatPrice(price)))
    }
}


/**
 * The text is set before the strike-through is applied, and the view is shown first.
 */
fun TextView.setProductPriceBeforeDiscount(price: Double) {
    context?.let {
        visible(true)
        text = it.getString(StringResourceIds.price, AppUtils.formatPrice(price))
        BadgeUtils.addStrikeThrough(this)
    }
}

fun TextView.setProductPriceBeforeDiscount(price: Double, prefix: String?) {
    context?.let {
        visible(true)
        // With a null prefix, the safe call gives null and the TextView shows empty text, even
        // though the view is made visible.
        text = prefix?.plus(it.getString(StringResourceIds.price, AppUtils.formatPrice(price)))
        BadgeUtils.addStrikeThrough(this)
    }
}

/**
 * A null price is formatted as 0.0. As in the other prefixed setters, a null prefix leaves the
 * text empty.
 */
fun TextView.setProductPrice(price: Int?, prefix: String?) {
    context?.let {
        text =
                prefix?.plus(it.getString(StringResourceIds.price, AppUtils.formatPrice(price?.toDouble() ?: 0.0)))

        visible(true)
    }
}

fun TextView.setProductPrice(price: Double, prefix: String?) {
    context?.let {
        text =
                prefix?.plus(it.getString(StringResourceIds.price, AppUtils.formatPrice(price)))
        visible(true)
    }
}


fun TextView.setProductPrice(price: String?, prefix: String?) {
    context?.let {
        text = prefix?.plus(it.getString(StringResourceIds.price, AppUtils.formatPrice(price)))
        visible(true)
    }
}


/**
 * The caller chooses the string template through stringRes, and AppUtils.formatJalnetecPrice fills
 * its argument.
 */
fun TextView.setJalnetecPrice(stringRes: Int, price: Int) {
    context?.let {
        text = it.getString(stringRes, AppUtils.formatJalnetecPrice(price))
        visible(true)
    }
}

/**
 * A positive rating is formatted with the "0.0" pattern, and any comma is replaced by a dot, so a
 * locale result of "4,5" is shown as "4.5". A null, zero or negative rating shows the new_rating
 * string when showNewRating is true and "-" otherwise. The view is made visible in every case.
 */
fun TextView.setRating(rating: Double?, showNewRating: Boolean) {
    val formattedRating = when {
        (rating ?: 0.0) > 0 -> {
            val temp = AppUtils.formatNumber(rating ?: 0.0, "0.0")
            temp.replace(',', '.')
        }
        else                -> {
            if (showNewRating) context.getString(StringResourceIds.new_rating)
            else
                "-"
        }
    }
    text = formattedRating
    visible(true)
}

fun TextView.setTextStyleRegularAndGrey() {
    setTextAppearance(context, StyleResources.Text_Medium_Secondary)
}

fun TextView.setTextStyleRegularAndGreyDark() {
    setTextAppearance(context, StyleResources.Text_Medium)
}

fun TextView.setTextStyleBoldAndGreyDark() {
    setTextAppearance(context, StyleResources.Text_Medium_Bold)
}

fun TextView.setHtml(html: String?) {
    text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
}

/**
 * The lookahead counts only word characters that directly follow, so "1234567812345678" becomes
 * "************5678". Spaces or dashes split the number into runs that are checked separately, and
 * any run of four or fewer characters stays unmasked. A null number sets null text.
 */
fun TextView.setCreditCartNumberWithMask(creditCardNumber: String?) {
    // Masks every character except the last four
    text =
            creditCardNumber?.let { Regex("\\w(?=\\w{4})").replace(it, "*") }
}

fun TextView.addUnderline() {
    this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
}


fun TextView.removeUnderlinesFromUrlSpans() {
    // valueOf returns the same object when the text already is a SpannableString, otherwise a
    // copy; the edited spans are set back on the view after the loop.
    val s: SpannableString = SpannableString.valueOf(text)
    // Each span's start and end are read before removeSpan, because a detached span no longer
    // reports its position.
    val spans: Array<URLSpan> = s.getSpans(0, s.length, URLSpan::class.java)

    for (span in spans) {
        val start = s.getSpanStart(span)
        val end = s.getSpanEnd(span)
        s.removeSpan(span)
        // The replacement span keeps the original URL, so clicks behave the same, and only the
        // underline is turned off when it is drawn.
        val span = object : URLSpan(span.url) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        s.setSpan(span, start, end, 0)
    }
    // Setting the text again is needed when valueOf made a copy; otherwise the new spans would
    // never reach the view.
    text = s
}


fun TextView.addStrikeThrough() {
    this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}


fun TextView.removeStrikeThrough() {
    // Only the strike-through bit is cleared; underline and other paint flags stay as they were.
    this.paintFlags = this.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}


/**
 * Unlike updateText, the hidden case leaves the previous text in place and only changes
 * visibility.
 */
fun TextView.setTextOrHide(text: String?, defaultVisibilityIfHidden: Int = View.GONE) {
    if (text.isNullOrBlank().not()) {
        this.text = text
        visibility = View.VISIBLE
    } else {
        visibility = defaultVisibilityIfHidden
    }
}

/**
 * Every compound drawable that is present is tinted with the theme colour resolved from attrResId.
 * SRC_IN keeps each drawable's shape and alpha and replaces its colour; missing drawable slots are
 * skipped.
 */
fun TextView.updateIconTintColor(attrResId: Int) {
    compoundDrawables.forEach { drawable ->
        drawable?.let {
            val color = with(ThemeHelper) {
                context.getThemeColor(attrResId)
            }
            drawable.colorFilter =
                    PorterDuffColorFilter(
                            color,
                            PorterDuff.Mode.SRC_IN
                    )
        }
    }
}


/**
 * A new SimpleDateFormat is created on each call, using the device's default locale.
 */
fun TextView.setDatetoText(format: String, date: Date) {
    val formatter: SimpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
    text = formatter.format(date)
}


/**
 * Inside run, this refers to the current typeface. BOLD keeps that family and makes it bold;
 * otherwise a normal style is derived from it. Strike-through is added or removed in the same
 * call. A null or empty list resets the text to normal with no strike-through.
 */
fun TextView.setTypeFaceBasedOnString(styleAttributes: List<String>?) {
    if (styleAttributes.isNullOrEmpty().not()) {
        typeface.run {
            if (styleAttributes?.contains(TextStyle.BOLD.styleString) == true) {
                setTypeface(this, Typeface.BOLD)
            } else {
                setTypeface(Typeface.create(this, Typeface.NORMAL), Typeface.NORMAL)
            }
            if (styleAttributes?.contains(TextStyle.STRIKE_THOUGH.styleString) == true) {
                addStrikeThrough()
            } else {
                removeStrikeThrough()
            }
        }
    } else {
        setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)
        removeStrikeThrough()
    }
}

fun TextView.setTextColorSafely(
        webColorCode: String?,
        defaultColorResId: Int
) {
    // Only "#" followed by exactly six hex digits is accepted. Shorter forms such as "#FFF" and
    // eight-digit forms with alpha fall back to the theme colour.
    val pattern = Regex("^#([A-Fa-f0-9]{6})$")
    if (webColorCode.isNullOrEmpty()
                    .not() && pattern.matches(webColorCode.orEmpty())
    ) {
        // Valid hex color
        setTextColor(Color.parseColor(webColorCode))
    } else {
        // Invalid or null, set default
        setTextColor(
                with(ThemeHelper) {
                    // defaultColorResId is resolved as a theme attribute through ThemeHelper, not
                    // read as a colour resource.
                    context.getThemeColor(defaultColorResId)
                }
        )
    }
}

/**
 * Converts HTML to styled text in compact mode, for example to pass to the Spanned overload of
 * animateTextChange.
 */
fun String.getHtmlText(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
}
