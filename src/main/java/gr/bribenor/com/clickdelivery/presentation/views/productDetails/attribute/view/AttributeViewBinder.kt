/*
 * Turns an attribute data model into the look and clickability of one attribute row. bindDataModel
 * dispatches on the model type to a binder that sets the title and description text. handleState
 * then reduces the selected, selectable and shortage flags to one AttributeSelectionState.
 * setState applies that state to the parent view's selected and clickable flags, to text colour
 * and weight through the two typography helpers, and to the optional image's opacity. Callers that
 * read parentView.isClickable after binding see the value chosen here.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import androidx.core.text.HtmlCompat
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor

/**
 * Binder responsibilities: map data models to UI and manage state/typography.
 */
internal class AttributeViewBinder(
    private val parentView: View,
    private val titleTextView: TextView,
    private val descriptionTextView: TextView,
    private val imageView: ImageView? = null
) {
    // region Properties
    private var state: AttributeSelectionState = AttributeSelectionState.UNSELECTED

    // region Binding
    private fun bindMinimalDataModel(dataModel: MinimalAttributeView.DataModel) {
        titleTextView.text = dataModel.title
        // The minimal description is parsed as HTML in legacy mode (flag 0) with no image getter
        // or tag handler, whereas the standard binder sets its description as plain text.
        descriptionTextView.text = HtmlCompat.fromHtml(dataModel.description, 0, null, null)
        handleState(dataModel.selected, dataModel.selectable, dataModel.shortage)
    }

    private fun bindStandardDataModel(dataModel: StandardAttributeView.DataModel) {
        titleTextView.text = dataModel.title
        descriptionTextView.text = dataModel.description
        handleState(dataModel.selected, dataModel.selectable, dataModel.shortage)
    }

    // region State & Typography
    private fun handleState(selected: Boolean, selectable: Boolean, shortage: Boolean) {
        // Branches are checked in order, so shortage outranks selectability: shortage with
        // selected gives UNAVAILABLE_SELECTED, and shortage alone gives UNAVAILABLE. A
        // non-selectable item without shortage, for example selected=true, selectable=false,
        // shortage=false, becomes UNAVAILABLE but stays clickable.
        when {
            shortage && selected -> setState(AttributeSelectionState.UNAVAILABLE_SELECTED)
            shortage -> setState(AttributeSelectionState.UNAVAILABLE)
            !selectable -> setState(AttributeSelectionState.UNAVAILABLE, keepClickable = true)
            selected -> setState(AttributeSelectionState.SELECTED)
            !selected -> setState(AttributeSelectionState.UNSELECTED)
            else -> setState(AttributeSelectionState.UNAVAILABLE)
        }
    }

    private fun setDefaultTypography(isSelected: Boolean) {
        val context = parentView.context
        // The colour is resolved from a theme attribute through the parent view's context each
        // time a state is applied.
        val textColor = context.getThemeColor(
            AttrIds.colorTextPrimary
        )

        titleTextView.setTextColor(textColor)
        val titleTypeface = if (isSelected) Typeface.BOLD else Typeface.NORMAL
        titleTextView.setTypeface(null, titleTypeface)

        descriptionTextView.setTextColor(textColor)
        descriptionTextView.setTypeface(null, Typeface.NORMAL)
    }

    private fun setInactiveTypography() {
        val context = parentView.context
        val textColor = context.getThemeColor(
            AttrIds.colorTextDisabled
        )

        titleTextView.setTextColor(textColor)
        titleTextView.setTypeface(null, Typeface.NORMAL)

        descriptionTextView.setTextColor(textColor)
        // In the inactive look the description, not the title, is set in bold.
        descriptionTextView.setTypeface(null, Typeface.BOLD)
    }

    private fun setState(newState: AttributeSelectionState, keepClickable: Boolean = false) {
        state = newState

        when (newState) {
            AttributeSelectionState.UNAVAILABLE_SELECTED -> {
                // Theme-aware visual state for selected but unavailable items
                // Disabled (theme-aware) text and inactive appearance
                parentView.isSelected = true
                // Unlike the UNAVAILABLE branch, this branch ignores keepClickable and always
                // disables clicks.
                parentView.isClickable = false
                setInactiveTypography()
                // Dim the image to indicate it is unavailable
                imageView?.alpha = 0.35f
            }

            AttributeSelectionState.SELECTED -> {
                // Selected appearance: primary text + bold
                parentView.isSelected = true
                parentView.isClickable = true
                // Use default typography with selection bold
                setDefaultTypography(isSelected = true)
                // Full opacity for active state
                imageView?.alpha = 1.0f
            }

            AttributeSelectionState.UNSELECTED -> {
                // Unselected state: primary text, normal weight
                parentView.isSelected = false
                parentView.isClickable = true
                setDefaultTypography(isSelected = false)
                // Full opacity
                imageView?.alpha = 1.0f
            }

            AttributeSelectionState.UNAVAILABLE -> {
                // Theme-aware inactive appearance
                parentView.isSelected = false
                // Only the non-selectable path without shortage passes keepClickable=true, so
                // shortage items end up not clickable.
                parentView.isClickable = keepClickable
                setInactiveTypography()
                // Dim the image to indicate it is unavailable
                imageView?.alpha = 0.35f
            }
        }
    }

    // region Data Models
    fun bindDataModel(dataModel: ComponentDataModel) {
        // Models of any other ComponentDataModel type match no branch and leave the views
        // unchanged.
        when (dataModel) {
            is StandardAttributeView.DataModel -> bindStandardDataModel(dataModel)
            is MinimalAttributeView.DataModel -> bindMinimalDataModel(dataModel)
        }
    }

}
