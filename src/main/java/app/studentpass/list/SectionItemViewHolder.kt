/*
 * Binds one section row, shaping it by its place in the group. The first row gets rounded top
 * corners, a top margin and top padding. The last row gets rounded bottom corners and bottom
 * padding. Middle rows get a flat theme-colored background with no vertical spacing. The icon
 * shows only when a URL is given, and the title and subtitle are set as text.
 */
package app.studentpass.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import app.binding.StudentPassSectionItemBinding
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor

class SectionItemViewHolder(
    private val itemViewBinding: StudentPassSectionItemBinding
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    fun onBindData(item: PassListAdapter.Item.SectionItem?) {
        item ?: return

        itemViewBinding.root.setupBackground(item.isFirst, item.isLast)
        itemViewBinding.root.setupMargins(item.isFirst, item.isLast)
        itemViewBinding.imageView.setupImage(item.icon)
        itemViewBinding.titleTextView.text = item.title
        itemViewBinding.subtitleTextView.text = item.subtitle
    }

    private fun ViewGroup.setupBackground(isFirst: Boolean, isLast: Boolean) {
        // Example: a one-item group has isFirst and isLast both true and takes the fully rounded
        // background; this case must be checked first, or it would fall into the top-only branch.
        val backgroundResId = if (isFirst && isLast) {
            DrawableResources.background_color_main_radius_12dp
        } else if (isFirst) {
            DrawableResources.background_color_main_radius_top_12dp
        } else if (isLast) {
            DrawableResources.background_color_main_radius_bottom_12dp
        } else {
            null
        }

        backgroundResId?.let {
            setBackgroundResource(it)
        } ?: run {
            // Middle rows still set a background so that a recycled row drops rounded corners left
            // from an earlier bind.
            setBackgroundColor(
                context.getThemeColor(AttrIds.colorMainBackground)
            )
        }
    }

    private fun ImageView.setupImage(icon: String?) {
        icon?.let { url ->
            loadRectImage(url)
            visibility = View.VISIBLE
        } ?: run {
            visibility = View.GONE
        }
    }

    private fun ViewGroup.setupMargins(isFirst: Boolean, isLast: Boolean) {
        setMargins(
            0,
            if (isFirst) resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing) else 0,
            0,
            0
        )
        // Padding is reset to 0 for non-edge rows, since a recycled holder keeps whatever the
        // previous item set.
        setPadding(
            paddingLeft,
            if (isFirst) resources.getDimensionPixelSize(ClickDeliveryDimens.spacing_normal) else 0,
            paddingRight,
            if (isLast) resources.getDimensionPixelSize(ClickDeliveryDimens.spacing_normal) else 0
        )
    }
}
