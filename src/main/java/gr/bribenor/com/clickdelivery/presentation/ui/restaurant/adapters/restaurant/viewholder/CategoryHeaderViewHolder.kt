/*
 * Binds one category header row of a restaurant list from a DataModel. bind casts the model, fills
 * the name text, asset and badge, then runs exactly one style routine chosen by
 * categoryHeaderStyle. Each style routine sets the info button, consent area, divider, margins and
 * background itself, so a recycled row does not keep settings from an earlier style. Every view is
 * looked up once at construction and may be null, so each access is null-safe.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import app.badgeview.toViewModel
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter.RestaurantCallbacks
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.setHtml
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import app.domain.catalog.CategoryModel
import com.bribenor.domain.model.asset.DomainAsset
import com.bribenor.domain.model.badge.DomainBadge
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import java.util.UUID

class CategoryHeaderViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * findViewById returns null when the inflated layout has no view with that id, so each
     * reference is nullable and is only used through ?. or let.
     */
    private val restaurantMenuCategoryName: TextView? =
        itemView.findViewById(ViewIds.restaurant_menu_category_name)
    private val assetView: AssetView? =
        itemView.findViewById(ViewIds.asset_view)
    private val badgeView: TextBadgeView? =
        itemView.findViewById(ViewIds.badge_view)
    private val moreInfo: ImageView? =
        itemView.findViewById(ViewIds.more_info)
    private val consentContainerView: View? =
        itemView.findViewById(ViewIds.consentContainerView)
    private val consentTextView: TextView? =
        itemView.findViewById(ViewIds.consentTextView)
    private val divider: View? =
        itemView.findViewById(ViewIds.categoryMenuItemHeaderDivider)
    private val rootContainer: View? =
        itemView.findViewById(ViewIds.rootContainer)

    /**
     * A category's name takes precedence over categoryRes in bind. If both are null, the header
     * text is empty. Since uuid defaults to a fresh random value, two models built with the same
     * fields but no explicit uuid are not equal.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val category: CategoryModel? = null,
        @StringRes val categoryRes: Int? = null,
        val categoryHeaderStyle: CategoryHeaderStyle = CategoryHeaderStyle.DEFAULT
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * Picks which setup routine bind runs; HEADER_WITHOUT_DIVIDER is handled by
     * setupRecentSearchesHeaderView.
     */
    enum class CategoryHeaderStyle {
        DEFAULT,
        SEARCH_GRID_RESULTS,
        SEARCH_LIST_RESULTS,
        HEADER_WITHOUT_DIVIDER
    }

    /**
     * A null asset hides the view and clears its content, so a recycled row cannot keep showing
     * the previous category's asset.
     */
    private fun setUpAsset(asset: DomainAsset?) {
        assetView?.run {
            asset?.let {
                setupView(it.toAssetView())
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
                clearContent()
            }
        }
    }

    /**
     * The badge is hidden both when there is no badge and when toViewModel yields null.
     */
    private fun setupBadge(badge: DomainBadge?) {
        badgeView?.run {
            badge?.toViewModel()?.let {
                createCustomBadge(it)
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    private fun setupDefaultHeaderView(category: CategoryModel?, callbacks: RestaurantCallbacks?) {
        // Control characters and spaces are trimmed before checking for a description
        val hasInfo = !TextUtils.isEmpty(category?.description?.trim { it <= ' ' }?.toString())
        // For example, a description of "\t \n" trims to empty, so the info button stays hidden.
        if (hasInfo) {
            moreInfo?.visible(true)
            moreInfo?.setOnClickListener {
                // The listener reads the category captured at bind time and does nothing when it
                // is null.
                category?.let { callbacks?.onCategoryInfoSelected(it) }
            }
        } else {
            moreInfo?.visible(false)
        }
        consentContainerView?.let {
            it.visible(category?.consent != null)
        }
        // Without consent the text is set to an empty string rather than left alone, so text from
        // a recycled row is cleared.
        consentTextView?.let { it.setHtml(category?.consent?.text ?: "") }
        // The click handler is attached even when the container is hidden; it only reports a
        // non-null category.
        consentContainerView?.singleClick {
            category?.let {
                callbacks?.onConsentCategorySelected(it)
            }
        }
        // These three lines restore the divider, background and top margin that the search styles
        // change on a reused row.
        divider?.visibility = View.VISIBLE
        rootContainer?.setBackgroundColor(rootContainer.context.getThemeColor(AttrIds.colorMainBackground))
        rootContainer?.setMarginTop(0)

    }

    /**
     * setMargins(0, 0, 0, bottomMargin) also zeroes the top margin, leaving only bottom spacing
     * under a transparent background.
     */
    private fun setupGridSearchResultsHeaderView() {
        moreInfo?.visibility = View.GONE
        consentContainerView?.visibility = View.GONE
        divider?.visibility = View.GONE
        val bottomMargin = itemView.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_vertical_spacing)
        rootContainer?.setMargins(0, 0, 0, bottomMargin)
        rootContainer?.setBackgroundColor(rootContainer.context.getThemeColor(AttrIds.colorTransparent))
    }

    /**
     * Adds top spacing and a background with rounded top corners, with no divider below.
     */
    private fun setupListSearchResultsHeaderView() {
        moreInfo?.visibility = View.GONE
        consentContainerView?.visibility = View.GONE
        divider?.visibility = View.GONE
        rootContainer?.setMarginTop(
            itemView.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_vertical_spacing)
        )
        rootContainer?.setBackgroundResource(DrawableResources.background_color_main_radius_top_12dp)
    }

    /**
     * Same as the list-results style except that it uses the smaller spacing value for the top
     * margin.
     */
    private fun setupRecentSearchesHeaderView() {
        moreInfo?.visibility = View.GONE
        consentContainerView?.visibility = View.GONE
        divider?.visibility = View.GONE
        rootContainer?.setMarginTop(
            itemView.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
        )
        rootContainer?.setBackgroundResource(
            DrawableResources.background_color_main_radius_top_12dp
        )
    }

    fun bind(dataModel: ComponentDataModel, callbacks: RestaurantCallbacks?) {
        // Any other model type returns at once and leaves the views untouched.
        val data = dataModel as? DataModel ?: return
        // categoryName starts as the resource text or an empty string. It is replaced by the
        // category's name inside the block below only when the name text view exists.
        var categoryName: CharSequence = data.categoryRes?.let { itemView.resources.getText(it) } ?: ""

        restaurantMenuCategoryName?.run {
            categoryName = data.category?.name ?: categoryName
            setTranslatableText(categoryName.toString())
            contentDescription = categoryName.toString()
        }

        // The asset and badge are applied for every style, before the style-specific layout.
        setUpAsset(data.category?.asset)
        setupBadge(data.category?.badge)
        // The when covers all four enum values, so every bind runs exactly one style routine.
        when (data.categoryHeaderStyle) {
            CategoryHeaderStyle.DEFAULT -> {
                setupDefaultHeaderView(data.category, callbacks)
            }
            CategoryHeaderStyle.SEARCH_GRID_RESULTS -> {
                setupGridSearchResultsHeaderView()
            }
            CategoryHeaderStyle.SEARCH_LIST_RESULTS -> {
                setupListSearchResultsHeaderView()
            }
            CategoryHeaderStyle.HEADER_WITHOUT_DIVIDER -> {
                setupRecentSearchesHeaderView()
            }
        }
    }
}
