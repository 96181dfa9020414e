/*
 * Holds what a shop card needs to render, from name, rating and open state to delivery texts,
 * badge, ribbon and layout flags, and passes uuid, parent and tooltip up to ComponentDataModel.
 * Callers can derive a copy whose bottom inset is forced to the medium inset, and
 * getImagesToPreload turns the avatar and cover URLs into sized, priority-tagged ImageOptions,
 * greyed out when the shop is closed.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.content.Context
import app.component.CardShopComponent
import app.navigation.Command
import app.product.PopularProduct
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.getShopAvatarImageSize
import gr.bribenor.com.clickdelivery.utils.extensions.getShopCoverImageSize
import image.options.ImageOptions

/**
 * Layout fields such as parent, insets, style, isFullWidth, hasPopularItems and addTopMargin are
 * var, so an instance can be changed in place after construction; shopId falls back to -1 when not
 * given.
 */
data class ShopViewDataModel(
    override val uuid: String,
    override var parent: String?,
    override val tooltip: ViewTooltip?,
    override var insets: ViewInsets?,
    override var style: ViewStyle?,
    val name: String,
    val subtitle: String?,
    val coverImageUrl: String?,
    val coverBlurHash: String?,
    val avatarUrl: String?,
    val avatarBlurHash: String?,
    val cuisine: String,
    val shopId: Long = -1L,
    val totalRatings: Int,
    val rating: Double,
    val badge: ViewBadge?,
    val isOpen: Boolean,
    val isFavorite: Boolean,
    val isNew: Boolean,
    val mode: CardShopComponent.Mode? = null,
    val hasDivider: Boolean = true,
    val favoriteCommand: Command? = null,
    val isLoggedIn: Boolean = true,
    var isFullWidth: Boolean = true,
    val hasTopRoundedCorners: Boolean = false,
    var deliveryEta: ViewText?,
    var mov: ViewText?,
    var sponsored: ViewText?,
    val deliveryCost: DeliveryCost?,
    val ribbon: RibbonView.DataModel?,
    var hasPopularItems: Boolean = false,
    var addTopMargin: Boolean = false,
    val hasBottomPadding: Boolean = true,
    val hasCardProductBelow: Boolean = false,
): ComponentDataModel(
    uuid = uuid,
    parent = parent,
    tooltip = tooltip
) {
    /**
     * Declared in the class body rather than the constructor, so it takes no part in equals,
     * hashCode, toString or copy, and every copy starts with it null.
     */
    var popularItems: List<PopularProduct>? = null

    data class DeliveryCost(
        val floatingText: ViewText = ViewTextString(""),
        val plainText: ViewText = ViewTextString(""),
        val discount: Discount? = null,
    )

    data class Discount(
        val applied: Boolean = false,
        val icon: String? = null,
        val message: ViewText? = null,
        val plainMessage: ViewText? = null,
    )

    /**
     * Only the bottom inset is replaced; each other side keeps its current value, or inset_none
     * when insets is null. Because it goes through copy, popularItems is not carried over.
     */
    fun copyWithExtraBottomPadding(): ShopViewDataModel {
        val topInsetsValue = insets?.topRes ?: ClickDeliveryDimens.inset_none
        val bottomInsetsValue = ClickDeliveryDimens.inset_medium
        val leftInsetsValue = insets?.leftRes ?: ClickDeliveryDimens.inset_none
        val rightInsetsValue = insets?.rightRes ?: ClickDeliveryDimens.inset_none
        /**
         * The four values are passed positionally in top, bottom, left, right order.
         */
        return copy(
            insets = ViewInsets(
                topInsetsValue,
                bottomInsetsValue,
                leftInsetsValue,
                rightInsetsValue,
            )
        )
    }

    /**
     * Builds zero to two requests, avatar first and then cover, skipping any URL that is null or
     * empty; each size comes from a context helper where index 0 is the width and index 1 the
     * height.
     */
    override fun getImagesToPreload(context: Context): List<ImageOptions> {
        val imageUrls = mutableListOf<ImageOptions>()
        if (!avatarUrl.isNullOrEmpty()) {
            val imageDimens = context.getShopAvatarImageSize()
            imageUrls.add(
                ImageOptions(
                    url = avatarUrl,
                    width = imageDimens[0],
                    height = imageDimens[1],
                    grayedOut = !isOpen,
                    priority = ImageOptions.ImagePriority.NORMAL
                )
            )
        }
        if (!coverImageUrl.isNullOrEmpty()) {
            val imageDimens = context.getShopCoverImageSize()
            // The cover is CRITICAL while the avatar is NORMAL.
            imageUrls.add(
                ImageOptions(
                    url = coverImageUrl,
                    width = imageDimens[0],
                    height = imageDimens[1],
                    grayedOut = !isOpen,
                    priority = ImageOptions.ImagePriority.CRITICAL
                )
            )
        }
        return imageUrls
    }
}
