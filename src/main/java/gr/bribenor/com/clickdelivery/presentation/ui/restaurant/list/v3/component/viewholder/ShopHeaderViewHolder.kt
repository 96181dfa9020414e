/*
 * Shows a shop header row with the shop name and a circular logo, using its own nested DataModel
 * instead of the shared shop model. bind stores the model and callbacks first and renders only
 * when the model is this holder's DataModel; models of other types are stored but not drawn. Row
 * clicks are wired once, at construction, to the inherited onClick.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage

class ShopHeaderViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val logoImageView: ImageView? = itemView.findViewById(ViewIds.image_view_logo)
    private val nameTextView: TextView? = itemView.findViewById(ViewIds.text_view_shop_name)

    /**
     * Adds name and logoUrl to the base component fields; insets and style are overridden here but
     * are not read by this holder's rendering.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val name: String,
        val logoUrl: String?
    ) : ComponentDataModel(uuid, parent, tooltip)

    init {
        itemView.singleClick {
            itemView.let(::onClick)
        }
    }

    private fun bindToView(headerDataModel: DataModel){
        nameTextView?.text = headerDataModel.name
        // A null logoUrl skips image loading, so a recycled holder keeps the previous shop's logo
        // while the name changes.
        headerDataModel.logoUrl?.let {
            logoImageView?.loadCircleImage(it)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.callbacks = callbacks
        this.dataModel = dataModel
        // For a foreign model type the when yields null, which makes the let below a no-op.
        val headerDataModel = when (val model = dataModel) {
            is DataModel -> model
            else -> null
        }
        headerDataModel?.let(this::bindToView)
    }
}
