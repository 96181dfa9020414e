/*
 * Shows a fixed list of popular products as image cards in a RecyclerView and reports taps through
 * the supplied lambda. onCreateViewHolder inflates a card binding, onBindViewHolder looks the
 * product up by position, and the inner holder attaches the click handler and starts the image
 * load. The load uses a size read once from the context.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShopCarouselItemBinding
import app.product.PopularProduct
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.utils.extensions.getShopCoverImageSize
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import image.glide.loadImage
import image.options.ImageOptions

internal class ShopCarouselAdapter(private val context: Context, private val items: List<PopularProduct>, private val onItemClicked: (PopularProduct) -> Unit) : RecyclerView.Adapter<ShopCarouselAdapter.CarouselViewHolder>() {
    /**
     * This is computed on the first bind and then shared by every holder. bind reads index 0 as
     * width and index 1 as height, so the returned value must hold at least two entries.
     */
    private val shopCoverImageSize by lazy { context.getShopCoverImageSize() }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        // getOrNull turns an out-of-range position into a no-op instead of an exception, so the
        // holder keeps whatever it showed before.
        items.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        return CarouselViewHolder(ShopCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class CarouselViewHolder(private val itemViewBinding: ShopCarouselItemBinding): RecyclerView.ViewHolder(itemViewBinding.root) {
        fun bind(product: PopularProduct) {
            // The listener is replaced on every bind, so a recycled holder reports the product it
            // currently shows, not the one it was first bound to.
            itemViewBinding.root.singleClick { onItemClicked.invoke(product) }

            // The binding exposes this view as nullable, and !! throws if the inflated layout
            // variant has no carousel image view.
            itemViewBinding.carouselImageView!!.loadImage(
                ImageOptions(
                    url = product.image,
                    width = shopCoverImageSize[0],
                    height = shopCoverImageSize[1],
                    placeholderRes = AttrIds.colorMainBackground,
                    errorRes = DrawableResources.ic_placeholder_cover,
                    priority = ImageOptions.ImagePriority.CRITICAL
                )
            )
        }
    }
}
