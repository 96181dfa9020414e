/*
 * Renders one shop row by taking a ShopViewDataModel in setDataModel and handing each part to a
 * private setup method. Those methods fill the inflated layout's name, avatar, favorite or
 * sponsored label, badge, rating, the two tag rows, and the background, divider and padding. Most
 * of them set their views on both branches, so a view can be bound again with a new model without
 * keeping old content. Order matters at the end: a style with roundedCornersContainer applies a
 * fully rounded background and returns early, which skips the top-corner and padding steps.
 * TagInfo describes one tag chip and is reused by SupermarketView.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.binding.ViewShopLegacyBinding
import app.navigation.Action2 as Action
import app.navigation.TriggerCommand
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import mapper.toString

class ShopLegacyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true makes the layout's views children of this FrameLayout as
     * soon as it is constructed.
     */
    private val binding = ViewShopLegacyBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Content and styling of one tag chip; generateTag turns it into a view for a parent
     * container, and a null result adds nothing.
     */
    data class TagInfo(
        val viewText: ViewText? = null,
        val imageUrl: String? = null,
        val isStrikethrough: Boolean = false,
        val isBold: Boolean = false,
        val isDotted: Boolean = false
    )

    fun setDataModel(
        dataModel: ShopViewDataModel,
        callbacks: ComponentCallbacks? = null
    ) {
        setupBasicInfo(dataModel.name, dataModel.cuisine)
        setupAvatar(dataModel.avatarUrl, dataModel.isOpen)
        setupFavoriteAndSponsored(
            isFavorite = dataModel.isFavorite,
            sponsored = dataModel.sponsored,
            isClosed = !dataModel.isOpen,
            shopId = dataModel.shopId,
            callbacks = callbacks
        )
        // The ribbon's first badge wins; dataModel.badge is used when the ribbon, its badge list,
        // or the list's first element is missing.
        val badge = dataModel.ribbon?.badges?.firstOrNull() ?: dataModel.badge
        setupBadge(badge)
        setupRating(dataModel.totalRatings, dataModel.rating, dataModel.isOpen, dataModel.isNew)
        setupTags(dataModel.deliveryEta, dataModel.mov, dataModel.deliveryCost)
        setupExtraTags(dataModel.deliveryCost)

        dataModel.style?.let {
            // This branch hides the divider and returns before setupRoundedCorners and
            // setupTopMargin, so the container padding keeps whatever an earlier bind set.
            if (it.roundedCornersContainer) {
                binding.root.background =
                    ContextCompat.getDrawable(
                        context,
                        DrawableResources.background_color_main_radius_12dp
                    )
                binding.root.foreground =
                    AppCompatResources.getDrawable(
                        context,
                        DrawableResources.ripple_effect_radius_12dp
                    )
                setupDivider(false)
                return
            }
        }

        // Without the rounded-container style, the divider, the top-corner background and the
        // padding all follow the model's flags.
        setupDivider(dataModel.hasDivider)
        setupRoundedCorners(dataModel.hasTopRoundedCorners)
        setupTopMargin(dataModel.addTopMargin)
    }

    private fun setupAvatar(avatarUrl: String?, isOpen: Boolean) {
        if (avatarUrl != null) {
            // The closed state is passed as the second argument, so the logo load can depend on
            // whether the shop is open.
            binding.imageViewLogo.loadCircleImage(avatarUrl, !isOpen)
        } else {
            // Clearing the image stops a rebound view from keeping the previous shop's logo.
            binding.imageViewLogo.setImageDrawable(null)
        }
    }

    private fun setupBadge(badgeModel: ViewBadge?) {
        binding.viewBadge.apply {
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

    private fun setupBasicInfo(name: String?, cuisine: String?) {
        with(binding) {
            textViewName.text = name
            textViewCuisine.setTranslatableText(cuisine)
        }
    }

    private fun setupDivider(hasDivider: Boolean) {
        // INVISIBLE keeps the divider's space in the layout, so the row height stays the same
        // whether or not the divider is shown.
        binding.viewDivider.visibility = if (hasDivider) View.VISIBLE else View.INVISIBLE
    }

    private fun setupExtraTags(deliveryCost: ShopViewDataModel.DeliveryCost?) {
        // With no delivery-cost discount, the extra tag row is hidden and the method returns; run
        // only evaluates the visibility assignment.
        val deliveryCostDiscount = deliveryCost?.discount ?: return run {
            binding.containerExtraTags.visibility = View.GONE
        }

        binding.containerExtraTags.apply {
            visibility = View.VISIBLE

            val infos = mutableListOf<TagInfo>()

            // List order is chip order: the bold discount message comes first, then the discount
            // icon.
            deliveryCostDiscount.plainMessage?.let {
                infos.add(TagInfo(viewText = it, isBold = true))
            }

            deliveryCostDiscount.icon?.let {
                infos.add(TagInfo(imageUrl = it))
            }

            // Old chips are removed before new ones are added, so binding again does not stack
            // tags.
            removeAllViews()
            infos.forEach { dataModel ->
                val tag = dataModel.generateTag(parent = this)
                tag?.let { addView(it) }
            }
        }
    }

    private fun setupFavoriteAccessibility(isFavorite: Boolean) {
        // A null description for non-favorites clears any description left from an earlier bind.
        val contentDescription =
            if (isFavorite) resources.getString(StringResourceIds.menu_favorite) else null
        binding.textViewFavoriteAd.contentDescription = contentDescription
    }

    private fun setupFavoriteAndSponsored(
        isFavorite: Boolean,
        sponsored: ViewText?,
        isClosed: Boolean,
        shopId: Long,
        callbacks: ComponentCallbacks?
    ) {
        val adTextView = binding.textViewFavoriteAd
        // The listener is cleared first so a reused view cannot keep the previous shop's sponsored
        // click; one is attached again below only when sponsored text exists.
        adTextView.setOnClickListener(null)
        adTextView.isClickable = false

        val isVisible = isFavorite || sponsored != null
        // INVISIBLE rather than GONE keeps the label's space when there is neither a favorite nor
        // a sponsored text.
        adTextView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE

        if (!isVisible) {
            return
        }

        setupFavoriteAccessibility(isFavorite)

        // When the sponsored text resolves, it gets a click that asks callbacks to show the
        // sponsored sheet for shopId. Nothing is sent if callbacks is null. For a favorite, a
        // separator is added before the icon, so "Ad" becomes "Ad • ".
        val sponsoredText = sponsored?.toString(adTextView.context.resources)?.let { text ->
            adTextView.singleClick {
                callbacks?.let {
                    it.executeCommand(
                        TriggerCommand(null, null, Action.ShowSponsoredBottomSheet(shopId))
                    )
                }
            }

            if (isFavorite) "$text • " else text
        }

        // For a favorite that is not sponsored, the text is null and only the end icon shows.
        adTextView.text = sponsoredText

        // The drawable is null for non-favorites, which removes any end icon when it is set below.
        val favoriteDrawable =
            ContextCompat.getDrawable(adTextView.context, DrawableResources.ic_favorite)
                ?.takeIf { isFavorite }

        // Closed shops show the favorite icon tinted with the secondary icon color
        favoriteDrawable?.takeIf { isClosed }?.also { favorite ->
            val color = adTextView.context.getThemeColor(AttrIds.colorIconSecondary)
            // SRC_IN replaces the icon's colors with the theme color while keeping its shape from
            // the alpha channel.
            favorite.colorFilter =
                PorterDuffColorFilter(
                    color,
                    PorterDuff.Mode.SRC_IN
                )
        }

        adTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, favoriteDrawable, null)
    }

    private fun setupRating(
        totalRatings: Int,
        rating: Double,
        isOpen: Boolean,
        isNew: Boolean
    ) {
        with(binding) {
            // The count is formatted into the restaurant_rating_num string; for example, 120 is
            // inserted as "120".
            viewRating.setRatingNumber(
                viewRating.context.resources.getString(
                    StringResourceIds.restaurant_rating_num,
                    totalRatings.toString()
                )
            )
            viewRating.setRatingAverage(rating, isNew)
            // The star color is active only while the shop is open.
            viewRating.setRatingStarColorActive(isOpen)
        }
    }

    private fun setupRoundedCorners(hasTopRoundedCorners: Boolean) {
        binding.root.apply {
            // Top rounding uses top-only 12dp background and ripple drawables; otherwise the
            // theme's main background color and a plain ripple are used.
            if (hasTopRoundedCorners) {
                background =
                    AppCompatResources.getDrawable(
                        context,
                        DrawableResources.background_color_main_radius_top_12dp
                    )
                foreground =
                    AppCompatResources.getDrawable(
                        context,
                        DrawableResources.ripple_effect_radius_top_12dp
                    )
            } else {
                background = ColorDrawable(context.getThemeColor(AttrIds.colorMainBackground))
                foreground =
                    AppCompatResources.getDrawable(
                        context,
                        DrawableResources.ripple_effect
                    )
            }
        }
    }

    /**
     * ETA is plain, minimum order is dotted, and delivery cost is dotted and struck through only
     * when discount.applied is true. A null discount or null applied leaves it unstruck.
     */
    private fun setupTags(eta: ViewText?, mov: ViewText?, deliveryCost: ShopViewDataModel.DeliveryCost?) {
        with(binding) {
            containerTags.apply {

                val infos = mutableListOf<TagInfo>()
                eta?.let {
                    infos.add(TagInfo(viewText = it))
                }
                mov?.let {
                    infos.add(TagInfo(viewText = it, isDotted = true))
                }
                deliveryCost?.plainText?.let {
                    val isStrikethrough = deliveryCost.discount?.applied == true
                    infos.add(TagInfo(viewText = it, isStrikethrough = isStrikethrough, isDotted = true))
                }

                // A non-empty list replaces the chips and yields true. An empty list hides the
                // container without removing the old chips.
                val isVisible = infos.takeIf { it.isNotEmpty() }?.also {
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

    private fun setupTopMargin(addTopMargin: Boolean) {
        // Left, right and bottom padding are always generic_spacing. The top is zero_dimen when
        // addTopMargin is true and otherwise the same spacing.
        val padding = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
        val verticalPadding =
            if (addTopMargin) {
                resources.getDimensionPixelSize(ClickDeliveryDimens.zero_dimen)
            } else {
                padding
            }
        binding.container.setPadding(padding, verticalPadding, padding, padding)
    }
}
