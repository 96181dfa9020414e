/*
 * Shows the chosen filters as a row of chips that scrolls sideways. setDataModel empties the
 * container and then builds one chip per filter in list order. Each chip's background is picked by
 * the model's flag, and its title comes from the filter's text. Tapping a chip runs its command
 * through the callbacks. When the model held more than one filter, tapping a chip that is not a
 * clear-all chip also removes it locally, and the whole row empties once a single chip remains.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.filters

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.binding.SelectedFiltersViewBinding
import app.navigation.Command
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.theme3.ThemeHelper.getThemeColor
import java.util.UUID

class SelectedFiltersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    /**
     * The uuid defaults to a fresh random value, so two models built with the same filters are
     * still unequal unless a uuid is passed in.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var style: ViewStyle? = null,
        override var insets: ViewInsets? = null,
        val filters: List<ViewFilter>,
        val selectedFiltersHaveMainBackground: Boolean
    ) : ComponentDataModel(uuid, parent, tooltip, style, insets) {

        data class ViewFilter(
            val viewText: ViewText,
            val value: String,
            val clearAll: Boolean = false,
            val hasMarginStart: Boolean = true,
            val command: Command
        )
    }

    private val binding = SelectedFiltersViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * This is read from resources on first use and then reused for every chip's start margin.
     */
    private val spacing by lazy {
        resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
    }

    /**
     * The view fills its parent's width, wraps its height, hides the scroll bar and paints the
     * theme's main background colour behind the chips.
     */
    init {
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        isHorizontalScrollBarEnabled = false

        background =
            ColorDrawable(context.getThemeColor(AttrIds.colorMainBackground))
    }

    private fun clearFilters() = binding.filtersContainer.removeAllViews()

    /**
     * The layout is inflated with no parent, so no parent layout params are applied here;
     * setDataModel supplies them when adding the chip. If inflation gives null, no chip is added.
     */
    private fun getFilterView(
        title: String,
        clearAll: Boolean,
        command: Command,
        isMultiple: Boolean,
        callbacks: ComponentCallbacks?,
        selectedHasMainBackground: Boolean
    ) =
        LayoutInflater.from(context)
            .inflate(LayoutIds.list_item_filter_selected, null)?.apply {
                background = AppCompatResources.getDrawable(
                    context,
                    if (selectedHasMainBackground) DrawableResources.background_selected_filter_main_color
                    else DrawableResources.background_selected_filter_grey_lighter
                )
                // With null callbacks, no command runs, but the local removal below still happens.
                singleClick {
                    callbacks?.executeCommand(command)

                    // isMultiple reflects the size of the original filter list, not how many chips
                    // remain. Clear-all chips are never removed here and rely on the command's
                    // effect.
                    if (!clearAll && isMultiple)
                        removeFilterView(this)
                }
                findViewById<TextView>(ViewIds.selectedFilterTitle)?.setTranslatableText(title)
            }


    // When only one chip is left after a removal, the whole row is cleared
    private fun removeFilterView(view: View) = with(binding.filtersContainer) {
        // Example: with three chips, the first tap leaves two. The second tap leaves one, so the
        // row is emptied.
        removeView(view)
        if (childCount == 1) removeAllViews()
    }

    fun setDataModel(
        dataModel: DataModel,
        callbacks: ComponentCallbacks?
    ) =
        with(binding.filtersContainer) {
            // Clearing first means a repeated call replaces the chips instead of appending to
            // them. An empty filter list leaves the row blank.
            clearFilters()

            for (item in dataModel.filters) {
                getFilterView(
                    title = item.viewText.getStringText(context),
                    clearAll = item.clearAll,
                    command = item.command,
                    isMultiple = dataModel.filters.size > 1,
                    callbacks = callbacks,
                    selectedHasMainBackground = dataModel.selectedFiltersHaveMainBackground
                )?.let {
                    val params = FrameLayout.LayoutParams(
                        WRAP_CONTENT,
                        WRAP_CONTENT
                    )
                    // Chips that opt out of the margin sit directly against the previous chip or
                    // the row's start.
                    params.marginStart = if (item.hasMarginStart) spacing else 0
                    addView(it, params)
                }
            }
        }
}
