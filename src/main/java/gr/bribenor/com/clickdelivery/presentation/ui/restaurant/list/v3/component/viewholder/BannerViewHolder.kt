/*
 * Binds banner components in a restaurant list. Each data model carries up to six image URLs, a
 * title, a ComponentType and an item count, and the view holder sizes its cell, card and image and
 * loads one URL chosen by that type. bind stores the model and callbacks, then passes a
 * BannerDataModel to bindToView. bindToView first undoes image settings an earlier bind may have
 * changed, hides the image when none of the checked URLs is set, and otherwise runs one branch per
 * type. getImagesToPreload builds the same URL and size requests that bindToView makes for the
 * STANDARD, AUTO, EXPANDED, FLEX and BOXED types.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.component.ComponentType
import com.bumptech.glide.Priority
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.getBannerImageSize
import gr.bribenor.com.clickdelivery.utils.extensions.getBoxedBannerImageSize
import gr.bribenor.com.clickdelivery.utils.extensions.getExpandedBannerImageSize
import gr.bribenor.com.clickdelivery.utils.extensions.getFlexBannerImageSize
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import image.glide.loadImage
import image.options.ImageOptions

/**
 * Its only state is the looked-up views and the image's initial scale settings. The model and
 * callbacks live in the inherited fields set by bind.
 */
class BannerViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * The lookup may return null when a layout lacks this id. Every later use is null-safe, so
     * such a layout binds without errors and only skips the banner work.
     */
    private val bannerImageView: ImageView? = itemView.findViewById(R.id.image_view_banner)
    /**
     * Card inside the cell. Each branch sets its size and elevation, and some branches also set
     * its corner radius when it is a CardView.
     */
    private val containerView: View? = itemView.findViewById(R.id.container)
    /**
     * Outer cell. Its padding, margins, size and clipToPadding are set per type.
     */
    private val view: View? = itemView.findViewById(R.id.parent_container)
    /**
     * Read once at construction, so this holds the value from the inflated layout before any bind
     * has changed it.
     */
    private val defaultScaleType: ImageView.ScaleType? = bannerImageView?.scaleType
    /**
     * Falls back to false when there is no banner image view, which matches the value no branch
     * would ever restore.
     */
    private val defaultAdjustViewBounds: Boolean = bannerImageView?.adjustViewBounds ?: false

    /**
     * Immutable URL fields and a mutable type and itemCount. itemCount defaults to -1 and is
     * passed unchanged to getFlexBannerImageSize both here and in bindToView.
     */
    data class BannerDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        override var rank: Int?,
        val imageStandardUrl: String?,
        val imageExpandedUrl: String?,
        val imageFullWidthUrl: String?,
        val imageFullWidthSmallUrl: String?,
        val imageBoxedUrl: String?,
        val imageFlexUrl: String?,
        val title: String,
        var type: ComponentType,
        var itemCount: Int = -1
    ): ComponentDataModel(uuid, parent, tooltip) {

        /**
         * Builds a single high-priority request whose URL and size match what bindToView loads for
         * EXPANDED, FLEX and BOXED. Every other type, including FULL_WIDTH, FULL_WIDTH_SMALL,
         * COMPACT_SHOP_SIZE and PLACEHOLDER, gets the standard URL at the standard banner size.
         * The fourth argument is false, the same as the grayedOut value bindToView passes.
         */
        override fun getImagesToPreload(context: Context): List<ImageOptions> {
            return when (type) {
                ComponentType.EXPANDED -> {
                    val (width, height) = context.getExpandedBannerImageSize()
                    listOf(ImageOptions(imageExpandedUrl, width, height, false, priority = ImageOptions.ImagePriority.HIGH))
                }
                ComponentType.FLEX -> {
                    // The size depends on itemCount, so a model whose itemCount changes after
                    // preloading asks bindToView for a different size than was preloaded.
                    val (width, height) = context.getFlexBannerImageSize(itemCount)
                    listOf(ImageOptions(imageFlexUrl, width, height, false, priority = ImageOptions.ImagePriority.HIGH))
                }
                ComponentType.BOXED -> {
                    val (width, height) = context.getBoxedBannerImageSize()
                    listOf(ImageOptions(imageBoxedUrl, width, height, false, priority = ImageOptions.ImagePriority.HIGH))
                }
                else -> {
                    val (width, height) = context.getBannerImageSize()
                    listOf(ImageOptions(imageStandardUrl, width, height, false, priority = ImageOptions.ImagePriority.HIGH))
                }
            }
        }

        /**
         * Lists every constructor property, including the inherited ones, under the name
         * DataModel.
         */
        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, rank=$rank, " +
                "imageStandardUrl=$imageStandardUrl, imageExpandedUrl=$imageExpandedUrl, " +
                "imageFullWidthUrl=$imageFullWidthUrl, imageFullWidthSmallUrl=$imageFullWidthSmallUrl, " +
                "imageBoxedUrl=$imageBoxedUrl, imageFlexUrl=$imageFlexUrl, title=$title, type=$type, " +
                "itemCount=$itemCount)"
    }

    /**
     * Clicks on the whole row go to the inherited onClick through the singleClick extension. The
     * listener is attached once per holder, not on every bind.
     */
    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    /**
     * Returns early after hiding the image when no checked URL is set, so a hidden banner keeps
     * whatever padding and layout params the holder last had.
     */
    private fun bindToView(dataModel: BannerDataModel) {
        bannerImageView?.let { bannerImage ->
            bannerImage.contentDescription = dataModel.title
            // Restoring these before the type branches matters because holders are reused. Without
            // it, a STANDARD banner bound after a COMPACT_SHOP_SIZE one would keep FIT_XY and
            // adjustViewBounds on.
            defaultScaleType?.let { bannerImage.scaleType = it }
            bannerImage.adjustViewBounds = defaultAdjustViewBounds
            // Only the standard, expanded, full-width, boxed and flex URLs decide visibility. The
            // full-width-small URL is not checked, so a banner with only that set is hidden.
            if (dataModel.imageStandardUrl.isNullOrEmpty() &&
                dataModel.imageExpandedUrl.isNullOrEmpty() &&
                dataModel.imageFullWidthUrl.isNullOrEmpty() &&
                dataModel.imageBoxedUrl.isNullOrEmpty() &&
                dataModel.imageFlexUrl.isNullOrEmpty()
            ) {
                bannerImage.visible(false)
                return
            } else bannerImage.visible(true)

            // Padding is only written when insets are absent: zero on three sides and
            // generic_spacing at the bottom. When insets are present, this method leaves the
            // padding as it is.
            if (dataModel.insets == null)
                view?.setPadding(0, 0, 0, itemView.context.resources.getDimensionPixelSize(R.dimen.generic_spacing))

            // Each branch sets layout params in the same order: cell, then card, then image. It
            // then starts the image load, so the load is requested with the new sizes already in
            // place.
            when (dataModel.type) {
                ComponentType.STANDARD, ComponentType.AUTO -> {
                    // The cell wraps the card and gets extra-small horizontal margins with no
                    // vertical margin. EXPANDED, FLEX and BOXED build the same cell params.
                    view?.layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        val cellMarginsSize = itemView.context.resources
                            .getDimensionPixelSize(R.dimen.generic_extra_small_spacing)
                        setMargins(cellMarginsSize, 0, cellMarginsSize, 0)
                    }
                    (view as? ViewGroup)?.clipToPadding = true
                    // This is the size handed to the image loader. It comes from a context
                    // extension, while the card and image views below are sized from dimension
                    // resources, so the two can differ.
                    val (width, height) = itemView.context.getBannerImageSize()

                    containerView?.layoutParams = ViewGroup.MarginLayoutParams(
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_width),
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_height)
                    )
                    (containerView as? CardView)?.cardElevation = 0f
                    bannerImage.layoutParams = FrameLayout.LayoutParams(
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_width),
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_height)
                    )
                    // Loads only the standard URL, with no fallback to the other URLs. A banner
                    // whose visibility came from another URL can reach this with a null URL.
                    bannerImage.loadImage(
                        imageOptions = ImageOptions(
                            url = dataModel.imageStandardUrl,
                            width = width,
                            height = height,
                            grayedOut = false,
                            priority = ImageOptions.ImagePriority.HIGH,
                            sizeMultiplier = 1f
                        )
                    )
                }
                ComponentType.EXPANDED -> {
                    view?.layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        val cellMarginsSize = itemView.context.resources
                            .getDimensionPixelSize(R.dimen.generic_extra_small_spacing)
                        setMargins(cellMarginsSize, 0, cellMarginsSize, 0)
                    }
                    (view as? ViewGroup)?.clipToPadding = true
                    // Requested size for the loader. It is the same call getImagesToPreload makes
                    // for EXPANDED.
                    val (width, height) = itemView.context.getExpandedBannerImageSize()
                    containerView?.layoutParams = ViewGroup.MarginLayoutParams(
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_expanded_card_width),
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_expanded_card_height)
                    )
                    (containerView as? CardView)?.cardElevation = 0f
                    bannerImage.layoutParams = FrameLayout.LayoutParams(
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_expanded_card_width),
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_expanded_card_height)
                    )
                    // Elvis only replaces null. A null expanded URL falls back to the standard
                    // one, while an empty expanded URL is passed through as is.
                    bannerImage.loadImage(
                        imageOptions = ImageOptions(
                            url = dataModel.imageExpandedUrl ?: dataModel.imageStandardUrl,
                            width = width,
                            height = height,
                            grayedOut = false,
                            priority = ImageOptions.ImagePriority.HIGH,
                            sizeMultiplier = 1f
                        )
                    )
                }
                // Full width: the cell and card match the parent's width with no margins, and the
                // height comes from campaign_banners_card_height.
                ComponentType.FULL_WIDTH -> {
                    view?.layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    (view as? ViewGroup)?.clipToPadding = true

                    containerView?.layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_height)
                    )
                    (containerView as? CardView)?.cardElevation = 0f

                    bannerImage.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_height)
                    )
                    // Uses loadRectImage with Glide's IMMEDIATE priority instead of loadImage with
                    // ImageOptions, so no explicit target size is passed. The full-width URL falls
                    // back to the standard URL only when it is null.
                    bannerImage.loadRectImage(
                        imageUrl = dataModel.imageFullWidthUrl ?: dataModel.imageStandardUrl,
                        priority = Priority.IMMEDIATE,
                        multiplier = 1f
                    )
                }
                // Same layout as FULL_WIDTH but with the small card height and large_card_radius
                // corners.
                ComponentType.FULL_WIDTH_SMALL -> {
                    view?.layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    (view as? ViewGroup)?.clipToPadding = true

                    containerView?.layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_small_card_height)
                    )
                    (containerView as? CardView)?.radius =
                        itemView.context.resources.getDimensionPixelSize(R.dimen.large_card_radius).toFloat()
                    (containerView as? CardView)?.cardElevation = 0f

                    bannerImage.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_small_card_height)
                    )
                    // Falls back to the standard URL when the small full-width URL is null.
                    // Visibility is still decided without this URL.
                    bannerImage.loadRectImage(
                        imageUrl = dataModel.imageFullWidthSmallUrl ?: dataModel.imageStandardUrl,
                        priority = Priority.IMMEDIATE,
                        multiplier = 1f
                    )
                }
                // Logo-sized card. Its width is featured_item_logo_width and its height matches
                // the parent. This is the only branch with a bottom margin (inset_small), nonzero
                // card elevation, and clipToPadding turned off on the cell.
                ComponentType.COMPACT_SHOP_SIZE -> {
                    val cardWidth = itemView.context.resources
                        .getDimensionPixelSize(R.dimen.featured_item_logo_width)
                    view?.layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ).apply {
                        val cellMarginsSize = itemView.context.resources
                            .getDimensionPixelSize(R.dimen.generic_small_spacing)
                        val bottomMargin = itemView.context.resources
                            .getDimensionPixelSize(R.dimen.inset_small)
                        setMargins(cellMarginsSize, 0, cellMarginsSize, bottomMargin)
                    }
                    (view as? ViewGroup)?.clipToPadding = false
                    containerView?.layoutParams = ViewGroup.MarginLayoutParams(
                        cardWidth,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    (containerView as? CardView)?.cardElevation =
                        itemView.context.resources.getDimension(R.dimen.default_card_elevation)
                    bannerImage.layoutParams = FrameLayout.LayoutParams(
                        cardWidth,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // FIT_XY stretches the image to fill cardWidth by the parent height without
                    // keeping its aspect ratio. Both settings are undone at the start of the next
                    // bind.
                    bannerImage.adjustViewBounds = true
                    bannerImage.scaleType = ImageView.ScaleType.FIT_XY
                    // Loads only the standard URL, at IMMEDIATE priority.
                    bannerImage.loadRectImage(
                        imageUrl = dataModel.imageStandardUrl,
                        priority = Priority.IMMEDIATE,
                        multiplier = 1f
                    )
                }
                ComponentType.FLEX -> {
                    view?.layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        val horizontalMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.generic_extra_small_spacing)
                        setMargins(horizontalMargin, 0, horizontalMargin, 0)
                    }
                    (view as? ViewGroup)?.clipToPadding = true
                    // The result is read by index here: element 0 is the width and element 1 the
                    // height. The card and image views use element 0 for their width, but take
                    // their height from campaign_banners_card_height_flex.
                    val flexBannerImageSize = itemView.context.getFlexBannerImageSize(dataModel.itemCount)
                    val flexBannerWidth = flexBannerImageSize[0]
                    containerView?.layoutParams = ViewGroup.MarginLayoutParams(
                        flexBannerWidth,
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_height_flex)
                    )
                    (containerView as? CardView)?.cardElevation = 0f
                    (containerView as? CardView)?.radius =
                        itemView.context.resources.getDimensionPixelSize(R.dimen.extra_large_card_radius).toFloat()
                    bannerImage.layoutParams = FrameLayout.LayoutParams(
                        flexBannerWidth,
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_height_flex)
                    )
                    // Only FLEX, BOXED and COMPACT_SHOP_SIZE set scaleType. Other branches use
                    // the scale type the ImageView had from its layout.
                    bannerImage.scaleType = ImageView.ScaleType.CENTER_CROP

                    // Uses the flex URL with no fallback, at the same size getImagesToPreload
                    // requests for FLEX.
                    bannerImage.loadImage(
                        imageOptions = ImageOptions(
                            url = dataModel.imageFlexUrl,
                            width = flexBannerImageSize[0],
                            height = flexBannerImageSize[1],
                            grayedOut = false,
                            priority = ImageOptions.ImagePriority.HIGH,
                            sizeMultiplier = 1f
                        )
                    )
                }
                // Fixed boxed card with its own width and height dimensions,
                // extra_large_card_radius corners and center-crop scaling. The load size comes
                // from getBoxedBannerImageSize.
                ComponentType.BOXED -> {
                    view?.layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        val horizontalMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.generic_extra_small_spacing)
                        setMargins(horizontalMargin, 0, horizontalMargin, 0)
                    }
                    (view as? ViewGroup)?.clipToPadding = true
                    val (width, height) = itemView.context.getBoxedBannerImageSize()

                    containerView?.layoutParams = ViewGroup.MarginLayoutParams(
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_width_boxed),
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_height_boxed)
                    )
                    (containerView as? CardView)?.cardElevation = 0f
                    (containerView as? CardView)?.radius =
                        itemView.context.resources.getDimensionPixelSize(R.dimen.extra_large_card_radius).toFloat()
                    bannerImage.layoutParams = FrameLayout.LayoutParams(
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_width_boxed),
                        itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_height_boxed)
                    )
                    bannerImage.scaleType = ImageView.ScaleType.CENTER_CROP

                    // Uses the boxed URL with no fallback, matching the BOXED preload request.
                    bannerImage.loadImage(
                        imageOptions = ImageOptions(
                            url = dataModel.imageBoxedUrl,
                            width = width,
                            height = height,
                            grayedOut = false,
                            priority = ImageOptions.ImagePriority.HIGH,
                            sizeMultiplier = 1f
                        )
                    )
                }
                // A placeholder banner has no image of its own.
                ComponentType.PLACEHOLDER -> Unit
            }
        }
    }

    /**
     * Calls super first, then assigns the inherited callbacks and model before binding the views.
     * A model that is not a BannerDataModel is stored but changes no views, so the holder keeps
     * its previous appearance.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.callbacks = callbacks
        this.dataModel = dataModel
        (this.dataModel as? BannerDataModel)?.let(::bindToView)
    }
}
