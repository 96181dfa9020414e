/*
 * Base list view holder that applies a component model's look and forwards taps. `bind` stores the
 * model and callbacks, then applies the style as a background and the insets as padding and
 * margins, in that order. `onClick` sends the bound model's `uuid` to the callbacks. Subclasses
 * can override `applyBackground` or `getBackgroundColor` to change how the plain background is
 * chosen.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.component

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.theme3.ThemeHelper
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.TranslationSpringViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.PullReleasable
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import timber.log.Timber

abstract class ComponentViewHolder(itemView: View) : TranslationSpringViewHolder(itemView), View.OnClickListener, PullReleasable {

    protected var dataModel: ComponentDataModel? = null
    protected var callbacks: ComponentCallbacks? = null

    init {
        // Runs before any `bind`, while `dataModel` is still null, so the tag starts out null;
        // `bind` does not set it.
        itemView.tag = dataModel?.uuid
    }

    private fun applyInsets(insets: ViewInsets?) {
        // With null insets, padding and margins are left as they are, so a recycled holder keeps
        // the values from its previous bind.
        insets?.let {
            // Each side uses the given dimension resource, or else keeps the current padding.
            val topPadding = it.topRes?.let { res  -> itemView.resources.getDimensionPixelSize(res) } ?: itemView.paddingTop
            // Unlike the other sides, a missing bottom falls back to `inset_medium` rather than
            // the current padding. For example, insets with only `topRes` set still reset the
            // bottom to `inset_medium`.
            val bottomPadding = it.bottomRes?.let { res -> itemView.resources.getDimensionPixelSize(res) } ?: itemView.resources.getDimensionPixelSize(ClickDeliveryDimens.inset_medium)
            val startPadding = it.leftRes?.let { res  -> itemView.resources.getDimensionPixelSize(res) } ?: itemView.paddingStart
            val endPadding = it.rightRes?.let { res  -> itemView.resources.getDimensionPixelSize(res) } ?: itemView.paddingEnd
            itemView.setPadding(startPadding, topPadding, endPadding, bottomPadding)

            // A missing margin resource keeps the current margin, or uses 0 when the layout params
            // carry no margins.
            val topMargin = it.topMarginRes?.let { res -> itemView.resources.getDimensionPixelSize(res) } ?: (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val bottomMargin = it.bottomMarginRes?.let { res -> itemView.resources.getDimensionPixelSize(res) } ?: (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            val startMargin = it.leftMarginRes?.let { res -> itemView.resources.getDimensionPixelSize(res) } ?: (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
            val endMargin = it.rightMarginRes?.let { res -> itemView.resources.getDimensionPixelSize(res) } ?: (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0

            itemView.setMargins(
                left = startMargin,
                top = topMargin,
                right = endMargin,
                bottom = bottomMargin
            )
        }
    }

    private fun applyStyle(style: ViewStyle?) {
        // Checks run in order and the first match wins, so a rounded container overrides the top
        // or bottom flags. These drawable branches ignore the style's background colour.
        when {
            style?.roundedCornersContainer == true -> {
                itemView.background = ContextCompat.getDrawable(itemView.context, DrawableResources.background_color_main_radius_12dp)
            }
            style?.topRoundedCorners == true -> {
                itemView.background = ContextCompat.getDrawable(itemView.context, DrawableResources.background_color_main_radius_top_12dp)
            }
            style?.bottomRoundedCorners == true -> {
                itemView.background = ContextCompat.getDrawable(itemView.context, DrawableResources.background_color_main_radius_bottom_12dp)
            }
            else -> {
                applyBackground(style)
            }
        }
    }

    open fun applyBackground(style: ViewStyle?) {
        itemView.setBackgroundColor(getBackgroundColor(style, itemView.context))
    }

    open fun getBackgroundColor(style: ViewStyle?, context: Context): Int {
        return when {
            // A colour resource takes priority over a hex string and is resolved against the
            // current theme.
            style?.backgroundColorRes != null -> {
                with(ThemeHelper) { context.getThemeColor(style.backgroundColorRes) }
            }
            style?.backgroundColorHex != null -> {
                // `parseColor` throws on a malformed string such as "#GG0000", which falls back to
                // transparent instead of crashing the bind.
                try {
                    Color.parseColor(style.backgroundColorHex)
                } catch (e: Exception) {
                    Timber.e(e, "Could not parse hex color. Setting background to transparent.")
                    Color.TRANSPARENT
                }
            }
            else -> Color.TRANSPARENT
        }
    }

    /**
     * Applies the model's style and insets to the holder.
     */
    open fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        // Stored before styling so that `onClick` and subclass overrides can see the current
        // model.
        this.dataModel = dataModel
        this.callbacks = callbacks
        // Style runs before insets, and both are reapplied on every bind because holders are
        // recycled.
        applyStyle(dataModel.style)
        applyInsets(dataModel.insets)
    }

    override fun onClick(view: View) {
        // A tap before any `bind` does nothing.
        dataModel?.let {
            callbacks?.onClick(it.uuid)
        }
    }
}
