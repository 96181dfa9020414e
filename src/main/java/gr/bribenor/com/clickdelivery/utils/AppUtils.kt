/*
 * Shared stateless helpers: brand checks against the build flavor, dp/sp/px conversions based on
 * the system display metrics, keyboard show and hide, price and time formatting, HTML and text
 * cleanup, Greek-to-Latin transliteration, and a few intent, date, JSON and hashing helpers. Every
 * member is @JvmStatic, so Java callers can use them as plain static calls.
 */
package gr.bribenor.com.clickdelivery.utils

import gr.bribenor.com.clickdelivery.AppBrand
import gr.bribenor.com.clickdelivery.BuildConfig
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.graphics.Typeface
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import org.json.JSONObject
import java.text.DecimalFormat
import java.text.Normalizer
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Written from its callers (the class was missing from the tree): unit conversions, keyboard,
 * text and number formatting shared by the screens.
 */
object AppUtils {

    @JvmStatic
    fun isFoodyFlavor(): Boolean = BuildConfig.FLAVOR_E == AppBrand.FOODY

    @JvmStatic
    val isEfoodFlavor: Boolean
        get() = BuildConfig.FLAVOR_E == AppBrand.EFOOD

    // These two brands are not among AppBrand's, so this build is never one of them.
    @JvmStatic
    fun isDonesiFlavor(): Boolean = false

    @JvmStatic
    fun isPauzaFlavor(): Boolean = false


    /**
     * This is the system's display metrics, not a given context's, so any per-context display
     * configuration is ignored.
     */
    private val displayMetrics get() = Resources.getSystem().displayMetrics

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.625 gives 7.875, which rounds to 8. The Float
     * overload does not round.
     */
    @JvmStatic
    fun convertDpToPixel(dp: Int): Int = (dp * displayMetrics.density).roundToInt()

    @JvmStatic
    fun convertDpToPixel(dp: Float): Float = dp * displayMetrics.density

    @JvmStatic
    fun convertSpToPixel(sp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), displayMetrics).roundToInt()

    @JvmStatic
    fun convertPixelToDb(px: Int): Int = (px / displayMetrics.density).roundToInt()

    @JvmStatic
    fun convertPixelsToDp(px: Int): Float = px / displayMetrics.density

    @JvmStatic
    fun getAttributeDimension(context: Context, attr: Int): Int {
        val value = TypedValue()
        // Returns 0 if the theme does not define the attribute.
        if (!context.theme.resolveAttribute(attr, value, true)) return 0
        return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
    }

    /**
     * Trims first, then keeps at most 100 characters. Null stays null.
     */
    @JvmStatic
    fun trimString(value: String?): String? = value?.trim()?.take(100)

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isEmpty(map: Map<*, *>?): Boolean = map == null || map.isEmpty()

    @JvmStatic
    fun closeKeyboard(view: View?) {
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the keyboard of the activity's focused view (BaseActivity.hideKeyboard). */
    @JvmStatic
    fun closeKeyboard(activity: android.app.Activity?) {
        // If nothing has focus, the decor view's window token is used to hide the keyboard.
        closeKeyboard(activity?.currentFocus ?: activity?.window?.decorView)
    }

    @JvmStatic
    fun openKeyboard(view: View?) {
        view ?: return
        // Focus is requested before showSoftInput, because the input method only shows for the
        // focused view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Uses the default locale's decimal separator and always shows two decimals: 3.5 becomes
     * "3.50", or "3,50" under a comma locale.
     */
    @JvmStatic
    fun formatPrice(price: Double): String = DecimalFormat("0.00").format(price)

    // Overloads for the Int, Float and text prices the text-view extensions pass.
    @JvmStatic
    fun formatPrice(price: Int): String = formatPrice(price.toDouble())

    @JvmStatic
    fun formatPrice(price: Float): String = formatPrice(price.toDouble())

    /** A price that is not a number formats as 0.00. */
    @JvmStatic
    fun formatPrice(price: String?): String = formatPrice(price?.toDoubleOrNull() ?: 0.0)

    @JvmStatic
    fun formatJalnetecPrice(price: Double): String = formatPrice(price)

    @JvmStatic
    fun formatJalnetecPrice(price: Int): String = formatPrice(price.toDouble())

    @JvmStatic
    fun formatNumber(number: Double, pattern: String): String = DecimalFormat(pattern).format(number)

    @JvmStatic
    fun formatMillisToMinutesSeconds(millis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        // Takes the seconds left after whole minutes. 125000 ms gives 2 minutes and 5 seconds,
        // "02:05". Minutes are not capped at 59, so one hour gives "60:00".
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes)
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }

    @JvmStatic
    fun getText(context: Context?, resId: Int, vararg args: Any?): CharSequence {
        context ?: return ""
        // With no args, the string is read without formatting, so a lone '%' in it cannot break.
        // The result is parsed as HTML.
        val text = if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)
        return fromHtml(text)
    }

    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun stripHtml(html: String, removeBetween: Boolean): String {
        // Drops an opening tag, its text and a closing tag, but only where no other tag sits
        // between them: "<b>x</b>y" becomes "y". fromHtml then removes the remaining tags and
        // decodes entities.
        val text = if (removeBetween) html.replace(Regex("<[^>]*>[^<]*</[^>]*>"), "") else html
        return fromHtml(text).toString().trim()
    }

    @JvmStatic
    fun setTextWithBoldString(textView: TextView, boldText: String?) {
        // A null input shows empty text. Otherwise the whole string is bold.
        val builder = SpannableStringBuilder(boldText ?: "")
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = builder
    }

    /**
     * NFD splits letters from their accents, which are then removed: "ά" becomes "α".
     */
    @JvmStatic
    fun removeDiacriticalMarks(value: String): String =
        Normalizer.normalize(value, Normalizer.Form.NFD).replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")

    /**
     * GREEK and LATIN are matched by index, 25 entries each. Only the listed lowercase letters are
     * replaced. Uppercase and accented characters pass through unchanged.
     */
    private val GREEK = "αβγδεζηθικλμνξοπρσςτυφχψω"
    private val LATIN = arrayOf("a", "v", "g", "d", "e", "z", "i", "th", "i", "k", "l", "m", "n", "x", "o", "p", "r", "s", "s", "t", "y", "f", "ch", "ps", "o")

    @JvmStatic
    fun transliterate(value: String): String {
        val builder = StringBuilder()
        for (c in value) {
            val index = GREEK.indexOf(c)
            builder.append(if (index >= 0) LATIN[index] else c.toString())
        }
        return builder.toString()
    }

    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    @JvmStatic
    fun startDialerActivity(context: Context?, phone: String?) {
        // Does nothing for a null context or an empty number. ACTION_DIAL only opens the dialer
        // with the number filled in.
        if (context == null || phone.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        // NEW_TASK lets a non-activity context start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun getVersionDescription(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // Gives versionName with the long version code in brackets, for example "1.2 (45)".
        return "${info.versionName} (${info.longVersionCode})"
    }

    @JvmStatic
    fun getDiffYears(first: Calendar, last: Calendar): Int {
        // Subtracts one year when the later date's day of year comes before the earlier one's. For
        // example, day 100 of 2000 to day 50 of 2010 gives 9.
        var diff = last.get(Calendar.YEAR) - first.get(Calendar.YEAR)
        if (first.get(Calendar.DAY_OF_YEAR) > last.get(Calendar.DAY_OF_YEAR)) diff--
        return diff
    }

    @JvmStatic
    fun jsonObjectParamsToBundle(params: JSONObject?, bundle: Bundle?): Bundle? {
        // A null params returns the given bundle unchanged, even if it is null. Otherwise the
        // values are written into that bundle, or into a new one if it is null.
        params ?: return bundle
        val result = bundle ?: Bundle()
        for (key in params.keys()) {
            when (val value = params.opt(key)) {
                is Int -> result.putInt(key, value)
                is Long -> result.putLong(key, value)
                is Double -> result.putDouble(key, value)
                is Boolean -> result.putBoolean(key, value)
                // JSON nulls are skipped. Nested objects, arrays and other types are stored as
                // their toString text.
                null, JSONObject.NULL -> Unit
                else -> result.putString(key, value.toString())
            }
        }
        return result
    }

    /**
     * Hashes the UTF-8 bytes of the string and writes each of the 16 digest bytes as two lowercase
     * hex digits, giving 32 characters.
     */
    @JvmStatic
    fun md5(value: String): String =
        java.security.MessageDigest.getInstance("MD5").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
