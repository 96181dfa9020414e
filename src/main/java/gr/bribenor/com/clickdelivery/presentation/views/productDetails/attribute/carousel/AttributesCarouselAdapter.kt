/*
 * Shows a product's image and video assets as pager pages. onCreateViewHolder inflates one item
 * layout per page, and onBindViewHolder hands the asset at that position to the holder's bind,
 * which branches on the asset type. Both branches draw a picture through setupImage, using the
 * image URL or the video's placeholder, wire a click to the matching Callbacks method and set the
 * tile's accessibility. Image loads report back through CarouselImageCallback, which fades in the
 * first page and forwards the loaded bitmap to callbacks.onBitmapLoaded. The asset list changes
 * only through updateAssets, which rebinds every page.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.carousel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewAttributesCarouselItemBinding
import com.bumptech.glide.Priority
import com.bribenor.domain.model.asset.DomainAsset
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.calculateImageDimensions
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

/**
 * assets is the only mutable state here. It is read by getItemCount and onBindViewHolder and
 * replaced only in updateAssets.
 */
class AttributesCarouselAdapter(
    private val context: Context,
    private var assets: List<DomainAsset>,
    private val callbacks: AttributesCarouselView.Callbacks
) : RecyclerView.Adapter<AttributesCarouselAdapter.CarouselItemViewHolder>() {

    override fun getItemCount(): Int {
        return assets.size
    }

    fun clearAssets() {
        updateAssets(emptyList())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAssets(newAssets: List<DomainAsset>) {
        // List equality compares element by element, so passing an equal list of the same three
        // assets skips the rebind, while an empty list after a non-empty one triggers it.
        if (newAssets != assets) {
            assets = newAssets
            // No diff is computed, so every bound page is rebound, including pages whose asset did
            // not change.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: CarouselItemViewHolder, position: Int) {
        // The position is passed on so the image callback can tell whether this is the first page.
        holder.bind(assets[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemViewHolder {
        return CarouselItemViewHolder(
            ViewAttributesCarouselItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    inner class CarouselItemViewHolder(
        private val viewBinding: ViewAttributesCarouselItemBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        private fun bindImage(image: DomainAsset.Image, position: Int) {
            // Holders are recycled, so a holder that last showed a video may be rebound to an
            // image; the play overlay is reset on every bind.
            viewBinding.videoPlayView.isVisible = false

            // When the asset has no content mode, the image falls back to center crop.
            val scaleType = image.contentMode?.toScaleType() ?: ImageView.ScaleType.CENTER_CROP
            setupImage(
                url = image.url,
                scaleType = scaleType,
                position = position
            )

            // The click hands over both the URL and this holder's image view.
            viewBinding.root.singleClick {
                callbacks.onImageClicked(image.url, viewBinding.imageView)
            }

            setAccessibility(contentDescription = false)
        }

        private fun bindVideo(video: DomainAsset.Video, position: Int) {
            viewBinding.videoPlayView.isVisible = true

            val scaleType = video.contentMode?.toScaleType() ?: ImageView.ScaleType.CENTER_CROP
            // A video tile shows its placeholder still, not the video itself; a null placeholder
            // leaves the tile blank through setupImage.
            setupImage(
                url = video.placeholder,
                scaleType = scaleType,
                position = position
            )

            viewBinding.root.singleClick {
                callbacks.onVideoClicked(video.url)
            }

            setAccessibility(contentDescription = true)
        }

        /**
         * Every tile stays clickable. Only video tiles are focusable and are announced as
         * "play video". Image tiles are marked unimportant for accessibility.
         */
        private fun setAccessibility(contentDescription: Boolean) {
            viewBinding.root.apply {
                isFocusable = contentDescription
                isClickable = true
                importantForAccessibility =
                    if (contentDescription) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
                setContentDescription(
                    if (contentDescription)
                        itemView.context.getString(StringResourceIds.accessibility_play_video)
                    else null
                )
            }
        }

        private fun setupImage(
            url: String?,
            scaleType: ImageView.ScaleType,
            position: Int
        ) {
            // Clearing on null stops a recycled holder from keeping the previous asset's picture.
            if (url == null) {
                viewBinding.imageView.setImageDrawable(null)
                return
            }
            viewBinding.imageView.apply {
                // The view's current width and height are passed in, and both are 0 if the page
                // has not been laid out yet. The low-resource flag goes in as isDefaultImage.
                val (dimensions, sizes) = calculateImageDimensions(
                    originalWidth = width,
                    originalHeight = height,
                    isDefaultImage = LimitedResourcesMonitor.hasLimitedResources
                )
                this.scaleType = scaleType
                loadRectImage(
                    imageUrl = url,
                    priority = Priority.HIGH,
                    placeholder = AttrIds.colorAlwaysWhite,
                    errorDrawable = AttrIds.colorAlwaysWhite,
                    onMeasuredImageView = true,
                    initialSize = dimensions,
                    transformations = sizes,
                    listener = CarouselImageCallback(
                        position = position,
                        imageView = this,
                        adapter = this@AttributesCarouselAdapter
                    )
                )
            }
        }

        fun bind(asset: DomainAsset, position: Int) {
            when (asset) {
                is DomainAsset.Image -> bindImage(asset, position)
                is DomainAsset.Video -> bindVideo(asset, position)
                else -> Unit // Color and Lottie assets are not shown in the carousel
            }
        }

        /**
         * The adapter is passed in explicitly so that callbacks can be reached from the listener.
         */
        private inner class CarouselImageCallback(
            private val position: Int,
            private val imageView: ImageView,
            private val adapter: AttributesCarouselAdapter,
        ) : ImageLoadCallback {
            override fun onResourceReady(drawable: Drawable?) {
                // Only page 0 fades in, and only when a drawable arrived. For example, a load on
                // position 2 skips the fade but still reports its bitmap.
                if (drawable != null && position == 0) {
                    imageView.fadeInView(FADE_IN_DURATION_MS, AccelerateDecelerateInterpolator())
                }
                // This runs for every page whose load succeeds, so onBitmapLoaded can fire several
                // times per asset list. A null drawable is reported as a null bitmap.
                adapter.callbacks.onBitmapLoaded(drawable?.toBitmap())
            }

            override fun onLoadFailed() {
                // no op
            }
        }
    }

    companion object {
        /**
         * Fade-in length in milliseconds for the first page's image.
         */
        private const val FADE_IN_DURATION_MS = 550L
    }
}
