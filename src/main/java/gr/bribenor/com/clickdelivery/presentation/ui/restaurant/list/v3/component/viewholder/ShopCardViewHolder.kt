/*
 * Binds a shop and product card component: shop name, product name, cover image and a price that
 * shows only when it is positive. The view references are looked up once, and each may be null if
 * the layout lacks that view. bind stores the callbacks and model, then fills the views only when
 * the model is a ShopCardDataModel. Clicks on the whole item go through singleClick to onClick.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class ShopCardViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val shopNameTextView: TextView? = itemView.findViewById(ViewIds.text_view_shop_name)
    private val productNameTextView: TextView? = itemView.findViewById(ViewIds.text_view_product_name)
    private val coverImageView: ImageView? = itemView.findViewById(ViewIds.image_view_cover)
    private val productPriceTextView: TextView? = itemView.findViewById(ViewIds.text_view_product_price)

    /**
     * Only uuid, parent and tooltip are passed to the base constructor; insets and style are
     * overridden as this class's own properties.
     */
    data class ShopCardDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val coverImageUrl: String,
        val shopName: String,
        val productName: String,
        val productPrice: Double
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip
    ) {
        // Lists every field, the base ones included, in one readable string.
        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, " +
                "coverImageUrl=$coverImageUrl, shopName=$shopName, productName=$productName, productPrice=$productPrice)"
    }

    init {
        // Registered once per holder, not on every bind, so recycled holders keep a single click
        // handler.
        itemView.singleClick { onClick(itemView) }
    }

    private fun applyBasicInfo(shopName: String, productName: String) {
        shopNameTextView?.text = shopName
        productNameTextView?.text = productName
    }

    private fun applyCoverImage(url: String) {
        // The same theme colour attribute serves as both the placeholder and the error drawable,
        // so a failed load looks the same as a pending one.
        coverImageView?.loadRectImage(
            imageUrl = url,
            placeholder = AttrIds.colorSecondaryBackground,
            errorDrawable = AttrIds.colorSecondaryBackground
        )
    }

    private fun applyProductPrice(price: Double) {
        productPriceTextView?.apply {
            // A price of 0.0 or below is hidden with INVISIBLE, which keeps the text's layout
            // space so the card does not shift. For example, 4.5 is formatted and shown.
            visibility = if (price > 0) {
                setProductPrice(price)
                View.VISIBLE
            } else View.INVISIBLE
        }
    }

    private fun bindToView(dataModel: ShopCardDataModel) {
        applyBasicInfo(dataModel.shopName, dataModel.productName)
        applyCoverImage(dataModel.coverImageUrl)
        applyProductPrice(dataModel.productPrice)
    }

    /**
     * Any other model type is stored but leaves the views as they were from the previous bind.
     */
    override fun bind(dataModel: ComponentDataModel, componentCallbacks: ComponentCallbacks?) {
        super.bind(dataModel, componentCallbacks)
        this.callbacks = componentCallbacks
        this.dataModel = dataModel

        (this.dataModel as? ShopCardDataModel)?.let { bindToView(it) }
    }
}
