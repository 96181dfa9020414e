/*
 * Renders a product card from a DataModel: cover image, action icon, sponsored label, delivery
 * cost, description, prices, a badge and an optional shop block. setDataModel is the only public
 * entry point and calls each private setup method once, each writing only to its own views in the
 * inflated binding. The setup methods that toggle visibility set it on both their shown and hidden
 * branches, so binding a new model overrides the previous one. The sponsored label forwards a
 * click to the given ComponentCallbacks as a TriggerCommand.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.ViewCardProductBinding
import app.component.CardProductV20Component
import com.bribenor.domain.extensions.joinWithDot
import app.navigation.Action2 as Action
import app.navigation.TriggerCommand
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.removeStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPriceBeforeDiscount
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class CardProductV20View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Card data passed to setDataModel; minimumPrice takes precedence over price, and fullPrice is
     * shown only when showDiscount is true. The two trailing vars default to false.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val shopInfo: ShopInfo?,
        val shopId: Long,
        val description: String,
        val price: Double,
        val fullPrice: Double,
        val minimumPrice: String,
        val cover: String?,
        val coverBlurHash: String?,
        val viewBadge: ViewBadge?,
        val wrapBadge: Boolean,
        val viewLayout: CardProductV20Component.LayoutSize,
        val showActionIcon: Boolean,
        var sponsored: String?,
        val deliveryCost: DeliveryCost?,
        var wrappedBadgeInvisibleOnHide: Boolean = false,
        var showDiscount: Boolean = false
    ) : ComponentDataModel(uuid, parent, tooltip)

    data class ShopInfo(
        val title: String,
        val logo: String?,
        val ratingAverage: Double,
        val isNew: Boolean,
        val deliveryEta: String?,
        val mov: String?,
    )

    data class DeliveryCost(
        val floatingText: String,
        val discount: Discount?,
    )

    data class Discount(
        val applied: Boolean,
        val icon: String?,
        val message: String?,
    )

    /**
     * Inflated with this view as parent, so the layout is attached at construction and every setup
     * method writes through this binding.
     */
    private var binding: ViewCardProductBinding = ViewCardProductBinding.inflate(LayoutInflater.from(context), this)

    private fun setupActionIcon(show: Boolean) {
        binding.actionImageView.visibility = if (show) VISIBLE else GONE
    }

    private fun setupBadge(item: ViewBadge?, wrapBadge: Boolean, invisibleOnHide: Boolean) {
        // Two badge slots exist: wrapBadge true uses the bottom slot and hides the top one, false
        // does the reverse, so at most one slot is ever visible.
        val badgeView = if (wrapBadge) binding.badgeViewBottom.also {
            binding.badgeView.visibility = GONE
        } else binding.badgeView.also {
            binding.badgeViewBottom.visibility = GONE
        }
        if (item != null) {
            badgeView.createCustomBadge(item)
            badgeView.visible(true)
        } else {
            // INVISIBLE keeps the badge's space in the layout so neighbours don't shift, GONE
            // collapses it.
            badgeView.visible(false, if(invisibleOnHide) INVISIBLE else GONE)
        }
    }

    private fun setupCover(cover: String?, coverBlurHash: String?) {
        binding.coverImageView.loadRectImage(
            imageUrl = cover,
            blurHash = coverBlurHash,
            errorDrawable = DrawableResources.ic_placeholder_cover,
        )
    }

    private fun setupDeliveryCost(deliveryCost: DeliveryCost?) {
        // Null deliveryCost, discount or message all become empty strings, so the single emptiness
        // check below also covers nulls.
        val floatingText = deliveryCost?.floatingText.orEmpty()
        val discountMessage = deliveryCost?.discount?.message.orEmpty()
        // The container hides only when both texts are empty; floatingText "" with message "Free"
        // still shows it, with the fee text hidden and only the discount text visible.
        if (floatingText.isEmpty() && discountMessage.isEmpty()) {
            binding.deliveryCostContainer.visibility = GONE
        } else {
            binding.deliveryCostContainer.visibility = VISIBLE

            val textViewDeliveryCost = binding.textViewDeliveryFee
            val canShowDeliveryCost = floatingText.isNotEmpty()
            if (canShowDeliveryCost) {
                textViewDeliveryCost.setTranslatableText(floatingText)
                // Strike-through marks the fee as discounted; it is removed explicitly otherwise
                // so a reused view doesn't keep it from an earlier model.
                if (deliveryCost?.discount?.applied == true) textViewDeliveryCost.addStrikeThrough()
                else textViewDeliveryCost.removeStrikeThrough()
            }
            textViewDeliveryCost.isVisible = canShowDeliveryCost

            binding.textViewDiscountInfo.apply {
                val canShowDiscountMessage = discountMessage.isNotEmpty()
                if (canShowDiscountMessage) {
                    // The bullet separates the message from the fee when both show: fee "2€" with
                    // message "Free" displays "• Free" beside it, while without a fee it displays
                    // just "Free".
                    text = if (floatingText.isEmpty()) discountMessage else "• $discountMessage"
                }
                isVisible = canShowDiscountMessage
            }
            binding.imageViewDiscountInfo.apply {
                val deliveryCostDiscountIcon = deliveryCost?.discount?.icon
                // The icon depends only on being non-null, independent of whether the discount
                // message or fee text shows.
                if (deliveryCostDiscountIcon != null) {
                    loadRectImage(imageUrl = deliveryCostDiscountIcon)
                    visibility = VISIBLE
                } else visibility = GONE
            }
        }
    }

    private fun setupDescription(dataModel: DataModel){
        val descriptionTextView = binding.descriptionTextView
        descriptionTextView.setTranslatableText(dataModel.description)
    }

    private fun setupLogo(logo: String?) {
        binding.shopLogoImageView.loadCircleImage(logo)
    }

    private fun setupName(shopInfo: String) {
        binding.shopNameTextView.text = shopInfo
    }

    private fun setupPrices(price: Double, fullPrice: Double, minimumPrice: String,showDiscount:Boolean) {
        val priceTextView = binding.priceTextView
        // First match wins: a non-empty minimumPrice is shown as given, otherwise a positive price
        // is formatted, otherwise the price view is hidden; minimumPrice "" with price 0.0 hides
        // it.
        val canShowPrice = when {
            minimumPrice.isNotEmpty() -> true.also { priceTextView.text = minimumPrice }
            price > 0 -> true.also { priceTextView.setProductPrice(price) }
            else -> false
        }
        priceTextView.isVisible = canShowPrice

        val fullPriceTextView = binding.fullPriceTextView
        // Both conditions are needed: showDiscount false hides the old price even when fullPrice
        // is positive.
        val canShowFullPrice = showDiscount && fullPrice > 0
        if (canShowFullPrice) fullPriceTextView.setProductPriceBeforeDiscount(fullPrice)
        fullPriceTextView.isVisible = canShowFullPrice
    }

    private fun setupRating(avg: Double, isNew: Boolean) {
        binding.ratingView.apply {
            setRatingAverage(avg, isNew)
            // Called after setRatingAverage so only the average stays visible.
            hideRatingNum()
        }
    }

    private fun setupShopInfo(shopInfo: ShopInfo?) {
        // Only the group is hidden; its child views keep whatever the previous model put in them.
        if (shopInfo == null) {
            binding.shopInfoViewGroup.visibility = GONE
        } else {
            binding.shopInfoViewGroup.visibility = VISIBLE
            setupLogo(shopInfo.logo)
            setupName(shopInfo.title)
            setupRating(shopInfo.ratingAverage, shopInfo.isNew)
            setupTags(shopInfo.deliveryEta, shopInfo.mov)
        }
    }

    private fun setupSponsored(sponsored: String?, shopId: Long, callbacks: ComponentCallbacks?) {
        binding.sponsoredTextView.apply {
            if (sponsored != null) {
                text = sponsored
                // Clicking asks for the sponsored bottom sheet of this shopId; with null callbacks
                // the click does nothing.
                singleClick {
                    callbacks?.executeCommand(
                        TriggerCommand(null, null, Action.ShowSponsoredBottomSheet(shopId))
                    )
                }
                isVisible = true
            } else {
                isVisible = false
            }
        }
    }

    private fun setupTags(deliveryEta: String?, mov: String?){
        // Null and empty values are dropped before joining, so eta "20'" with mov null yields just
        // the eta text.
        val tags = joinWithDot(listOfNotNull(deliveryEta, mov)
            .filter { it.isNotEmpty() }, true)
        binding.tagsTextView.text = tags
    }

    /**
     * Rebinds every part of the card from the model, so it can be called again with a new model on
     * the same view.
     */
    fun setDataModel(dataModel: DataModel, callbacks: ComponentCallbacks?) {
        setupCover(dataModel.cover, dataModel.coverBlurHash)
        setupActionIcon(dataModel.showActionIcon)
        setupSponsored(dataModel.sponsored, dataModel.shopId, callbacks)

        setupDeliveryCost(dataModel.deliveryCost)

        setupDescription(dataModel)
        setupPrices(dataModel.price, dataModel.fullPrice, dataModel.minimumPrice, dataModel.showDiscount)
        setupBadge(dataModel.viewBadge, dataModel.wrapBadge, dataModel.wrappedBadgeInvisibleOnHide)
        setupShopInfo(dataModel.shopInfo)
    }
}
