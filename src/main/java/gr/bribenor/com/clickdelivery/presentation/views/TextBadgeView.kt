/*
 * Shows a small badge made of a text label, an optional icon and a tinted background. Content
 * reaches it by one of two paths: a preset BadgeType turned into theme colours and string
 * resources by setType, or a custom badge built by createCustomBadge from colour strings and an
 * icon URL. Colour strings are converted to a high-contrast form when the saved night mode is
 * HighContrast. When the view is built with an AttributeSet, init applies the XML attributes, and
 * the order of those steps decides which attribute wins.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.TextBadgeBinding
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import app.theme3.ThemeHelper.fontColorToHighContrast
import app.theme3.ThemeHelper.backgroundColorToHighContrast
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView.BadgeType.*
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.NightModeHelper
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import timber.log.Timber

/**
 * If you have an image you need to provide the size in dp
 */
class TextBadgeView : FrameLayout {

    /**
     * init uses the stored int as an index into values(), so each value must equal the entry's
     * ordinal. For example, an XML value of 3 picks values()[3], which is UNAVAILABLE. An int
     * outside 0..6 throws when the array is indexed.
     */
    enum class BadgeType(val value: Int) {
        REQUIRED(0),
        REQUIRED_UNAVAILABLE(1),
        OPTIONAL(2),
        UNAVAILABLE(3),
        ERROR_ITEM(4),
        CLOSED(5),
        NONE(6)
    }

    /**
     * Each constructor inflates this binding with attachToParent true, so the layout's views
     * become children of this FrameLayout.
     */
    private val binding: TextBadgeBinding

    /**
     * This constructor does not call init, so no XML defaults or badge type are applied. The badge
     * shows the layout's own defaults until setBudgeType or createCustomBadge is called.
     */
    constructor(context: Context) : super(context) {
        binding = TextBadgeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context,attrs: AttributeSet?) : super(context,attrs) {
        binding = TextBadgeBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    constructor(context: Context,attrs: AttributeSet?, defStyleAttr: Int):
            super(context,attrs,defStyleAttr) {
        binding = TextBadgeBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    /**
     * Reads the attribute as a resource id, falling back to defaultAttrRes, and resolves that id
     * to a colour int through getThemeColor. The XML value is therefore expected to name a theme
     * attribute rather than a literal colour.
     */
    private fun getThemeAttrResFromStylable(array: TypedArray, styleableId: Int,
                                            defaultAttrRes: Int): Int {
        val themeRes = array.getResourceId(styleableId, defaultAttrRes)
        return context.getThemeColor(themeRes)
    }

    /**
     * The order of steps decides what wins. setBudgeType runs after the text colour and text are
     * applied, so any type other than NONE overwrites them with its own. The background attribute
     * is applied last, so it replaces the background chosen by the type.
     */
    fun init(context: Context,attrs: AttributeSet?) {

        // Initialize styled attributes
        val typedArray = context.obtainStyledAttributes(attrs, ViewStyleableIds.TextBadgeView)

        setBadgeTextColor(getThemeAttrResFromStylable(typedArray,
                ViewStyleableIds.TextBadgeView_badgeTxtColor, AttrIds.colorTextSecondary))
        setButtonTextValue(typedArray.getString(ViewStyleableIds.TextBadgeView_badgeTextValue))
        // Initialize badge type
        val badgeType = BadgeType.values()[typedArray.getInt(ViewStyleableIds.TextBadgeView_badgeType, BadgeType.NONE.value)]
        // With no badgeType attribute the default NONE (6) is used, and the whole badge is hidden.
        setBudgeType(badgeType)
        // This makes the icon visible even when the attribute is absent and the drawable is null,
        // undoing the icon hiding done by setType.
        setBadgeIcon(typedArray.getDrawable(ViewStyleableIds.TextBadgeView_badgeIcon))
        setBagckgroundColor(getThemeAttrResFromStylable(typedArray,
                ViewStyleableIds.TextBadgeView_badgeBackgroundColor, AttrIds.colorSecondaryBackground))
        // Recycled only after all reads, because the TypedArray cannot be used once it is
        // recycled.
        typedArray.recycle()
    }

    /**
     * Each branch forwards the same enum value to setType. Because the when is exhaustive, a new
     * BadgeType entry must be given a branch here.
     */
    fun setBudgeType(budgeType: BadgeType) {
        when(budgeType) {
            REQUIRED -> {
                setType(REQUIRED)
            }
            REQUIRED_UNAVAILABLE -> {
                setType(REQUIRED_UNAVAILABLE)
            }
            OPTIONAL -> {
                setType(OPTIONAL)
            }
            UNAVAILABLE -> {
                setType(UNAVAILABLE)
            }
            ERROR_ITEM -> {
                setType(ERROR_ITEM)
            }
            CLOSED -> {
                setType(CLOSED)
            }
            NONE -> {
                setType(NONE)
            }
        }
    }

    /**
     * @param budgeTitle a text var to be shown in the Badge
     * @param fontColor text color value, the HTML style color, eg.: #FFFFFF or NULL
     * @param backgroundColor background color value, the HTML style color, eg.: #FFFFFF or NULL
     */
    fun createCustomBadge(budgeTitle: String?,
                          fontColor: String?,
                          backgroundColor: String?,
                          iconUrl: String?,
                          iconWidth: Int?) {
        // Shown first because an earlier NONE type may have hidden the parent.
        binding.badgeParent.visible(true)
        setButtonTextValue(budgeTitle)
        // The String overloads leave the current colour unchanged on null or empty input, and they
        // log rather than throw when the value cannot be parsed.
        setBadgeTextColor(fontColor)
        setBagckgroundColor(backgroundColor)
        // Custom badges only show an icon when a non-empty URL is given; otherwise the else branch
        // hides it.
        if(iconUrl != null && iconUrl.isNotEmpty()) {
            if (backgroundColor != null) {
                // Color.parseColor reads an eight-digit value as #AARRGGBB, so a value such as
                // "#00FFFFFF" (9 characters, alpha 00) is fully transparent. In that case the left
                // padding is dropped so the icon sits flush; any other colour gets the small
                // horizontal spacing. A null background leaves the padding as it was.
                if(backgroundColor.length > 7
                        && backgroundColor.startsWith("#00", false)
                ) {
                    binding.badgeParent.setPadding(0, binding.badgeParent.paddingTop,
                            binding.badgeParent.paddingRight, binding.badgeParent.paddingBottom)
                } else {
                    binding.badgeParent.setPadding(
                            resources.getDimensionPixelSize(
                                    ClickDeliveryDimens.generic_small_horizontal_spacing
                            ), binding.badgeParent.paddingTop,
                            binding.badgeParent.paddingRight, binding.badgeParent.paddingBottom)
                }
            }
            // Loads the icon and applies its width, converted from dp.
            setBadge(iconUrl, iconWidth)
        } else {
            // With no icon, the text keeps the standard left spacing.
            binding.badgeParent.setPadding(
                    resources.getDimensionPixelSize(
                            ClickDeliveryDimens.generic_small_horizontal_spacing
                    ), binding.badgeParent.paddingTop,
                    binding.badgeParent.paddingRight, binding.badgeParent.paddingBottom
            )
            setBadgeIconVisibility(false)
        }
    }

    /**
     * Delegates field by field, so the null and empty handling of the main overload applies to
     * each ViewBadge value.
     */
    fun createCustomBadge(badgeView: ViewBadge) {
        createCustomBadge(
                badgeView.title,
                badgeView.fontColor,
                badgeView.backgroundColor,
                badgeView.icon,
                badgeView.iconWidth
        )
    }

    /**
     * Every visible type sets the visibility, background tint, text colour and string label, and
     * hides the icon. NONE only hides the parent, so the previous colours and text remain for the
     * next time it is shown.
     */
    private fun setType(type: BadgeType) {
        when(type) {
            REQUIRED -> {
                binding.badgeParent.visible(true)
                setBagckgroundColor(context.getThemeColor(AttrIds.menuItemTierRequiredBadgeBg))
                setBadgeTextColor(context.getThemeColor(AttrIds.menuItemTierRequiredBadgeText))
                setButtonTextValue(StringResourceIds.menu_item_required_option_label)
                setBadgeIconVisibility(false)
            }
            REQUIRED_UNAVAILABLE -> {
                binding.badgeParent.visible(true)
                setBagckgroundColor(context.getThemeColor(AttrIds.colorSecondaryBackground))
                setBadgeTextColor(context.getThemeColor(AttrIds.colorTextDisabled))
                setButtonTextValue(StringResourceIds.menu_item_required_option_label)
                setBadgeIconVisibility(false)
            }
            OPTIONAL -> {
                binding.badgeParent.visible(true)
                setBagckgroundColor(context.getThemeColor(AttrIds.colorSecondaryBackground))
                setBadgeTextColor(context.getThemeColor(AttrIds.colorTextPrimary))
                setButtonTextValue(StringResourceIds.menu_item_optional_option_label)
                setBadgeIconVisibility(false)
            }
            UNAVAILABLE -> {
                binding.badgeParent.visible(true)
                setBagckgroundColor(context.getThemeColor(AttrIds.colorSecondaryBackground))
                setBadgeTextColor(context.getThemeColor(AttrIds.colorTextSecondary))
                setButtonTextValue(StringResourceIds.not_available)
                setBadgeIconVisibility(false)
            }
            ERROR_ITEM -> {
                binding.badgeParent.visible(true)
                setBagckgroundColor(context.getThemeColor(AttrIds.editTextErrorBg))
                setBadgeTextColor(context.getThemeColor(AttrIds.colorTextRed))
                setButtonTextValue(StringResourceIds.menu_item_required_option_label)
                setBadgeIconVisibility(false)
            }
            CLOSED -> {
                binding.badgeParent.visible(true)
                setBagckgroundColor(context.getThemeColor(AttrIds.colorSecondaryBackground))
                setBadgeTextColor(context.getThemeColor(AttrIds.colorTextDisabled))
                setButtonTextValue(StringResourceIds.restaurant_closed)
                setBadgeIconVisibility(false)
            }
            NONE -> {
                binding.badgeParent.visible(false)
            }
        }
    }

    /* ---- SETTERS ---- */

    private fun setBadgeTextColor(badgeTxtColor: Int?) {
        // A null colour leaves the current text colour in place.
        if (badgeTxtColor != null)
            binding.badgeText.setTextColor(badgeTxtColor)
    }

    private fun setBadgeTextColor(badgeTxtColor: String?) {
        if(badgeTxtColor != null && badgeTxtColor.isNotEmpty()) {
            try {
                // In high-contrast mode the colour is converted before parsing, and the return
                // skips applying the raw colour.
                if (NightModeHelper.getSavedNightModeState(context)
                        == NightModeHelper.NightMode.HighContrast) {

                    binding.badgeText.setTextColor(Color.parseColor(
                            badgeTxtColor.fontColorToHighContrast()))
                    return
                }
                binding.badgeText.setTextColor(Color.parseColor(badgeTxtColor))
            } catch (ex: Exception) {
                Timber.e("Could not parse color: $badgeTxtColor")
            }
        }
    }

    /**
     * Marks the icon visible even for a null drawable.
     */
    private fun setBadgeIcon(badgeIcon: Drawable?) {
        binding.badgeIcon.setImageDrawable(badgeIcon)
        setBadgeIconVisibility(true)
    }

    private fun setBadgeIcon(badgeIcon: String) {
        // The image is loaded asynchronously through loadRectImage, but the icon is made visible
        // at once.
        binding.badgeIcon.loadRectImage(badgeIcon)
        setBadgeIconVisibility(true)
    }

    /**
     * Only the width is changed; the height keeps its layout value. A null size falls back to the
     * extra-small icon dimension instead of a dp conversion.
     */
    private fun setBadgeSize(badgeIconSize: Int?) {
        val layoutParams = binding.badgeIcon.layoutParams
        layoutParams.width = if (badgeIconSize != null ) AppUtils.convertDpToPixel(badgeIconSize)
                            else context.resources.getDimensionPixelSize(ClickDeliveryDimens.icon_size_extra_small)
        // The params are assigned back so the view requests a new layout with the new width.
        binding.badgeIcon.layoutParams = layoutParams
    }

    private fun setBadgeIconVisibility(isVisible: Boolean) {
        binding.badgeIcon.visible(isVisible)
    }

    /**
     * Applies a tint rather than a new drawable, so the background shape from the layout is kept
     * and only its colour changes.
     */
    private fun setBagckgroundColor(badgeBackgroundColor: Int?) {
        if (badgeBackgroundColor != null )
            binding.badgeParent.backgroundTintList =
                    ColorStateList.valueOf(badgeBackgroundColor)
    }

    private fun setBagckgroundColor(badgeBackgroundColor: String?) {
        // Follows the same rules as the String text-colour setter: empty or null leaves the tint
        // unchanged, high-contrast mode converts the value first, and a parse failure is only
        // logged.
        if( !badgeBackgroundColor.isNullOrEmpty()) {
            try {
                if (NightModeHelper.getSavedNightModeState(context)
                                == NightModeHelper.NightMode.HighContrast) {
                    binding.badgeParent.backgroundTintList =
                            ColorStateList.valueOf(
                                    Color.parseColor(badgeBackgroundColor.backgroundColorToHighContrast()))
                } else {
                    binding.badgeParent.backgroundTintList =
                            ColorStateList.valueOf(
                                    Color.parseColor(badgeBackgroundColor))
                }
            } catch (ex: Exception) {
                Timber.e("Could not parse color: $badgeBackgroundColor")
            }
        }
    }

    private fun setButtonTextValue(textValue: String?) {
        // Null is turned into an empty string so a previous label does not stay on screen.
        binding.badgeText.setText(textValue ?: "")
    }

    private fun setButtonTextValue(textValue: Int?) {
        // The Int is used as a string resource id, and null leaves the text unchanged.
        if (textValue != null)
            binding.badgeText.setText(textValue)
    }

    private fun setBadge(iconUrl: String, iconWidth: Int?) {
        setBadgeIcon(iconUrl)
        // The icon is loaded whatever the URL is, but the width is applied only for a non-empty
        // URL.
        if(iconUrl.isNotEmpty()) {
            setBadgeSize(iconWidth)
        }
    }
}
