/*
 * Collects small extension helpers for the UI layer. Most of them change the receiver view in
 * place and return nothing. The shadow helpers build a LayerDrawable from a gradient layer and a
 * coloured face layer, then assign it as the background. singleClick wraps a click listener in an
 * RxJava Flowable. Its throttle reads and writes one last-click time kept in
 * ClickThrottle.INSTANCE, so a tap on one view can suppress a tap on another within the window.
 * The Uri helpers query the content resolver, and every failure turns into a fallback string
 * instead of an exception.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.provider.OpenableColumns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView

import com.google.firebase.crashlytics.FirebaseCrashlytics

import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

import java.lang.ref.WeakReference
import java.util.Locale

import timber.log.Timber

import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor

/**
 * Extensions on [View] class and sub classes
 */

/**
 * Shows or hides a [View]
 *
 * @param boolean : true for View.VISIBLE, false for [visibilityVal]
 * @param visibilityVal : Defaults to [View.GONE]
 */
fun View?.visible(boolean: Boolean, visibilityVal: Int = View.GONE) {
    // With false and the default argument the view becomes GONE; pass View.INVISIBLE to keep its
    // space instead.
    val visibility = if (boolean) View.VISIBLE else visibilityVal
    // Returns early when the view already has the target value, so repeated calls write nothing;
    // on a null receiver this compares null with an int, which is false, and the safe-call
    // assignment below is a no-op.
    if (this?.visibility == visibility) return
    this?.visibility = visibility
}

fun View.addRipple() {
    with(TypedValue()) {
        // Fills this TypedValue from the theme; resourceId is read from it next, so the resolve
        // must come first.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
        setBackgroundResource(resourceId)
    }
}

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    // Only views whose parent gave them margin-capable params are changed; any other view is left
    // as it is, with no error.
    if (this.layoutParams is ViewGroup.MarginLayoutParams) {
        val p = this.layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(left, top, right, bottom)
        // The params object is mutated in place, so the new margins only take effect after a
        // layout request.
        this.requestLayout()
    }
}

fun View.addShadow(
        radiusRes: Int = ClickDeliveryDimens.generic_medium_horizontal_spacing,
        elevationRes: Int = ClickDeliveryDimens.generic_medium_horizontal_spacing,
        shadowAlignment: AnchorPosition = AnchorPosition.TOP,
        @ColorInt shadowColor: Int = Color.WHITE
) {
    clipToOutline = false

    // Elevation is truncated to whole pixels because layer insets take ints, while the radius
    // stays a float for the corner array.
    val elevation = this.context.resources.getDimension(elevationRes).toInt()
    val radius = this.context.resources.getDimension(radiusRes)
    var leftElevation: Int
    var topElevation: Int
    var bottomElevation: Int
    // Eight radii, an x and y pair per corner in top-left, top-right, bottom-right, bottom-left
    // order, so only the top corners are rounded whatever the alignment.
    val corners = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
    val padding = Rect()
    padding.top = 0
    padding.bottom = 0
    padding.left = 0
    padding.right = 0

    // TOP shifts the face down by elevation and pads its top, and BOTTOM does the same at the
    // bottom; FLOATING insets the left, top and bottom but adds no padding, and no case insets the
    // right side.
    when (shadowAlignment) {
        AnchorPosition.TOP -> {
            leftElevation = 0
            topElevation = elevation
            bottomElevation = 0
            padding.top = elevation
        }

        AnchorPosition.BOTTOM -> {
            leftElevation = 0
            topElevation = 0
            bottomElevation = elevation
            padding.bottom = elevation
        }

        AnchorPosition.FLOATING -> {
            leftElevation = elevation
            topElevation = elevation
            bottomElevation = elevation
        }
    }

    val innerR = RoundRectShape(corners, null, corners)

    val shadowDrawable = ShapeDrawable()
    shadowDrawable.paint.color = shadowColor
    setLayerType(View.LAYER_TYPE_SOFTWARE, shadowDrawable.paint)
    shadowDrawable.shape = innerR
    shadowDrawable.setPadding(padding)

    // The gradient runs vertically from y=0 to y=elevation and clamps past it, whatever width and
    // height are passed in; with elevation 8px the colour ramps between 2.4px and 6.4px (stops 0.3
    // and 0.8) and holds the end colour below that.
    val gradient = object : ShapeDrawable.ShaderFactory() {
        override fun resize(width: Int, height: Int): Shader {
            return LinearGradient(
                    0f,
                    0f,
                    0f,
                    elevation.toFloat(),
                    intArrayOf(Color.TRANSPARENT, Color.parseColor("#09000000")),
                    floatArrayOf(0.3f, 0.8f),
                    Shader.TileMode.CLAMP
            )
        }
    }

    val strokeShape = PaintDrawable()
    strokeShape.shape = innerR
    strokeShape.shaderFactory = gradient

    val backgroundLayers = arrayOf<Drawable>(strokeShape)
    // Layer 0 is the gradient, wrapped in its own LayerDrawable, and it is drawn first. The
    // coloured face draws on top and is inset, so the gradient shows only along the shadowed
    // sides.
    val layers = LayerDrawable(arrayOf<Drawable>(LayerDrawable(backgroundLayers), shadowDrawable))
    layers.setLayerInset(0, 0, 0, 0, 0)
    // The layer insets use only the elevation on each shadowed side, independent of the view size.
    layers.setLayerInset(1, leftElevation, topElevation, 0, bottomElevation)

    // Replaces any existing background entirely.
    background = layers
}

/**
 * Unlike addShadow, this draws the shadow outside the view through negative layer insets. That is
 * why clipping of children and padding is switched off on this view and on its parent, when each
 * is a ViewGroup.
 */
fun View.addShadowToViewGroup(
        radiusRes: Int = ClickDeliveryDimens.generic_small_horizontal_spacing,
        elevationRes: Int = ClickDeliveryDimens.generic_small_horizontal_spacing,
        shadowAlignment: AnchorPosition = AnchorPosition.TOP,
        @AttrRes shadowColorAttr: Int = AttrIds.colorMainBackground
) {
    (this.parent as? ViewGroup)?.clipToPadding = false
    (this.parent as? ViewGroup)?.clipChildren = false
    (this as? ViewGroup)?.clipToPadding = false
    (this as? ViewGroup)?.clipChildren = false
    clipToOutline = false
    // The gradient end colour always comes from colorAlwaysGreyDark; shadowColorAttr only tints
    // the face layer.
    val shadowColorDefault = context.getThemeColor(AttrIds.colorAlwaysGreyDark)
    // If the lookup yields null, elevation and radius fall back to 0, giving no outside shadow and
    // square corners.
    val elevation = (this.context?.resources?.getDimension(elevationRes)?.toInt()) ?: 0
    val radius = (this.context?.resources?.getDimension(radiusRes)) ?: 0f

    // TOP rounds only the top corners, BOTTOM only the bottom ones, and FLOATING all four.
    var corners: FloatArray = when (shadowAlignment) {
        AnchorPosition.TOP ->
            floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)

        AnchorPosition.BOTTOM ->
            floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)

        AnchorPosition.FLOATING ->
            floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
    }
    // With elevation 6, TOP gives top 6, bottom 0 and sides 0; BOTTOM gives top 0, bottom 6 and
    // sides 0; FLOATING gives 6 on every side.
    val top = if (shadowAlignment == AnchorPosition.BOTTOM) 0 else elevation
    val bottom = if (shadowAlignment == AnchorPosition.TOP) 0 else elevation
    val leftRight = if (shadowAlignment == AnchorPosition.FLOATING) elevation else 0
    val zero = 0

    val innerR = RoundRectShape(corners, null, null)
    val shadowDrawable = ShapeDrawable()

    // When the current background carries a colour filter, the face keeps the ShapeDrawable's
    // default paint colour; otherwise it takes the theme colour named by shadowColorAttr.
    if (this.background?.colorFilter == null) {
        val shadowColor = context.getThemeColor(shadowColorAttr)
        shadowDrawable.paint?.color = shadowColor
    }

    shadowDrawable.shape = innerR
    // FLOATING spreads the shadow around all sides with a radial gradient; TOP and BOTTOM use a
    // linear gradient aligned to their edge.
    val strokeShape = when (shadowAlignment) {
        AnchorPosition.FLOATING -> addRadialGradient(radius, shadowColorDefault)
        else -> addLinearGradient(shadowAlignment, radius, shadowColorDefault)
    }
    val backgroundLayers = arrayOf<Drawable>(strokeShape, shadowDrawable)
    val layers = LayerDrawable(backgroundLayers)
    // The negative insets grow the gradient layer past the view bounds by the per-side amounts
    // above, while the face layer fills the view exactly.
    layers.setLayerInset(0, -leftRight, -top, -leftRight, -bottom)
    layers.setLayerInset(1, zero, zero, zero, zero)
    // The background is assigned on a later main-thread pass, so reading background right after
    // this call still returns the old drawable.
    this.post {
        background = layers
    }
}

fun addLinearGradient(
        shadowAlignment: AnchorPosition,
        radius: Float,
        @ColorInt shadowColorDefault: Int
): GradientDrawable {
    val colors = intArrayOf(Color.TRANSPARENT, shadowColorDefault)
    var orientation = GradientDrawable.Orientation.TOP_BOTTOM
    // The colours run from transparent to the shadow colour; reversing the direction for BOTTOM
    // keeps the opaque end next to the view in both cases.
    if (shadowAlignment == AnchorPosition.BOTTOM) {
        orientation = GradientDrawable.Orientation.BOTTOM_TOP
    }
    return GradientDrawable(orientation, colors).apply { cornerRadius = radius }
}

fun addRadialGradient(
        radius: Float,
        @ColorInt shadowColorDefault: Int
): GradientDrawable {
    val colors = intArrayOf(Color.TRANSPARENT, shadowColorDefault)
    // The orientation only satisfies the constructor; because the type is RADIAL_GRADIENT, the
    // colours go from transparent at the centre out to the shadow colour.
    return GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            colors
    ).apply {
        gradientType = GradientDrawable.RADIAL_GRADIENT
        cornerRadius = radius
    }
}

fun View?.isVisibleOnScreen(): Boolean {
    this?.let {
        // A null view, or one that is not VISIBLE itself, counts as not on screen.
        if (visibility != View.VISIBLE) {
            return false
        }
        val rect = Rect()
        this.getGlobalVisibleRect(rect)
        // The view counts as on screen when its global visible rect overlaps a rect the size of
        // the display; intersect also shrinks rect, but only the boolean result is used.
        return rect.intersect(
                Rect(
                        0,
                        0,
                        this.resources.displayMetrics.widthPixels,
                        this.resources.displayMetrics.heightPixels
                )
        )
    }
    return false
}

fun View.getGoogleLogoView(): View? {
    // Searches this view and its descendants for a view carrying this tag, returning null when
    // none matches.
    return this.findViewWithTag("GoogleWatermark")
}

inline fun <reified T : ViewGroup.LayoutParams> View.layoutParams(block: T.() -> Unit) {
    // The block runs only when the params are of type T; null params or another type leave the
    // view untouched, with no error.
    if (layoutParams is T) block(layoutParams as T)
}

fun <A, B> Pair<Result<A>, Result<B>>.onFailure(action: (Throwable) -> Unit) = apply {
    // Each failed member triggers the action separately, so it fires twice when both fail; the
    // same pair is returned for chaining.
    first.onFailure(action)
    second.onFailure(action)
}

fun <A, B> Pair<Result<A>, Result<B>>.onSuccess(action: (Pair<A, B>) -> Unit) = apply {
    // The action runs only when both members succeeded; a single failure skips it and is left for
    // onFailure.
    if (first.isSuccess && second.isSuccess) {
        action(Pair(first.getOrThrow(), second.getOrThrow()))
    }
}

fun View.margin(
        start: Float? = null,
        top: Float? = null,
        end: Float? = null,
        bottom: Float? = null
) {
    // Null arguments keep the current margin, and each given value passes through dpToPx first.
    // start and end are written to leftMargin and rightMargin, so they do not swap in
    // right-to-left layouts.
    layoutParams<ViewGroup.MarginLayoutParams> {
        start?.also { leftMargin = dpToPx(it) }
        top?.also { topMargin = dpToPx(it) }
        end?.also { rightMargin = dpToPx(it) }
        bottom?.also { this.bottomMargin = dpToPx(it) }
    }
}

private fun openMapsInBrowser(context: WeakReference<Context>, latitude: Double? = 0.0, longitude: Double? = 0.0) {
    val uri: String = "http://maps.google.com?q=$latitude,$longitude"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    // The context is held weakly; the launch is skipped if it was cleared or if no activity
    // resolves the intent.
    context.get()?.let {
        if (intent.resolveActivity(it.packageManager) != null) {
            it.startActivity(intent)
        }
    }
}

fun Activity.openMapsNavigation(latitude: Double, longitude: Double, label: String) {
    // The label goes in parentheses after the coordinates, the whole query is URI-encoded, and z
    // sets the map zoom level.
    val gmmIntentUri = Uri.parse("geo:$latitude,$longitude?q=${Uri.encode("$latitude,$longitude($label)")}&z=16")
    try {
        startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
        openMapsInBrowser(WeakReference(this), latitude, longitude)
    }
}

fun Activity.openWebPage(uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // Starts the activity only when some installed app resolves the intent; otherwise the call
    // does nothing.
    intent.resolveActivity(packageManager)?.let { startActivity(intent) }
}

fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    // Runs block only when every argument is non-null and returns its result. A null argument and
    // a null block result both give null, so callers cannot tell them apart; the overloads below
    // do the same for three to five arguments.
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

fun <T1 : Any, T2 : Any, T3 : Any, R : Any> safeLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R?): R? {
    return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
}

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R?): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null
}

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R : Any> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, block: (T1, T2, T3, T4, T5) -> R?): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null) block(p1, p2, p3, p4, p5) else null
}

fun NestedScrollView.scrollToBottom() {
    // Requires at least one child, since the last child's bottom edge marks the end of the
    // content.
    val lastChild = getChildAt(childCount - 1)
    val bottom = lastChild.bottom + paddingBottom
    // This is the distance from the visible bottom to the content end. For example, child bottom
    // 1500, padding 20, scrollY 400 and height 800 give 1520 − 1200 = 320px; a negative result
    // scrolls up.
    val delta = bottom - (scrollY + height)
    smoothScrollBy(0, delta)
}

fun NestedScrollView.scrollToBottom(extraPadding: Int) {
    val lastChild = getChildAt(childCount - 1)
    val bottom = lastChild.bottom + paddingBottom
    // extraPadding makes the scroll stop that many pixels short of the end; with the numbers above
    // and 100, it scrolls 220px.
    val delta = bottom - (scrollY + height + extraPadding)
    smoothScrollBy(0, delta)
}

/**
 * Only the alpha channel is checked; the colour channels are ignored.
 */
fun ComposeColor.isTransparent() = alpha == 0f

fun TextView.setHtmlTextOrHide(text: String?) {
    // Null, empty and whitespace-only text all hide the view.
    if (text.isNullOrBlank()) {
        visibility = View.GONE
    } else {
        // HTML is parsed from the value that setTranslatableText hands to the callback, and only
        // when that value is non-null; visibility is set straight after the call, independent of
        // the callback.
        setTranslatableText(text) {
            if (it != null) this.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        visibility = View.VISIBLE
    }
}

fun View.showTheKeyboardNow() {
    // Does nothing unless this view already has focus; the input-method call is posted, so it runs
    // on a later main-thread pass.
    if (isFocused) {
        post {
            val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

fun View.focusAndShowKeyboard() {
    requestFocus()
    // Without window focus, the request waits for the next focus gain; the listener then removes
    // itself, so it runs only once.
    if (hasWindowFocus()) {
        showTheKeyboardNow()
    } else {
        viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    this@focusAndShowKeyboard.showTheKeyboardNow()
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

/**
 * Emits Unit for each accepted click and clears the listener on cancellation. Setting the listener
 * replaces any listener the view already had. DROP discards clicks the subscriber is not ready
 * for, and subscribeOn makes the listener be set on the main thread.
 */
private fun View.singleClick(throttleTime: Long = ClickThrottle.THROTTLE_DURATION_MILLIS): Flowable<Unit> =
        Flowable.create<Unit>({ subscriber ->
            setOnClickListener {
                val time = System.currentTimeMillis()
                // The last-click time is shared through ClickThrottle.INSTANCE across every view,
                // and the comparison is strict. With throttleTime 500 and a previous click at
                // 1000ms, a tap at 1400 is dropped, 1500 is dropped and 1501 is accepted.
                if (time - ClickThrottle.INSTANCE.`getLastClicked$10_2_0_1726_efoodHmsRelease`() > throttleTime) {
                    ClickThrottle.INSTANCE.`setLastClicked$10_2_0_1726_efoodHmsRelease`(time)
                    subscriber.onNext(Unit)
                }
            }

            subscriber.setCancellable {
                setOnClickListener(null)
            }
        }, BackpressureStrategy.DROP).subscribeOn(AndroidSchedulers.mainThread())

@SuppressLint("CheckResult")
fun View.singleClick(throttleTime: Long = ClickThrottle.THROTTLE_DURATION_MILLIS, onClick: () -> Unit) {
    // The returned Disposable is not kept, so the caller cannot cancel the subscription; errors go
    // to SingleClickErrorLogger.
    singleClick(throttleTime).subscribe({ onClick() }, SingleClickErrorLogger)
}

@SuppressLint("CheckResult")
fun View.singleClick(onClick: () -> Unit) {
    // Same as above with the default throttle time, logging errors through
    // SingleClickErrorLoggerDefault.
    singleClick(ClickThrottle.THROTTLE_DURATION_MILLIS).subscribe({ onClick() }, SingleClickErrorLoggerDefault)
}

/**
 * Converts a hex color string to Int. The returning Int will have its bits in the form of
 * 0xAARRGGBB for compatibility with ColorStateList and other systems.
 * Included hardcoded default value
 */
fun String?.toSafeColorInt(default: String = "#FF000000"): Int {
    // A null receiver uses the default, and any string that parseColor rejects also falls back to
    // it; an invalid default makes the second parse throw out of this function.
    val col = this ?: default
    return try {
        Color.parseColor(col)
    } catch (e: Exception) {
        Color.parseColor(default)
    }
}

fun Uri.fileName(context: Context): String {
    return try {
        // A null cursor, a missing DISPLAY_NAME column, no rows, or any exception all fall back to
        // a name taken from the Uri text.
        context.contentResolver.query(this, null, null, null, null)?.use { cursor ->
            val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (columnIndex != -1 && cursor.moveToFirst()) {
                cursor.getString(columnIndex)
            } else {
                fileNameFallback()
            }
        } ?: fileNameFallback()
    } catch (e: Exception) {
        fileNameFallback()
    }
}

// Takes the part after the last encoded or plain slash, else the whole uri
private fun Uri.fileNameFallback(): String =
        toString().substringAfterLast("%2F", "").takeIf { it.isNotEmpty() }
                ?: toString().substringAfterLast('/', "").takeIf { it.isNotEmpty() }
                ?: toString()

fun Uri.fileSize(context: Context): String {
    return try {
        // Follows the same query pattern as fileName, but every failure path returns the text N/A,
        // and only the exception path is logged.
        context.contentResolver.query(this, null, null, null, null)?.use { cursor ->
            val columnIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (columnIndex != -1 && cursor.moveToFirst()) {
                // Bytes are divided by 1,048,576 and shown with two decimals in the default
                // locale; for example, 3,145,728 bytes gives 3.00MB, with a comma separator in
                // some locales.
                String.format(Locale.getDefault(), "%.2fMB", cursor.getLong(columnIndex) / 1_048_576.0)
            } else {
                "N/A"
            }
        } ?: "N/A"
    } catch (e: Exception) {
        Timber.i(e)
        "N/A"
    }
}

/**
 * Written from its caller (OrderTrackingMapView's marker icon): draws a view that was never laid
 * out into a bitmap, measuring it unconstrained and laying it out at its measured size first.
 */
fun View.toBitmap(): Bitmap {
    // UNSPECIFIED lets the view take whatever size its content asks for, with no parent
    // constraint.
    val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(unspecified, unspecified)
    layout(0, 0, measuredWidth, measuredHeight)
    // Each side is raised to at least 1px because createBitmap rejects zero, so a view measuring
    // 0x0 yields a blank 1x1 bitmap.
    val bitmap = Bitmap.createBitmap(measuredWidth.coerceAtLeast(1), measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}
