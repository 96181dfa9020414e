/*
 * Renders one shop row from a DataModel inside a FrameLayout whose layout is inflated once at
 * construction. setView is the entry point and may be called again on the same view: it rewires
 * the click listeners, then fills the name, rating, cuisine, secondary info, favourite mark,
 * badge, divider, logo and finally the background and margins from the model's StylingParams. The
 * listener is held through a WeakReference, so clicks do nothing once it is collected. The file
 * also holds a small adapter for dot-divided strings and the DataModel with its ShopType and
 * StylingParams.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.DotDividedTextBinding
import app.binding.ShopItemBinding
import app.domain.catalog.VerticalType
import app.theme3.ThemeHelper
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.utils.setBoldFont
import gr.bribenor.com.clickdelivery.utils.extensions.addRipple
import gr.bribenor.com.clickdelivery.utils.extensions.applyPromotedLogoOutline
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.setUpShopSecondaryInfo
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import java.lang.ref.WeakReference

/**
 * Custom view that can be built from code or from XML, since JvmOverloads supplies the
 * one-argument and two-argument constructors.
 */
class ShopItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null

) : FrameLayout(context, attrs) {

    /**
     * Callbacks receive the exact DataModel instance passed to the latest setView call.
     */
    interface ShopItemListener {
        //view events
        fun onShopClicked(shopItemModel: DataModel)
        fun onShopLongClicked(shopItemModel: DataModel)
    }

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout
     * itself.
     */
    private val binding: ShopItemBinding

    init {
        binding = ShopItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each call replaces the previous listeners. The model and the weak listener are captured in
     * the closures, so a null model or a collected listener turns both gestures into no-ops.
     */
    private fun setListeners(
        shopItemModel: DataModel?,
        shopItemListener: WeakReference<ShopItemListener>?
    ) {
        binding.clickableView.singleClick {
            shopItemModel?.let { model ->
                shopItemListener?.get()?.onShopClicked(model)
            }
        }

        binding.clickableView.setOnLongClickListener {
            shopItemModel?.let { model ->
                shopItemListener?.get()?.onShopLongClicked(model)
            }
            // Returns true even when nothing was notified, so a long press is always consumed and
            // no ordinary click follows it.
            return@setOnLongClickListener true
        }
    }

    private fun setUpRestaurantBasicInfo(
        shopItemModel: DataModel
    ) = binding.apply {
        title.text = shopItemModel.name
        title.setBoldFont()
        // The count is converted to a string before formatting, so 120 ratings passes "120" into
        // the resource text.
        ratingView.setRatingNumber(context?.getString(
            StringResourceIds.restaurant_rating_num, shopItemModel.ratingCount.toString()
        ))
        ratingView.setRatingAverage(shopItemModel.rating, shopItemModel.isNew)
        // Stars are drawn in the active colour only while the shop is open.
        ratingView.setRatingStarColorActive(shopItemModel.isOpen)
        // Gives screen readers both the average and the count, for example "4.5" and "120".
        ratingView.contentDescription = context.getString(
            StringResourceIds.restaurant_rating_accessibility,
            shopItemModel.rating.toString(),
            shopItemModel.ratingCount.toString()
        )
        cuisine.setTranslatableText(shopItemModel.basicCuisine)
    }

    private fun setUpRestaurantSubLogos(
        isFavorite: Boolean,
        isDisabled: Boolean
    ) = binding.apply {
        // Backgrounds are cleared first so that a view rebound from a favourite shop to a
        // non-favourite one loses the old heart.
        subRestaurantLogo.removeBackGrounds()
        subRestaurantLogo.contentDescription =
            context?.getString(StringResourceIds.restaurant_favorite_accessibility)

        if (isFavorite) {
            subRestaurantLogo.setLeftImageBackground(
                DrawableResources.ic_favorite,
                isDisabled
            )
            // The favourite mark is announced only when shown. Otherwise it is hidden from
            // accessibility, though its description is always set.
            subRestaurantLogo.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            subRestaurantLogo.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * Turns a list of strings into non-clickable rows, each using the dot-divided text layout.
     */
    internal class ShopItemAdapter : BaseAdapter2<String>() {
        override fun createItemViewHolder(
            parent: ViewGroup, viewType: Int
        ): BaseAdapter2.BaseViewHolder<String> {
            val layoutInflater = LayoutInflater.from(parent.context)
            val recyclerViewItemBinding = DotDividedTextBinding.inflate(layoutInflater, parent, false)
            return ShopItemViewHolder(recyclerViewItemBinding)
        }

        inner class ShopItemViewHolder(private val itemViewBinding: DotDividedTextBinding) :
            BaseAdapter2.BaseViewHolder<String>(itemViewBinding) {
                override fun onBindData(model: String?) {
                    itemViewBinding.root.isClickable = false
                    // A null item leaves the text view empty.
                    itemViewBinding.textView.text = model
                }
        }
    }

    fun setView(
        shopItemModel: DataModel?,
        shopItemListener: WeakReference<ShopItemListener>?,
        setDividerAsFirst: Boolean = false
    ) {
        // Listeners are set before the null check, so even a null model replaces any earlier click
        // handling.
        setListeners(shopItemModel, shopItemListener)
        binding.apply {
            // Set shop details
            shopItemModel?.let { model ->
                setUpRestaurantBasicInfo(model)
                // restaurantInfo
                restaurantInfo.setUpShopSecondaryInfo(model)
                // The disabled flag is the inverse of isOpen, so a closed favourite shop gets its
                // heart drawn in the disabled style.
                setUpRestaurantSubLogos(
                    model.isFavorite,
                    !model.isOpen
                )
            }

            // The badge is shown only when the model has one. A null model or a null badge hides
            // it.
            shopItemModel?.badge?.let {
                badge.createCustomBadge(
                    it.title,
                    it.fontColor,
                    it.backgroundColor,
                    it.icon,
                    it.iconWidth
                )
                badge.visible(true)
            } ?: run {
                badge.visible(false)
            }
            // The divider stays visible when the model or its stylingParams is missing.
            divider.visible(shopItemModel?.stylingParams?.showLineDivider ?: true)

            // Because avatar defaults to a non-null empty string, this block runs for every
            // non-null model, even one without a logo URL.
            shopItemModel?.avatar?.let { logoUrl ->
                logo.loadCircleImage(logoUrl, !shopItemModel.isOpen, blurHash = shopItemModel.avatarBlurHash)
                // The description always reads as closed, but it is exposed to accessibility only
                // when the shop is not open, via the next line.
                logo.contentDescription = logo.context.getString(StringResourceIds.restaurant_closed_accessibility)
                logo.importantForAccessibility =
                    if (shopItemModel.isOpen) View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    else View.IMPORTANT_FOR_ACCESSIBILITY_YES
                // Called with false and null on every bind, whatever the model's isPromoted value.
                logoContainer.applyPromotedLogoOutline(false, null)
            }

            // When stylingParams is null, the background and margins set by an earlier bind are
            // left unchanged.
            shopItemModel?.stylingParams?.let {
                // Top and bottom together give full rounding, and top alone gives top rounding.
                // Bottom alone, for example top=false and bottom=true, falls to the flat branch
                // below.
                if (it.showRoundedCornersTop && it.showRoundedCornersBottom) {
                    root.setBackgroundResource(DrawableResources.background_color_main_radius_12dp)
                    clickableView.setBackgroundResource(DrawableResources.ripple_effect_radius_12dp)
                }
                else if (it.showRoundedCornersTop) {
                    root.setBackgroundResource(DrawableResources.background_color_main_radius_top_12dp)
                    clickableView.setBackgroundResource(DrawableResources.ripple_effect_radius_top_12dp)
                }
                else {
                    // The flat background colour is resolved from the colorMainBackground theme
                    // attribute against the root's context.
                    root.background = ColorDrawable(
                        with(ThemeHelper) {
                            binding.root.context.getThemeColor(AttrIds.colorMainBackground)
                        }
                    )
                    clickableView.addRipple()
                }

                // Only the bottom margin changes. It is set to the small spacing dimension or
                // reset to 0 so a reused view does not keep the old gap.
                if (it.showBottomMargin) {
                    root.setMargins(
                        0, 0, 0, context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
                    )
                } else {
                    root.setMargins(
                        0, 0, 0, 0
                    )
                }
            }
        }
    }

    /**
     * Defaults let callers fill only some fields, for example restaurantId -1 and avatar empty.
     * Several fields are var, so the instance given to listeners can be changed after binding.
     */
    data class DataModel (
        val restaurantId: Long = -1L,
        val name: String = "",
        val avatar: String = "",
        val avatarBlurHash: String? = null,
        val basicCuisine: String = "",
        var deliveryMessage: ViewText = ViewTextString(""),
        val deliveryCost: Double = 0.0,
        val deliveryCostIsFinal: Boolean = false,
        val ratingCount: Int = 0,
        val rating: Double = 0.00,
        val minimumOrder: Double = 0.00,
        val minimumOrderIsFinal: Boolean = false,
        val badge: ViewBadge? = null,
        val isOpen: Boolean = false,
        val hasOwnDelivery: Boolean = false,
        val hasPickup: Boolean = false,
        val hasDelivery: Boolean = false,
        val hasCredit: Boolean = false,
        var isFavorite: Boolean = false,
        var shopType: ShopType = ShopType.LIST,
        var heroImage: String = "",
        val heroImageBlurHash: String? = null,
        var isNew: Boolean = false,
        val isRedSelection: Boolean = false,
        var isPromoted: Boolean = false,
        var hasShopViewBelow: Boolean = true,
        val showMinimumOrderValue: Boolean = true,
        val showPromoted: Boolean = false,
        val vertical: String = VerticalType.FOOD.value,

        val stylingParams: StylingParams? = null
) {
    /**
     * Each type pairs a value string with an identifier string, for example LIST with "listing"
     * and "restaurant".
     */
    enum class ShopType(val value: String, val identifier: String) {
        LIST("listing", "restaurant"),
        GRID("grid", "supermarket");
    }

    /**
     * This is a plain class rather than a data class, so DataModel equality compares stylingParams
     * by reference.
     */
    class StylingParams (
        val showLineDivider: Boolean = true,

        // margins
        val showBottomMargin: Boolean = false,

        // rounded corners
        val showRoundedCornersTop: Boolean = false,
        val showRoundedCornersBottom: Boolean = false
    )
}
}
