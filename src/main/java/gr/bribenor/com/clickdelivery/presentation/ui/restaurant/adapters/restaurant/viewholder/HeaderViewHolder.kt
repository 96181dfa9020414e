/*
 * Binds a section header row in the restaurant list: it sets the header text from a string
 * resource id held in the data model, and it spaces the row from the row above unless the row is
 * first. Tapping the row asks the supplied quick-add callbacks to hide their views.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import android.widget.TextView
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.QuickAddViewCallbacks
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.UUID

class HeaderViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Nullable because the layout may lack this id; the text is then skipped silently.
     */
    private val headerTextView: TextView? = itemView.findViewById(ViewIds.header_text_view)

    fun bind(dataModel: DataModel, quickAddCallbacks: QuickAddViewCallbacks?) {
        headerTextView?.text = itemView.context.resources.getString(dataModel.resourceText)
        // Position 0 gets no top margin and any later row gets spacing_normal; NO_POSITION (-1)
        // also falls to 0.
        itemView.setMarginTop(
            if (bindingAdapterPosition > 0) {
                itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.spacing_normal)
            } else {
                0
            }
        )
        // With null callbacks, a tap on the row does nothing.
        itemView.singleClick {
            quickAddCallbacks?.hideQuickAddViews()
        }
    }

    /**
     * uuid defaults to a fresh random UUID, so two headers with the same resourceText are still
     * unequal unless a uuid is passed.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val resourceText: Int
    ) : ComponentDataModel(uuid, parent, tooltip)
}
