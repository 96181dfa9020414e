/*
 * A selectable option card that shows a markdown title, optional subtitle and optional description
 * beside a radio button. setDataModel first applies the height mode, then sets the texts, then the
 * checked and highlight state, and last the click handler. select can also be called alone later
 * to change only the background and radio state. Stable height fixes the line counts so every
 * option has the same size. Flexible height lets text grow and hides an empty subtitle or
 * description.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.priority

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.PriorityDeliveryOptionBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.markdown.MarkdownNode

class PriorityDeliveryOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {

        private const val SINGLE_LINE = 1

        private const val TITLE_LINES = 2

        private const val STABLE_LINES = 3
    }

    data class DataModel(
        val title: MarkdownNode,
        val subtitle: MarkdownNode?,
        val description: MarkdownNode?,
        val isChecked: Boolean,
        val hasStableHeight: Boolean,
        val isHighlighted: Boolean
    )

    private val binding = PriorityDeliveryOptionBinding.inflate(LayoutInflater.from(context), this, true)

    fun select(isChecked: Boolean, isHighlighted: Boolean) {
        /**
         * The green border appears only when the option is both highlighted and checked. For
         * example, checked but not highlighted, or highlighted but not checked, both give the grey
         * border.
         */
        binding.root.setBackgroundResource(
            if (isHighlighted && isChecked) {
                R.drawable.background_with_green_filled_border_2dp_radius_8dp
            } else {
                R.drawable.background_with_grey_border_2dp_radius_8dp
            }
        )
        binding.radioButton.isChecked = isChecked
    }

    fun setDataModel(dataModel: DataModel, onClick: () -> Unit) {
        setupHeight(dataModel)
        setupTitle(dataModel.title)
        setupSubtitle(dataModel.subtitle)
        setupDescription(dataModel.description)
        select(dataModel.isChecked, dataModel.isHighlighted)
        binding.root.singleClick { onClick() }
    }

    private fun setupHeight(dataModel: DataModel) {
        if (dataModel.hasStableHeight) {
            setupStableHeight()
        } else {
            setupFlexibleHeight(dataModel)
        }
    }

    /**
     * Fixed counts of 1, 1 and 3 lines keep the card the same height whatever the text length.
     * Visibility is not touched here, so the subtitle and description keep their current
     * visibility.
     */
    private fun setupStableHeight() {
        binding.run {
            title.setLines(SINGLE_LINE)
            subtitle.setLines(SINGLE_LINE)
            description.setLines(STABLE_LINES)
        }
    }

    private fun setupFlexibleHeight(dataModel: DataModel) {
        binding.run {
            title.run {
                setMinLines(SINGLE_LINE)
                setMaxLines(TITLE_LINES)
            }
            subtitle.run {
                // The subtitle is hidden when the node is null or its value is empty.
                isVisible = dataModel.subtitle?.value?.isNotEmpty() == true
            }
            description.run {
                isVisible = dataModel.description?.value?.isNotEmpty() == true
                setMinLines(SINGLE_LINE)
                // Setting both limits overrides the fixed line count that setLines may have
                // applied in an earlier stable-height setup on this same view.
                setMaxLines(Integer.MAX_VALUE)
            }
        }
    }

    private fun setupTitle(node: MarkdownNode) {
        binding.title.setMarkdown(node)
    }

    private fun setupSubtitle(node: MarkdownNode?) {
        // A null node leaves the previous text in place. Whether the view is shown is decided only
        // in setupHeight.
        if (node != null) {
            binding.subtitle.setMarkdown(node)
        }
    }

    private fun setupDescription(node: MarkdownNode?) {
        if (node != null) {
            binding.description.setMarkdown(node)
        }
    }
}
