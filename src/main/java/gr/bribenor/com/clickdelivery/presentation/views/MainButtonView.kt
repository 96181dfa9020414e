/*
 * A call-to-action button built from an inflated MainButtonBinding layout, which holds a root
 * container, an inner button, a divider and a progress view. Construction resolves theme colors
 * first and then applies XML attributes in setupView. When an XML value differs from a theme
 * color, it also replaces the matching default field, so later setEnabled calls restore that
 * override. Clicks on the inner button go to whatever callback setOnClickListener last stored.
 * Public setters recolor, retext or restyle the inner button after construction. setEnabled either
 * toggles the inner button or, with alwaysClickable, only swaps between the default and disabled
 * colors.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import app.binding.MainButtonBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.utils.extensions.dpToPx
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class MainButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: MainButtonBinding
    /**
     * Starts as the theme default for the inner button tint, is replaced in setupView when XML
     * supplies a different color, and is reused by setEnabled for the enabled look of an
     * always-clickable button.
     */
    private var defaultBackgroundColor: Int = 0
    /**
     * Compared against the XML container color so the root tint is only set when the two differ.
     */
    private var defaultContainerColor: Int = 0
    /**
     * Resolved once at construction and only used by setEnabled when alwaysClickable is set,
     * together with disabledTextColor.
     */
    private val disabledBackgroundColor: Int
    private var defaultTextColor: Int = 0
    private val disabledTextColor: Int
    private var defaultProgressColor: Int = 0
    /**
     * Invoked by the inner button's listener; it is null until setOnClickListener is called, so
     * earlier clicks do nothing.
     */
    private var callback: (() -> Unit)? = null
    /**
     * Read from XML in setupView before the initial setEnabled call; when true, setEnabled never
     * disables the inner button.
     */
    private var alwaysClickable: Boolean = false
    private var textColorStateList: ColorStateList? = null
    private var backgroundColorStateList: ColorStateList? = null
    private var defaultDrawable: Drawable? = null

    init {
        // Inflated with attachToRoot true, so the layout becomes this frame's child; every setup
        // step below reads binding, so this must run first.
        binding = MainButtonBinding.inflate(LayoutInflater.from(context), this, true)
        // Theme colors are resolved before setupView because each XML value is compared against
        // them to decide whether to apply an override.
        defaultContainerColor =
            context.getThemeColor(AttrIds.colorMainBackground)
        defaultBackgroundColor =
            context.getThemeColor(DEFAULT_BACKGROUND_COLOR_RES)
        disabledBackgroundColor =
            context.getThemeColor(AttrIds.colorSecondaryBackground)
        defaultTextColor =
            context.getThemeColor(DEFAULT_TEXT_COLOR_RES)
        disabledTextColor = context.getThemeColor(AttrIds.colorTextDisabled)
        defaultProgressColor = context.getThemeColor(DEFAULT_PROGRESS_RES)
        setupView(attrs)
        setupClickListener()
    }

    private fun setupView(attrs: AttributeSet?) {
        // With no AttributeSet, as in code construction, nothing here runs, leaving the layout's
        // own styling in place and the button enabled.
        attrs?.let {
            val array = context.obtainStyledAttributes(it, ViewStyleableIds.MainButtonView)
            val containerColor = array.getColor(
                ViewStyleableIds.MainButtonView_mainButtonContainerColor,
                defaultContainerColor
            )

            // Only a value that differs from the theme default is applied; for example, XML giving
            // exactly the theme color leaves the root tint untouched.
            if (containerColor != defaultContainerColor) {
                setupContainerColor(containerColor)
                defaultContainerColor = containerColor
            }

            // Read before setupStyle runs, because the NONE_WITH_DRAWABLE_START branch places
            // defaultDrawable at the start of the button; a missing attribute leaves it null.
            val drawable = array.getDrawable(ViewStyleableIds.MainButtonView_mainButtonDrawable)
            if (drawable != defaultDrawable) {
                defaultDrawable = drawable
            }

            // Defaults to SPACING_WITH_BORDER (0) when the attribute is absent.
            val styleType = array.getInt(
                ViewStyleableIds.MainButtonView_mainButtonStyleType, ButtonStyleType.SPACING_WITH_BORDER.value
            )
            setupStyle(styleType)

            // setupText ignores null, so without the attribute the layout's own text stays.
            val text = array.getString(ViewStyleableIds.MainButtonView_mainButtonText)
            setupText(text)

            // A color state list takes precedence and a single color is read only without one;
            // these steps run after setupStyle, so an XML color is applied on top of the style's
            // coloring.
            backgroundColorStateList = array.getColorStateList(
                ViewStyleableIds.MainButtonView_mainButtonBackgroundColor
            )

            if (backgroundColorStateList != null) {
                setupBackgroundStateList(backgroundColorStateList!!)
            } else {
                val bgColor = array.getColor(
                    ViewStyleableIds.MainButtonView_mainButtonBackgroundColor,
                    defaultBackgroundColor
                )

                if (bgColor != defaultBackgroundColor) {
                    setupBackgroundColor(bgColor)
                    defaultBackgroundColor = bgColor
                }
            }

            textColorStateList =
                array.getColorStateList(ViewStyleableIds.MainButtonView_mainButtonTextColor)

            if (textColorStateList != null) {
                setupTextColorStateList(textColorStateList!!)
            } else {
                val txColor = array.getColor(
                    ViewStyleableIds.MainButtonView_mainButtonTextColor,
                    defaultTextColor
                )
                if (txColor != defaultTextColor) {
                    setupTextColor(txColor)
                    defaultTextColor = txColor
                }
            }

            // The progress tint is set only when it differs from the theme default.
            val pgColor = array.getColor(
                ViewStyleableIds.MainButtonView_mainButtonProgressColor,
                defaultProgressColor
            )

            if (pgColor != defaultProgressColor) {
                setupProgressColor(pgColor)
                defaultProgressColor = pgColor
            }

            alwaysClickable = array.getBoolean(
                ViewStyleableIds.MainButtonView_mainButtonAlwaysClickable, false
            )

            val isEnabled = array.getBoolean(
                ViewStyleableIds.MainButtonView_mainButtonEnabled, true
            )
            // With alwaysClickable, this only applies the disabled colors; an enabled one keeps the
            // XML styling above, and the inner button stays enabled.
            if (!(alwaysClickable && isEnabled)) setEnabled(isEnabled)
            // Recycled once all attributes are read; the array must not be used after this.
            array.recycle()
        }
    }

    private fun setupContainerColor(color: Int) {
        binding.buttonMainRoot.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * Unlike setText, this skips null input and leaves contentDescription unchanged.
     */
    fun setupText(text: String?) {
        text?.let { txt ->
            binding.buttonMainButton.text = txt
        }
    }

    private fun setupProgressColor(color: Int) {
        binding.buttonMainProgress.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * Replaces any tint, including a color state list set from XML, with a single color for all
     * states.
     */
    fun setupBackgroundColor(color: Int) {
        binding.buttonMainButton.backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun setupBackgroundStateList(stateColorList: ColorStateList) {
        binding.buttonMainButton.backgroundTintList = stateColorList
    }

    fun setupTextColor(color: Int) {
        binding.buttonMainButton.setTextColor(color)
    }

    fun setupTextColorStateList(colorStateList: ColorStateList) {
        binding.buttonMainButton.setTextColor(colorStateList)
    }

    private fun setupClickListener() {
        // Each click on the inner button, as delivered by singleClick, calls the current callback,
        // so the callback can be replaced at any time after construction.
        binding.buttonMainButton.singleClick {
            callback?.invoke()
        }
    }

    private fun setupStyle(mainButtonStyle: Int) {
        // Both margins are in pixels and are only used by the SPACING_* branches.
        val margintVertical =  resources.getDimensionPixelSize(MARGIN_VERTICAL)
        val marginHorizontal = resources.getDimensionPixelSize(MARGIN_HORIZONTAL)
        // An integer that matches no ButtonStyleType yields null, so no branch runs and the
        // current style stays, but the view is still invalidated and laid out again.
        val style = ButtonStyleType.values().find {
            it.value == mainButtonStyle
        }

        style?.let {
            when (it) {
                ButtonStyleType.SPACING_WITH_BORDER -> {
                    binding.buttonMainDivider.isVisible = true
                    binding.buttonMainButton.setMargins(marginHorizontal, margintVertical, marginHorizontal, margintVertical )
                }
                ButtonStyleType.SPACING_WITHOUT_BORDER -> {
                    binding.buttonMainDivider.isVisible = false
                    binding.buttonMainButton.setMargins(marginHorizontal, margintVertical, marginHorizontal, margintVertical)
                }
                ButtonStyleType.NONE -> {
                    binding.buttonMainDivider.isVisible = false
                    binding.buttonMainButton.setMargins(0, 0, 0, 0)
                }
                ButtonStyleType.NONE_WITH_DRAWABLE_START -> {
                    binding.buttonMainDivider.isVisible = false
                    binding.buttonMainButton.setMargins(0, 0, 0, 0)
                    // Uses defaultDrawable as read from XML; a null drawable leaves the start slot
                    // empty.
                    binding.buttonMainButton.setCompoundDrawablesWithIntrinsicBounds(
                        defaultDrawable,
                        null,
                        null,
                        null
                    )
                    // Start padding 16 and end padding 32 are given in dp and converted to pixels;
                    // vertical padding is set to zero.
                    binding.buttonMainButton.setPadding(
                        binding.buttonMainButton.dpToPx(BUTTON_WITH_DRAWABLE_START_PADDING),
                        0,
                        binding.buttonMainButton.dpToPx(BUTTON_WITH_DRAWABLE_END_PADDING),
                        0
                    )
                }
                ButtonStyleType.SPACING_WITH_ROUNDED_BORDER -> {
                    binding.buttonMainDivider.isVisible = false
                    binding.buttonMainButton.setMargins(marginHorizontal, margintVertical, marginHorizontal, margintVertical)
                    // The tint is cleared so the bordered drawable shows its own colors instead of
                    // being recolored.
                    binding.buttonMainButton.backgroundTintList = null
                    val drawable = ContextCompat.getDrawable(
                        binding.buttonMainButton.context,
                        DrawableResources.button_white_grey_lighter_border_radius
                    )
                    drawable?.let { binding.buttonMainButton.background = it }
                    // Sets the primary text color here; a mainButtonTextColor from XML is applied
                    // later in setupView and wins.
                    val textColor = context.getThemeColor(
                        AttrIds.colorTextPrimary
                    )
                    setupTextColor(textColor)
                }
            }
        }

        // Needed after margin and padding changes so the new layout and drawing take effect.
        invalidate()
        requestLayout()
    }

    override fun setEnabled(enabled: Boolean) {
        // An always-clickable button is never disabled; only its colors change.
        if (alwaysClickable && enabled) {
            setupBackgroundColor(defaultBackgroundColor)
            setupTextColor(defaultTextColor)
            return
        }

        if (alwaysClickable) {
            // For example, with alwaysClickable and enabled false, the button turns to the
            // secondary background and disabled text colors but remains clickable and still runs
            // the callback.
            setupBackgroundColor(disabledBackgroundColor)
            setupTextColor(disabledTextColor)
            return
        }

        // Without alwaysClickable, only the inner button's enabled state changes; its colors come
        // from the tint and text color set earlier.
        binding.buttonMainButton.isEnabled = enabled
    }

    /**
     * Stores the lambda used by the inner button's listener; no listener is registered on this
     * frame itself.
     */
    fun setOnClickListener(callback: () -> Unit) {
        this.callback = callback
    }

    fun setText(text: String?) {
        binding.buttonMainButton.apply {
            setText(text)
            // The content description mirrors the text so accessibility reads the same label.
            contentDescription = text
        }
    }

    fun setText(res: Int) {
        binding.buttonMainButton.apply {
            setText(res)
            // Here text is read back from the button after setText(res), so the description is the
            // resolved string.
            contentDescription = text
        }
    }

    fun setRootBackground(drawable: Drawable) {
        binding.buttonMainRoot.background = drawable
    }

    /**
     * Reads the theme defaults again rather than the default fields, so colors overridden in XML
     * are not restored; color state lists are replaced by single colors.
     */
    fun resetStyle() {
        val backgroundColor = context.getThemeColor(
            DEFAULT_BACKGROUND_COLOR_RES
        )
        setupBackgroundColor(backgroundColor)

        val textColor = context.getThemeColor(
            DEFAULT_TEXT_COLOR_RES
        )
        setupTextColor(textColor)

        val progressColor = context.getThemeColor(
            DEFAULT_PROGRESS_RES
        )

        setupProgressColor(progressColor)
    }

    /**
     * Each argument is a theme attribute id, not a color, and is resolved through getThemeColor; a
     * null argument leaves that color as it is.
     */
    fun setColors(backgroundColor: Int? = null, textColor: Int? = null, progressColor: Int? = null) {

        backgroundColor?.let {
            val color = context.getThemeColor(it)
            setupBackgroundColor(color)
        }

        textColor?.let {
            val color = context.getThemeColor(it)
            setupTextColor(color)
        }

        progressColor?.let {
            val color = context.getThemeColor(it)
            setupProgressColor(color)
        }
    }

    /**
     * A zero horizontal text scale hides the label while keeping the text and the button's size,
     * and the progress view is shown in its place.
     */
    fun showLoading() {
        binding.apply {
            buttonMainButton.textScaleX = 0f
            binding.buttonMainProgress.visibility = VISIBLE
        }
    }

    /**
     * The number read from mainButtonStyleType is matched against value, so these numbers must
     * stay in step with the values of the XML attribute.
     */
    enum class ButtonStyleType(val value: Int) {
        SPACING_WITH_BORDER(0),
        SPACING_WITHOUT_BORDER(1),
        SPACING_WITH_ROUNDED_BORDER(2),
        NONE(3),
        NONE_WITH_DRAWABLE_START(4)
    }

    companion object {
        private val MARGIN_VERTICAL = ClickDeliveryDimens.generic_small_spacing
        private val MARGIN_HORIZONTAL = ClickDeliveryDimens.generic_spacing
        private val DEFAULT_BACKGROUND_COLOR_RES = AttrIds.colorCTASecondary
        private val DEFAULT_TEXT_COLOR_RES = AttrIds.primaryButtonText
        private val DEFAULT_PROGRESS_RES = AttrIds.colorAlwaysGreyDark
        private const val BUTTON_WITH_DRAWABLE_START_PADDING = 16f
        private const val BUTTON_WITH_DRAWABLE_END_PADDING = 32f
    }
}
