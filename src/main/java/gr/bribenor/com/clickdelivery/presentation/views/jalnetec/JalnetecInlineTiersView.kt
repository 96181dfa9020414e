/*
 * Renders three price tiers as a fixed-height strip. The caller passes a tier list, a prominent
 * flag and an optional click callback to setDataModel, which stores the callback, fills each
 * tier's texts and then applies one of two colour palettes chosen by a remote flag. Each tier
 * shows a start text built from its threshold and a final text built from its offer, both
 * formatted by AppUtils.formatJalnetecPrice and placed into string resources. The click listener
 * is registered once in init and reads the stored callback at click time, so later setDataModel
 * calls replace the action.
 */
package gr.bribenor.com.clickdelivery.presentation.views.jalnetec

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.JalnetecInlineTiersBinding
import app.theme3.ThemeHelper.getThemeColor
import com.bribenor.domain.model.models_from_main_project.JalnetecTier
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class JalnetecInlineTiersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The two-argument inflate attaches the layout's children directly to this view, so the
     * binding's views live inside it.
     */
    private val binding: JalnetecInlineTiersBinding = JalnetecInlineTiersBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until setDataModel supplies a callback; while null, a click does nothing.
     */
    private var onClick: (() -> Unit)? = null

    init {
        // Height comes from a dimension resource and width matches the parent; these params hold
        // until a parent or caller replaces them.
        val height = resources.getDimensionPixelSize(ClickDeliveryDimens.jalnetec_tier_height)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height)
        singleClick {
            onClick?.invoke()
        }
    }

    /**
     * Texts are set before colours, but colours are applied even when setupTiers hides the view,
     * and the callback is stored in both cases.
     */
    fun setDataModel(tiers: List<JalnetecTier>, prominent: Boolean = false, onClick: (() -> Unit)? = null) {
        this.onClick = onClick
        setupTiers(tiers)
        configureTierColorsABTest(prominent)
    }

    private fun setupTiers(tiers: List<JalnetecTier>) {
        // With fewer than three tiers the whole strip is hidden, e.g. a list of two gives GONE; a
        // list of five shows only the first three.
        if (tiers.size < 3) {
            visibility = View.GONE
            return
        }

        // Needed because an earlier call with too few tiers may have left the view GONE.
        visibility = View.VISIBLE
        val firstTier = tiers[0]
        val secondTier = tiers[1]
        val thirdTier = tiers[2]

        setupTier1(firstTier)
        setupTier2(secondTier)
        setupTier3(thirdTier)
    }

    /**
     * The first tier always uses the prominent final-price string, whatever prominent value
     * setDataModel received.
     */
    private fun setupTier1(tier: JalnetecTier) {
        val amountText = getStartPriceText(tier.threshold)
        binding.tier1fromTextView.text = AppUtils.fromHtml(amountText)
        binding.tier1toTextView.text = getFinalPriceText(tier.offer, true)
    }

    private fun setupTier2(tier: JalnetecTier) {
        val amountText = getStartPriceText(tier.threshold)
        binding.tier2fromTextView.text = AppUtils.fromHtml(amountText)
        binding.tier2toTextView.text = getFinalPriceText(tier.offer, false)
    }

    private fun setupTier3(tier: JalnetecTier) {
        val amountText = getStartPriceText(tier.threshold)
        binding.tier3fromTextView.text = AppUtils.fromHtml(amountText)
        binding.tier3toTextView.text = getFinalPriceText(tier.offer, false)
    }

    /**
     * The result is parsed by AppUtils.fromHtml in each setupTier method, while the final-price
     * text is set as a plain string.
     */
    private fun getStartPriceText(threshold: Int): String {
        val amount = AppUtils.formatJalnetecPrice(threshold)
        return context.getString(StringResourceIds.jalnetec_tier_start_price_text, amount)
    }

    /**
     * The prominent flag only chooses between two string resources; both receive the same
     * formatted offer.
     */
    private fun getFinalPriceText(offer: Int, prominent: Boolean): String {
        val finalPrice = AppUtils.formatJalnetecPrice(offer)

        if (prominent) {
            return context.getString(StringResourceIds.jalnetec_tier_prominent_final_price_text, finalPrice)
        }

        return context.getString(StringResourceIds.jalnetec_tier_final_price_text, finalPrice)
    }


    /**
     * Configure Tier View based color scheme depending on the ab variation
     */

    private fun configureTierColorsABTest(prominent: Boolean) {
        // Any palette other than CONTROL, including values added later, falls through to the
        // variation colours.
        when (RemoteConfigFlags.instance.getJalnetecColorPalette()) {
            RemoteConfigFlags.JalnetecColorPalette.CONTROL -> setupTierControlColors(prominent)
            else -> setupTierVariationColors(prominent)
        }
    }

    /**
     * Tier 1 gets the OnBackgroundPrimary tint with reversed text colour; tiers 2 and 3 get the
     * main background when prominent, else the Jalnetec primary background, with
     * OnBackgroundPrimary text in both cases.
     */
    private fun setupTierControlColors(prominent: Boolean) {
        with(binding.tier1BackgroundView) {
            // The qualified context reads this view's context, since inside with the receiver is
            // the child view.
            backgroundTintList = ColorStateList.valueOf(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorJalnetecOnBackgroundPrimary))
        }
        with(binding.tier1fromTextView) {
            setTextColor(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorTextPrimaryReversed))
        }
        with(binding.tier1toTextView) {
            setTextColor(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorTextPrimaryReversed))
        }

        with(binding.tier2BackgroundView) {
            val backgroundTint = when(prominent) {
                true -> ColorStateList.valueOf(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorMainBackground))
                false -> ColorStateList.valueOf(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorJalnetecBackgroundPrimary))
            }
            backgroundTintList = backgroundTint
        }
        with(binding.tier2fromTextView) {
            setTextColor(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorJalnetecOnBackgroundPrimary))
        }
        with(binding.tier2toTextView) {
            setTextColor(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorJalnetecOnBackgroundPrimary))
        }
        with(binding.tier3BackgroundView) {
            val backgroundTint = when (prominent) {
                true -> ColorStateList.valueOf(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorMainBackground))
                false -> ColorStateList.valueOf(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorJalnetecBackgroundPrimary))
            }
            backgroundTintList = backgroundTint
        }
        with(binding.tier3fromTextView) {
            setTextColor(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorJalnetecOnBackgroundPrimary))
        }
        with(binding.tier3toTextView) {
            setTextColor(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorJalnetecOnBackgroundPrimary))
        }
    }

    /**
     * Same layout of choices as the control palette, but using the secondary Jalnetec attributes,
     * always-white text on tier 1 and the secondary-tier text colour on tiers 2 and 3.
     */
    private fun setupTierVariationColors(prominent: Boolean) {
        with(binding.tier1BackgroundView) {
            backgroundTintList = ColorStateList.valueOf(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorJalnetecOnBackgroundSecondary))
        }
        with(binding.tier1fromTextView) {
            setTextColor(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorAlwaysWhite))
        }
        with(binding.tier1toTextView) {
            setTextColor(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorAlwaysWhite))
        }

        with(binding.tier2BackgroundView) {
            val backgroundTint = when(prominent) {
                true -> ColorStateList.valueOf(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorMainBackground))
                false -> ColorStateList.valueOf(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorJalnetecBackgroundSecondary))
            }
            backgroundTintList = backgroundTint
        }
        with(binding.tier2fromTextView) {
            setTextColor(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.textColorJalnetecSecondaryTier))
        }
        with(binding.tier2toTextView) {
            setTextColor(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.textColorJalnetecSecondaryTier))
        }
        with(binding.tier3BackgroundView) {
            val backgroundTint = when (prominent) {
                true -> ColorStateList.valueOf(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorMainBackground))
                false -> ColorStateList.valueOf(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.colorJalnetecBackgroundSecondary))
            }
            backgroundTintList = backgroundTint
        }
        with(binding.tier3fromTextView) {
            setTextColor(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.textColorJalnetecSecondaryTier))
        }
        with(binding.tier3toTextView) {
            setTextColor(this@JalnetecInlineTiersView.context.getThemeColor(AttrIds.textColorJalnetecSecondaryTier))
        }
    }
}
