/*
 * A FrameLayout row that fills its inflated layout from a DataModel with an icon, a title and an
 * optional points badge. setDataModel is the only public entry: it renders the content through
 * setupView, then wires a click that reports the model's uuid. The icon step switches visibility
 * between an animated view and a static image. The badge step turns hex color strings, adjusted
 * when the saved night mode is high contrast, into text, star and background tints, with theme
 * colors when a string is null.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.account

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import app.binding.AccountItemBinding
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import app.theme3.ThemeHelper.fontColorToHighContrast
import app.theme3.ThemeHelper.backgroundColorToHighContrast

import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.NightModeHelper
import gr.bribenor.com.clickdelivery.utils.extensions.setTintColor
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

import timber.log.Timber

class AccountItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    FrameLayout(context, attrs, defStyleAttr) {

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        override var rank: Int?,
        val title: String,
        val icon: String?,
        val animatedIcon: String?,
        val pointsText: String?,
        val badgeBackgroundColor: String?,
        val badgeForegroundColor: String?
    ): ComponentDataModel(uuid, parent, tooltip)

    interface OnItemClickListener {
        fun onClick(uuid : String)
    }

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * itself.
     */
    private val binding = AccountItemBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setupCallbacks(uuid: String, callbacks: OnItemClickListener?) {
        // With a null listener nothing is registered here.
        callbacks?.let {
            singleClick {
                callbacks.onClick(uuid)
            }
        }
    }

    private fun setupIcon(animatedIconLink: String?, iconLink: String?) {
        // INVISIBLE rather than GONE keeps the static image's layout space while the animation
        // plays.
        if (animatedIconLink != null) {
            showOnlyAnimatedIcon()
            // Falls back to the static icon when the animation fails to load
            binding.itemAnimatedIcon.setAnimation(animatedIconLink) {
                showOnlyImageIcon()
                binding.itemIcon.loadRectImage(iconLink)
            }
        } else {
            // Without an animated link the animated view is GONE and iconLink goes to
            // loadRectImage as is, even when null.
            showOnlyImageIcon()
            binding.itemIcon.loadRectImage(iconLink)
        }
    }

    private fun setupMainText(title: String) {
        binding.itemMainText.text = title
    }

    private fun setupPoints(points: String?, badgeColor: String?, badgeBackgroundColor: String?) {
        // A null points text hides the badge before any color string is parsed.
        if (points == null) {
            binding.pointsTextView.visibility = GONE
            return
        }
        try {
            // A null badgeColor falls back to the theme's colorAlwaysWhite; a malformed string
            // such as "#12" makes parseColor throw, which the catch below turns into a hidden
            // badge.
            val foregroundColor = badgeColor?.let { parsedBadgeColor ->
                if (NightModeHelper.getSavedNightModeState(context) == NightModeHelper.NightMode.HighContrast) {
                    Color.parseColor(parsedBadgeColor.fontColorToHighContrast())
                } else {
                    Color.parseColor(parsedBadgeColor)
                }
            } ?: context.getThemeColor(AttrIds.colorAlwaysWhite)

            binding.pointsTextView.apply {
                text = points
                setTextColor(foregroundColor)
            }

            // The star is tinted with the same foreground color as the text.
            val starDrawable = ContextCompat.getDrawable(context, DrawableResources.ic_star_rating_8dp)
            starDrawable?.setTintColor(foregroundColor)
            // Wrapping the current background lets it be tinted through DrawableCompat; the
            // wrapped drawable is assigned back to the view below.
            val background = DrawableCompat.wrap(binding.pointsTextView.background)

            // Same rule as the foreground: high contrast converts the string first, and a null
            // value falls back to the theme's colorBackgroundRed.
            val backgroundTintColor = badgeBackgroundColor?.let { backgroundColor ->
                if (NightModeHelper.getSavedNightModeState(context) == NightModeHelper.NightMode.HighContrast) {
                    Color.parseColor(backgroundColor.backgroundColorToHighContrast())
                } else {
                    Color.parseColor(backgroundColor)
                }
            } ?: context.getThemeColor(AttrIds.colorBackgroundRed)

            DrawableCompat.setTint(background, backgroundTintColor)

            binding.pointsTextView.background = background
            // The star sits on the left of the text at its intrinsic size.
            binding.pointsTextView.setCompoundDrawablesWithIntrinsicBounds(starDrawable, null, null, null)

            // Reached only when every step above has completed without throwing.
            binding.pointsTextView.visibility = VISIBLE

        } catch (e: Exception) {
            // Any failure in parsing or drawable handling hides the badge instead of stopping the
            // bind.
            Timber.e(e, "Exception occurred while setting points and tint color")
            binding.pointsTextView.visibility = GONE
        }
    }

    private fun setupView(dataModel: DataModel) = with(dataModel) {
        setupIcon(animatedIcon, icon)
        setupMainText(title)
        setupPoints(pointsText, badgeForegroundColor, badgeBackgroundColor)
    }

    private fun showOnlyAnimatedIcon() {
        binding.itemAnimatedIcon.visibility = VISIBLE
        binding.itemIcon.visibility = INVISIBLE
    }

    private fun showOnlyImageIcon() {
        binding.itemAnimatedIcon.visibility = GONE
        binding.itemIcon.visibility = VISIBLE
    }

    /**
     * Content is set before the click handler. The callbacks default to null, and
     * AccountItemViewHolder calls this without them.
     */
    fun setDataModel(dataModel: DataModel, callbacks: OnItemClickListener? = null) {
        setupView(dataModel)
        setupCallbacks(dataModel.uuid, callbacks)
    }

}
