/*
 * A full-width button wrapped in a FrameLayout whose text, colours, background, divider and
 * margins come from XML attributes at inflation and can be changed later through setters. Each
 * setter looks up the same inner Button by id and changes one property, while setButtonStyle
 * bundles enabled state, tint and text colour into preset looks. Only the constructors that take
 * an AttributeSet inflate the layout, so the one-argument constructor yields an empty frame in
 * which the lookups find nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.venturegeeks.efood.R
import gr.bribenor.com.clickdelivery.Styleables
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice

class ButtonCenterFullWidthView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Preset looks applied by setButtonStyle, which matches on the constant itself; PRIMARY gives
     * the same result as AVAILABLE.
     */
    enum class ButtonStyleType(val value: Int) {
        AVAILABLE(0),
        DISABLE(1),
        DARK(2),
        PRIMARY(3),
        SECONDARY(4)
    }

    @SuppressLint("CustomViewStyleable")
    fun init(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_button_center_full_width, this, true)

        // Attributes are read by index into the Styleables.ButtonCenterFullWidthView array;
        // missing ones fall back to greyDark text, a yellow tint, no background drawable, and a
        // shown divider and default margins.
        val a = context.obtainStyledAttributes(attrs, Styleables.ButtonCenterFullWidthView)
        setButtonTextValue(a.getString(3))
        setButtonTextColor(
            a.getColor(
                2,
                resources.getColor(R.color.greyDark)
            )
        )
        setButtonTintColor(
            a.getColor(
                0,
                ContextCompat.getColor(this.context, R.color.yellow)
            )
        )
        // Applied after the tint because a non-null drawable clears the tint list, so a background
        // attribute overrides the tint colour.
        setButtonBackgroundDrawable(a.getDrawable(1))
        showDivider(a.getBoolean(5, true))
        setDefaultMargins(
            a.getBoolean(
                4,
                true
            )
        )
        a.recycle()
    }

    /**
     * A null text clears the label to an empty string rather than keeping the old one.
     */
    fun setButtonTextValue(text: String?) {
        findViewById<Button>(ViewIds.button_center_full_width)?.text = text ?: ""
    }

    /**
     * A null resource id leaves the current text unchanged.
     */
    fun setButtonTextValue(resId: Int?) {
        resId?.let {
            findViewById<Button>(ViewIds.button_center_full_width)?.setText(resId)
        }
    }

    fun setButtonTextValuePrice(value: Double, currency: String?) {
        findViewById<Button>(ViewIds.button_center_full_width)?.let {
            it.setProductPrice(value, currency)
        }
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
     * IllegalArgumentException for anything it cannot parse.
     */
    fun setButtonTextColor(color: String) {
        findViewById<Button>(ViewIds.button_center_full_width)?.setTextColor(
            Color.parseColor(
                color
            )
        )
    }

    fun setButtonTextColor(color: Int) {
        findViewById<Button>(ViewIds.button_center_full_width)?.setTextColor(color)
    }

    /**
     * A null drawable is ignored and keeps the current background; a non-null one removes the tint
     * first so that its own colours show.
     */
    fun setButtonBackgroundDrawable(drawable: Drawable?) {
        drawable?.let {
            findViewById<Button>(ViewIds.button_center_full_width)?.backgroundTintList = null
            findViewById<Button>(ViewIds.button_center_full_width)?.background = drawable
        }
    }

    fun setButtonTextStyle(resId: Int) {
        findViewById<Button>(ViewIds.button_center_full_width).setTextAppearance(
            context,
            resId
        )
    }

    fun setButtonStyle(buttonStyleType: ButtonStyleType) {
        when (buttonStyleType) {
            ButtonStyleType.AVAILABLE -> {
                setAvailableType()
            }
            ButtonStyleType.DISABLE -> {
                setDisableType()
            }
            ButtonStyleType.DARK -> {
                setDakType()
            }
            ButtonStyleType.PRIMARY -> {
                setAvailableType()
            }
            ButtonStyleType.SECONDARY -> {
                setSecondaryType()
            }
        }
    }

    /**
     * Takes a resolved colour int, not a resource id; it becomes a single-colour state list used
     * for every button state, and null changes nothing.
     */
    fun setButtonTintColor(colorID: Int?) {
        colorID?.let {
            val colorStateList = ColorStateList.valueOf(colorID)
            findViewById<Button>(ViewIds.button_center_full_width)?.backgroundTintList =
                colorStateList
        }
    }

    /**
     * GONE, unlike INVISIBLE, also removes the divider's space from the layout.
     */
    fun showDivider(show: Boolean) {
        findViewById<View>(ViewIds.divider).setVisibility(
            if (show) View.VISIBLE else View.GONE
        )
    }

    /**
     * Passing false leaves whatever margins the button already has; true sets 16, 8, 16, 8 dp,
     * converted to pixels.
     */
    fun setDefaultMargins(show: Boolean) {
        if (show)
        findViewById<Button>(ViewIds.button_center_full_width).setMargins(
            AppUtils.convertDpToPixel(16),
            AppUtils.convertDpToPixel(8),
            AppUtils.convertDpToPixel(16),
            AppUtils.convertDpToPixel(8)
        )
    }

    fun setAvailableType() {
        findViewById<Button>(ViewIds.button_center_full_width).isEnabled = true
        setButtonTintColor(ContextCompat.getColor(context, R.color.yellow))
        setButtonTextColor(ContextCompat.getColor(context, R.color.greyDark))
    }

    /**
     * Disables the button so it stops taking clicks, and greys out both the tint and the text.
     */
    fun setDisableType() {
        findViewById<Button>(ViewIds.button_center_full_width).isEnabled = false
        setButtonTintColor(ContextCompat.getColor(context, R.color.greyLighter))
        setButtonTextColor(ContextCompat.getColor(context, R.color.greyLight))
    }

    /**
     * Changes colours only; the enabled state stays as the previous style left it.
     */
    fun setDakType() {
        setButtonTintColor(ContextCompat.getColor(context, R.color.black))
        setButtonTextColor(ContextCompat.getColor(context, R.color.white))
    }

    fun setSecondaryType() {
        findViewById<Button>(ViewIds.button_center_full_width).isEnabled = true
        setButtonTintColor(ContextCompat.getColor(context, R.color.greyLighter))
        setButtonTextColor(ContextCompat.getColor(context, R.color.greyDark))
    }

}
