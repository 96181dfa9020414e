/*
 * Hosts an asset pager and a dots indicator for a product's attribute images and videos.
 * setDataModel ignores null or empty lists. Otherwise setupViewPager creates the adapter on the
 * first call, or on later calls hands the new assets to the existing adapter and jumps back to
 * page 0, then builds a new CarouselPagerBinder tying pager and dots together. The binder's
 * selection callback forwards swipes to Callbacks.onSwiped, except for the first selection.
 * clear() drops the binder, detaches the adapter and empties the dots.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.carousel

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ViewAttributesCarouselBinding
import com.bribenor.domain.model.asset.DomainAsset
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.CarouselPagerBinder

class AttributesCarouselView : ConstraintLayout {

    private val binding =
        ViewAttributesCarouselBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This flag becomes false after the first selection event and is not set back in this class,
     * so only the first selection after construction is kept from counting as a swipe.
     */
    private var skipFirstSwipeEvent = true

    private var carouselDelegate: CarouselPagerBinder? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun setupViewPager(assets: List<DomainAsset>, callbacks: Callbacks) = with(binding) {
        if (viewPager.adapter == null) {
            // The adapter keeps the callbacks given here. Later calls pass it only new assets,
            // while onSwiped uses each call's callbacks.
            viewPager.adapter = AttributesCarouselAdapter(context, assets, callbacks)
        } else {
            val adapter: AttributesCarouselAdapter = viewPager.adapter as AttributesCarouselAdapter
            adapter.updateAssets(assets)
            // Passing false jumps to page 0 without a smooth scroll.
            viewPager.setCurrentItem(0, false)
        }
        carouselDelegate = CarouselPagerBinder(
            viewPager = viewPager,
            dotsView = dotView,
            itemCount = assets.size,
            onSelected = {
                if (!skipFirstSwipeEvent) {
                    callbacks.onSwiped()
                }
                skipFirstSwipeEvent = false
            },
        )
    }

    fun clear() {
        carouselDelegate?.clear()
        carouselDelegate = null
        // Once the adapter is detached, the next setDataModel goes down the creation branch and
        // builds a fresh adapter.
        binding.viewPager.adapter = null
        binding.dotView.clearDots()
        (binding.viewPager.adapter as? AttributesCarouselAdapter)?.clearAssets()
    }

    fun setDataModel(dataModel: DataModel, callbacks: Callbacks) {
        // A null or empty list returns early and leaves whatever pages are already shown.
        dataModel.assets?.takeIf { it.isNotEmpty() }?.let { assets ->
            setupViewPager(assets, callbacks)
        }
    }

    interface Callbacks {
        fun onImageClicked(url: String, imageView: ImageView)
        fun onBitmapLoaded(bitmap: Bitmap?)
        fun onVideoClicked(url: String)
        fun onSwiped()
    }

    data class DataModel(
        val assets: List<DomainAsset>? = null
    )
}
