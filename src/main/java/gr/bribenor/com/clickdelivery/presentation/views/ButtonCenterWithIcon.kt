/*
 * An icon-plus-text button built from a FrameLayout. The attribute-taking constructors inflate the
 * layout and then copy text, text colour, icon, icon tint and root background from XML into the
 * inner views through the public setters, which later callers can also use.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.venturegeeks.efood.R
import gr.bribenor.com.clickdelivery.Styleables
import gr.bribenor.com.clickdelivery.ViewIds

class ButtonCenterWithIcon : FrameLayout {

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

    fun init(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_button_center_with_icon, this, true)

        // Indices point into the Styleables.ButtonCenterWithIcon array; absent colours default to
        // black text and a transparent icon tint.
        val a = context.obtainStyledAttributes(attrs, Styleables.ButtonCenterWithIcon)
        setButtonTextValue(a.getString(4))
        setButtonTextColor(
            a.getColor(
                3,
                resources.getColor(R.color.black)
            )
        )
        setIcon(a.getDrawable(1))
        // A fully transparent colour filter leaves the icon's pixels as drawn, so no tint
        // attribute means no visible tint.
        setIconTintColor(
            a.getColor(
                2,
                resources.getColor(R.color.transparent)
            )
        )
        // When the attribute is absent the drawable is null, which removes any background the
        // layout gave the root view.
        setRootViewBackground(a.getDrawable(0))

        a.recycle()
    }

    /**
     * A null text shows as empty in the TextView.
     */
    fun setButtonTextValue(text: String?) {
        findViewById<TextView>(ViewIds.btnText)?.let {
            findViewById<TextView>(ViewIds.btnText).setText(text)
        }
    }

    fun setButtonTextValue(resId: Int) {
        findViewById<TextView>(ViewIds.btnText)?.let {
            findViewById<TextView>(ViewIds.btnText).setText(resId)
        }
    }

    fun setButtonTextColor(color: String) {
        findViewById<TextView>(ViewIds.btnText).setTextColor(Color.parseColor(color))
    }

    fun setButtonTextColor(color: Int) {
        findViewById<TextView>(ViewIds.btnText).setTextColor(color)
    }

    /**
     * A null drawable clears the icon.
     */
    fun setIcon(drawable: Drawable?) {
        findViewById<ImageView>(ViewIds.btnIcon)?.let {
            findViewById<ImageView>(ViewIds.btnIcon).setImageDrawable(drawable)
        }
    }

    /**
     * Takes a resolved colour int; null leaves the current filter in place.
     */
    fun setIconTintColor(colorID: Int?) {
        colorID?.let {
            findViewById<ImageView>(ViewIds.btnIcon)?.let {
                findViewById<ImageView>(ViewIds.btnIcon).setColorFilter(colorID)
            }
        }
    }

    fun setRootViewBackground(drawable: Drawable?) {
        findViewById<LinearLayout>(ViewIds.btnRootView)?.background = drawable
    }
}
