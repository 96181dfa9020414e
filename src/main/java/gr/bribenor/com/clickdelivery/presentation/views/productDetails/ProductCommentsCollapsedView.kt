/*
 * Displays a collapsed comment section made of a title, an icon and, when a comment exists, a
 * preview of its text. The titles and the icon come from XML attributes in init, falling back to
 * built-in strings and an add icon. setDataModel drives everything from the comment text. A blank
 * comment shows the no-comment title with equal top and bottom margins and hides the preview. A
 * non-blank one shows the other title and the preview, and gives the title no bottom margin. The
 * last comment passed, blank or not, stays in the preview view and is what getCommentsText
 * returns.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.CollapsedCommentSectionBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import java.util.UUID

class ProductCommentsCollapsedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TooltipProvider {

    private val binding = CollapsedCommentSectionBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both titles are assigned in init before any setDataModel call can read them.
     */
    private var noCommentTitle: String
    private var withCommentTitle: String

    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(), override var parent: String? = null, override val tooltip: ViewTooltip? = null,
        val commentText: String = "",
        val isAvailable: Boolean,
    ) : ComponentDataModel(uuid, parent, tooltip)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, ViewStyleableIds.ProductCommentsCollapsedView)

        noCommentTitle = typedArray.getString(ViewStyleableIds.ProductCommentsCollapsedView_noCommentTitle)
            ?: context.getString(StringResourceIds.menu_item_collapsed_comment_empty_title)

        withCommentTitle = typedArray.getString(ViewStyleableIds.ProductCommentsCollapsedView_withCommentTitle)
            ?: context.getString(StringResourceIds.menu_item_collapsed_comment_title)

        /**
         * Without an imageSource attribute the icon falls back to the add drawable.
         */
        binding.imageView2.setImageResource(typedArray.getResourceId(ViewStyleableIds.ProductCommentsCollapsedView_imageSource, DrawableResources.ic_add))

        /**
         * The typed array must be recycled once all attributes are read; no attribute is read
         * after this point.
         */
        typedArray.recycle()
    }

    private fun adjustMarginsToTextViews() {
        setTitleTextViewMargins()
        setupCommentsTextViewMargins()
    }

    private fun setTitleTextViewMargins() = binding.commentSectionTitleTextView.setMargins(
        left = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing),
        top = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing),
        right = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_big_spacing),
        bottom = 0
    )

    private fun setupCommentsTextView(comment: String) = binding.commentSectionCommentPreviewTextView.apply {
        text = comment
        // The text is set even when blank, so the hidden view still holds it; for a comment of two
        // spaces the preview is hidden, yet getCommentsText returns those two spaces.
        isVisible = comment.isBlank().not()
        if (comment.isBlank().not()) adjustMarginsToTextViews()
    }

    private fun setupCommentsTextViewMargins() = binding.commentSectionCommentPreviewTextView.setMargins(
        left = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing),
        top = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_small_spacing),
        right = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_big_spacing),
        bottom = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing),
    )

    private fun setupNoCommentsMargins() = binding.commentSectionTitleTextView.setMargins(
        left = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing),
        top = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_medium_spacing),
        right = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_big_spacing),
        bottom = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_medium_spacing),
    )

    private fun setupTitleTextView(comment: String) = with(binding.commentSectionTitleTextView) {
        // Each branch leaves the title with its own margins: this one sets them directly, the
        // other through setupCommentsTextView. Switching between empty and filled comments
        // therefore never keeps the previous spacing.
        if (comment.isBlank()) {
            setupNoCommentsMargins()
            text = noCommentTitle
        } else {
            text = withCommentTitle
        }
    }

    private fun updateAvailability(isDisabled: Boolean) {
        // Unavailability only dims the section; clickability is left as it is.
        binding.root.alpha = if (isDisabled) 0.5f else 1f
    }

    fun setDataModel(dataModel: ComponentDataModel) {
        if (dataModel !is DataModel) return
        setupTitleTextView(dataModel.commentText)
        setupCommentsTextView(dataModel.commentText)
        updateAvailability(!dataModel.isAvailable)
    }

    fun getCommentsText() = binding.commentSectionCommentPreviewTextView.text.toString()
}
