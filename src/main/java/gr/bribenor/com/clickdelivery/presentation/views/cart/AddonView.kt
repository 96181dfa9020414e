/*
 * Renders one cart addon line as a text view plus an optional icon on its left or right, all from
 * AddonViewBinding inflated into this LinearLayout. XML attributes set the text's appearance once,
 * at construction. setDataModel then applies the addon's text, color, styles and first icon. After
 * that, the setPrice overloads and setText overwrite only the text.
 */
package gr.bribenor.com.clickdelivery.presentation.views.cart

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.bribenor.domain.model.models_from_main_project.ValidatedCart
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.setTextColorSafely
import gr.bribenor.com.clickdelivery.utils.extensions.setTypeFaceBasedOnString
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import app.binding.AddonViewBinding

class AddonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding = AddonViewBinding.inflate(LayoutInflater.from(context), this, true)

    enum class AddonDirection(val direction: String) {
        RIGHT("right"),
        LEFT("left")
    }

    /**
     * This runs after binding is set, because property initialisers and init blocks execute in
     * declaration order; placing it above binding would reach an uninitialised binding.
     */
    init {
        parseAttributes(attrs)
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        // Without attributes, as when the view is built from code, the text view keeps its layout
        // defaults.
        attrs ?: return

        context.obtainStyledAttributes(attrs, ViewStyleableIds.AddonView).apply {
            val style = getResourceId(ViewStyleableIds.AddonView_addonTextStyle, 0)
            val text = getString(ViewStyleableIds.AddonView_android_text)
            // An unset maxLines falls back to Int.MAX_VALUE, so there is no line limit.
            val maxLines = getInt(ViewStyleableIds.AddonView_android_maxLines, Int.MAX_VALUE)
            // android:ellipsize values are offset by one from TextUtils.TruncateAt ordinals
            val ellipsize = getInt(ViewStyleableIds.AddonView_android_ellipsize, -1) - 1
            // When unset, TEXT_ALIGNMENT_GRAVITY is used as the text alignment.
            val gravity = getInt(ViewStyleableIds.AddonView_android_textAlignment, View.TEXT_ALIGNMENT_GRAVITY)

            if (style != 0) TextViewCompat.setTextAppearance(binding.addonTextView, style)
            binding.addonTextView.text = text
            binding.addonTextView.maxLines = maxLines
            // An unset ellipsize gives -1 - 1 = -2, which matches no ordinal, so find returns null
            // and the text is not ellipsized.
            binding.addonTextView.ellipsize =
                TextUtils.TruncateAt.values().find { it.ordinal == ellipsize }
            binding.addonTextView.textAlignment = gravity
            // The TypedArray must be recycled after the last read and must not be used afterwards.
            recycle()
        }
    }

    private fun setupTextView(
        text: String?, color: String?, defaultColor: Int, styles: List<String>?
    ) {
        binding.addonTextView.apply {
            setTranslatableText(text)
            setTextColorSafely(color, defaultColor)
            setTypeFaceBasedOnString(styles)
        }
    }

    private fun setupImageViews(icons: List<ValidatedCart.AddonIcon>?) {
        // Only the first icon is shown; any other icons are ignored.
        val addon = icons?.firstOrNull()

        // A null icon list, an empty list, or a missing or empty url hides both images.
        if (addon?.url.isNullOrEmpty()) {
            binding.addonLeftImageView.isGone = true
            binding.addonRightImageView.isGone = true
            return
        }

        // Only the exact string "left" picks the left image; "right", any other value or a null
        // placement all go to the right image.
        if (addon?.placement == AddonDirection.LEFT.direction) {
            binding.addonLeftImageView.isVisible = true
            binding.addonRightImageView.isGone = true
            binding.addonLeftImageView.loadRectImage(addon?.url)

        } else {
            binding.addonLeftImageView.isGone = true
            binding.addonRightImageView.isVisible = true
            binding.addonRightImageView.loadRectImage(addon?.url)
        }

    }

    fun setDataModel(addon: ValidatedCart.AddonText, defaultColor: Int) {
        setupTextView(addon.text, addon.color, defaultColor, addon.styles)
        setupImageViews(addon.icons)
    }

    /**
     * Each setPrice overload replaces whatever text setDataModel or setText put into the same text
     * view.
     */
    fun setPrice(price: String?) {
        binding.addonTextView.setProductPrice(price)
    }

    fun setPrice(price: Double) {
        binding.addonTextView.setProductPrice(price)
    }

    fun setPrice(price: Double, currencySymbol: String?) {
        binding.addonTextView.setProductPrice(price, currencySymbol)
    }

    fun setText(text: String?) {
        binding.addonTextView.setTranslatableText(text)
    }
}
