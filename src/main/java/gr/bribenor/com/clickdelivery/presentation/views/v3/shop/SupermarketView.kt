/*
 * Fills a supermarket card from a ShopViewDataModel: a logo loaded at a size taken from the
 * context, a title, an optional subtitle, a tag row and a badge. setDataModel calls one setup
 * method per part, and each method sets its views afresh. Tags are built from
 * ShopLegacyView.TagInfo, but a discounted delivery cost is left out rather than struck through.
 * The badge comes only from dataModel.badge, with no ribbon lookup.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SupermarketCardBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.utils.extensions.getSuperMarketLogoImageSize
import image.glide.loadImage
import image.options.ImageOptions

class SupermarketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SupermarketCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Computed on the first logo load and then reused; index 0 is used as the width and index 1 as
     * the height.
     */
    private val superMarketLogoImageSize by lazy { context.getSuperMarketLogoImageSize() }

    fun setDataModel(dataModel: ShopViewDataModel) {
        // A closed shop is passed as isClosed, which turns on grayedOut for the logo.
        setupLogo(dataModel.avatarUrl, isClosed = !dataModel.isOpen)
        setupTitle(dataModel.name)
        setupSubtitle(dataModel.subtitle)
        setupTags(dataModel.deliveryEta, dataModel.mov, dataModel.deliveryCost)
        setupBadge(dataModel.badge)
    }

    private fun setupBadge(badgeModel: ViewBadge?) {
        binding.supermarketBadge.apply {
            if (badgeModel != null) {
                createCustomBadge(
                    badgeModel.title,
                    badgeModel.fontColor,
                    badgeModel.backgroundColor,
                    badgeModel.icon,
                    badgeModel.iconWidth
                )
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }
    }

    private fun setupLogo(logoUrl: String?, isClosed: Boolean) {
        // The same value is used for placeholder and error, so a loading logo looks the same as a
        // logo that failed to load.
        binding.supermarketLogoImageView.loadImage(
                ImageOptions(
                    url = logoUrl,
                    width = superMarketLogoImageSize[0],
                    height = superMarketLogoImageSize[1],
                    grayedOut = isClosed,
                    placeholderRes = AttrIds.colorTransparent,
                    errorRes = AttrIds.colorTransparent
                )
        )
    }

    private fun setupSubtitle(subtitle: String?) {
        binding.supermarketSubtitleTextView.apply {
            // A null subtitle hides the view; a non-null one sets the text and shows it.
            subtitle?.also {
                text = it
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    private fun setupTags(eta: ViewText?, mov: ViewText?, deliveryCost: ShopViewDataModel.DeliveryCost?) {
        with(binding) {
            containerTags.apply {
                val infos = mutableListOf<ShopLegacyView.TagInfo>()
                eta?.let {
                    infos.add(ShopLegacyView.TagInfo(viewText = it))
                }
                mov?.let {
                    infos.add(ShopLegacyView.TagInfo(viewText = it, isDotted = true))
                }
                // The cost tag is added only when there is no discount object at all; with any
                // discount the cost is not shown as a tag.
                deliveryCost
                    ?.plainText
                    ?.takeIf { deliveryCost.discount == null }
                    ?.let {
                        infos.add(ShopLegacyView.TagInfo(viewText = it, isDotted = true))
                    }

                // A non-empty list replaces the old chips and shows the row. An empty list only
                // hides the row and leaves the old chips in place.
                val isVisible =
                    infos.takeIf { it.isNotEmpty() }?.also {
                        removeAllViews()
                        it.forEach { dataModel ->
                            val tag = dataModel.generateTag(parent = this)
                            tag?.let { addView(it) }
                        }
                    } != null

                visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }

    private fun setupTitle(title: String?) {
        // A null title clears the text rather than hiding the view.
        binding.supermarketTitleTextView.text = title
    }
}
