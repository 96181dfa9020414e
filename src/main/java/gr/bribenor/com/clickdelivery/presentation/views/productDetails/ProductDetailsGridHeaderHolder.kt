/*
 * Acts as a thin link between a list item and its ProductDetailsGridHeaderView: the bind calls
 * push header data into the view, and the setOn methods hand over nullable callbacks for bitmap
 * loading, image and video taps and carousel swipes. Every method is a null-safe forward, so when
 * the view id is not in the layout all calls do nothing and clearCarousel returns null.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class ProductDetailsGridHeaderHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * The View for the Product Details Grid Header component
     */
    private val productDetailsGridHeaderView: ProductDetailsGridHeaderView? =
            itemView.findViewById(ViewIds.productDetailsGridHeaderView)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        productDetailsGridHeaderView?.setDataModel(dataModel)
    }

    fun bind(dataModel: ProductDetailsGridHeaderView.DataModel) {
        productDetailsGridHeaderView?.setDataModel(dataModel)
    }

    fun setOnBitmapLoaded(onBitmapLoaded: ((Bitmap?) -> Unit)?) {
        productDetailsGridHeaderView?.setOnBitmapLoaded(onBitmapLoaded)
    }

    /**
     * The image callback receives a String together with the tapped ImageView.
     */
    fun setOnImageClicked(onImageClicked: ((String, ImageView) -> Unit)?) {
        productDetailsGridHeaderView?.setOnImageClicked(onImageClicked)
    }

    fun setOnVideoClicked(onVideoClicked: ((String) -> Unit)?) {
        productDetailsGridHeaderView?.setOnVideoClicked(onVideoClicked)
    }

    fun setOnCarouselSwiped(onCarouselSwiped: (() -> Unit)?) {
        productDetailsGridHeaderView?.setOnCarouselSwiped(onCarouselSwiped)
    }

    fun clearCarousel() = productDetailsGridHeaderView?.clearCarousel()

    /**
     * Uses setPrice instead of setDataModel, with the same DataModel type that the typed bind
     * takes.
     */
    fun updateProductPriceHeader(productHeader: ProductDetailsGridHeaderView.DataModel) {
        productDetailsGridHeaderView?.setPrice(productHeader)
    }
}
