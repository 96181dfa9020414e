package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import app.binding.ProductDetailsGridHeaderBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.carousel.AttributesCarouselView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.calculateImageDimensions
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import com.bribenor.domain.extensions.joinWithDot
import com.bribenor.domain.extensions.putIf
import com.bribenor.domain.model.asset.DomainAsset
import kotlinx.parcelize.Parcelize
import java.util.UUID

class ProductDetailsGridHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TooltipProvider {

    /**
     * The layout is attached directly to this ConstraintLayout.
     */
    private val binding: ProductDetailsGridHeaderBinding =
        ProductDetailsGridHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    private var onImageClicked: ((String, ImageView) -> Unit)? = null
    private var onVideoClicked: ((String) -> Unit)? = null
    private var onCarouselSwiped: (() -> Unit)? = null
    private var onBitmapLoaded: ((Bitmap?) -> Boolean)? = null
    private var imageUrl: String? = null

    fun setOnImageClicked(onImageClicked: ((String, ImageView) -> Unit)?) {
        this.onImageClicked = onImageClicked
        // The click is wired only when an image URL is already known, so call this after
        // setDataModel; calling it earlier stores the callback but leaves the single image without
        // a click handler.
        imageUrl?.let {
            binding.productImageView.singleClick {
                onImageClicked?.invoke(it, binding.productImageView)
            }
        }
    }

    fun setOnVideoClicked(onVideoClicked: ((String) -> Unit)?) {
        this.onVideoClicked = onVideoClicked
    }

    fun setOnCarouselSwiped(onCarouselSwiped: (() -> Unit)?) {
        this.onCarouselSwiped = onCarouselSwiped
    }

    fun setOnBitmapLoaded(onBitmapLoaded: ((Bitmap?) -> Boolean)?) {
        this.onBitmapLoaded = onBitmapLoaded
    }

    fun setDataModel(dataModel: ComponentDataModel) {
        // Other model types are ignored and the view keeps its previous content.
        if (dataModel !is DataModel) return
        setAssets(dataModel)
        setTags(dataModel)
        setBadge(dataModel)
        binding.titleTextView.setTranslatableText(dataModel.title)
        setPrice(dataModel)
        setMetricDescription(dataModel)
        setDescription(dataModel)
        setComboMessage(dataModel.comboMessage)
        setPriceHistory(dataModel.priceHistory)
    }

    fun clearCarousel() {
        binding.carouselView.clear()
    }

    private fun setAssets(dataModel: DataModel) {
        // The first Image asset wins over the model's own imageUrl; e.g. assets [video, image "b"]
        // with imageUrl "a" resolve to "b".
        imageUrl = dataModel.assets?.filterIsInstance<DomainAsset.Image>()?.firstOrNull()?.url
            ?: dataModel.imageUrl
        // Empty or missing assets fall back to a single image; otherwise the carousel is shown and
        // the single image is hidden.
        if (dataModel.assets.isNullOrEmpty()) {
            // setImage reads the URL from the model, so the resolved URL is passed through a copy.
            setImage(dataModel.copy(imageUrl = imageUrl))
        } else {
            setCarousel(dataModel.assets)
        }
    }

    private fun setTags(dataModel: DataModel) {
        // Insertion order sets tag priority, and only the first two keys get a slot; with reduced
        // price, bio and gluten free all enabled, reduced price and bio show and gluten free is
        // dropped.
        val mapOfTags = linkedMapOf<Int, Boolean>().apply {
            putIf(
                R.drawable.reduced_price,
                dataModel.showPriceReductionIndicatorView,
                dataModel.showPriceReductionIndicatorView
            )
            putIf(
                R.drawable.initiative_1000_codes,
                dataModel.showInitiative1000IndicatorView,
                dataModel.showInitiative1000IndicatorView
            )
            putIf(
                R.drawable.ic_household_cart,
                dataModel.showHouseholdCartIndicatorView,
                dataModel.showHouseholdCartIndicatorView
            )
            putIf(R.drawable.ic_tag_bio, dataModel.showBioIndicatorView, dataModel.showBioIndicatorView)
            putIf(
                R.drawable.ic_tag_gluten_free,
                dataModel.showGlutenFreeIndicatorView,
                dataModel.showGlutenFreeIndicatorView
            )
        }
        // A slot with no tag left for it is set to GONE, so stale tags from a previous model never
        // remain.
        listOf(binding.tagImageViewFirst, binding.tagImageViewSecond).forEachIndexed { index, tagImageView ->
            val drawableResId = mapOfTags.keys.toList().getOrNull(index)
            if (drawableResId != null) {
                tagImageView.visibility = View.VISIBLE
                tagImageView.setBackgroundResource(drawableResId)
            } else {
                tagImageView.visibility = View.GONE
            }
        }
    }

    private fun setBadge(dataModel: DataModel) {
        val viewBadge = dataModel.badge
        if (viewBadge != null) {
            binding.badgeView.apply {
                visibility = View.VISIBLE
                createCustomBadge(
                    viewBadge.title,
                    viewBadge.fontColor,
                    viewBadge.backgroundColor,
                    viewBadge.icon,
                    viewBadge.iconWidth
                )
            }
        } else {
            binding.badgeView.visibility = View.GONE
        }
    }

    private fun setImage(dataModel: DataModel) {
        binding.carouselView.visibility = View.GONE
        binding.productImageView.apply {
            visibility = View.VISIBLE
            // These values use the view's current size; before the first layout pass width and
            // height are 0.
            val (scale, skipCaching) =
                calculateImageDimensions(width, height, LimitedResourcesMonitor.hasLimitedResources)
            loadRectImage(
                imageUrl = dataModel.imageUrl,
                blurHash = null,
                isDefaultImage = dataModel.hasShortage,
                errorDrawable = R.color.colorAlwaysWhite,
                placeholder = R.color.colorAlwaysWhite,
                onMeasuredImageView = true,
                initialSize = scale,
                transformations = skipCaching,
                listener = object : ImageLoadCallback {
                    override fun onResourceReady(drawable: Drawable?) {
                        val bitmap = drawable?.toBitmap()
                        // The Boolean returned by the callback is not used here.
                        onBitmapLoaded?.invoke(bitmap)
                    }

                    // On failure the white error placeholder stays in place and no callback fires.
                    override fun onLoadFailed() = Unit
                }
            )
        }
    }

    private fun setCarousel(assets: List<DomainAsset>?) {
        // Null assets leave both views as they were.
        assets ?: return
        binding.apply {
            carouselView.setDataModel(
                AttributesCarouselView.DataModel(assets),
                object : AttributesCarouselView.Callbacks {
                    override fun onSwiped() {
                        onCarouselSwiped?.invoke()
                    }

                    override fun onImageClicked(url: String, view: ImageView) {
                        onImageClicked?.invoke(url, view)
                    }

                    override fun onVideoClicked(videoUrl: String) {
                        onVideoClicked?.invoke(videoUrl)
                    }

                    override fun onBitmapLoaded(bitmap: Bitmap?) {
                        onBitmapLoaded?.invoke(bitmap)
                    }
                })
            // The carousel and the single image are mutually exclusive; setImage does the reverse.
            carouselView.visibility = View.VISIBLE
            productImageView.visibility = View.GONE
        }
    }

    private fun setComboMessage(comboMessage: ViewTextString?) {
        binding.comboInfoTextView.apply {
            if (comboMessage != null) {
                text = comboMessage.getStringText(context)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun setDescription(dataModel: DataModel) {
        binding.productDescriptionTextView.apply {
            // A null, empty or whitespace-only subtitle hides the description.
            if (!dataModel.subTitle.isNullOrBlank()) {
                setDescriptionText(dataModel.subTitle)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun setMetricDescription(dataModel: DataModel) {
        val texts = mutableListOf<String>()
        // Size info comes before the metric description. Empty strings are skipped, but
        // whitespace-only strings are kept, unlike the subtitle check below.
        if (dataModel.sizeInfo?.isNotEmpty() == true) {
            texts.add(dataModel.sizeInfo)
        }
        if (dataModel.metricDescription?.isNotEmpty() == true) {
            texts.add(dataModel.metricDescription)
        }
        binding.metricsDescriptionTextView.apply {
            if (texts.isNotEmpty()) {
                text = joinWithDot(texts, false, 2)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun setPriceHistory(priceHistory: String?) {
        binding.priceHistoryTextView.apply {
            // Only null hides the view; an empty string still makes it visible.
            if (priceHistory != null) {
                text = priceHistory
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * This is public so the price block can be refreshed without rebinding the whole model.
     */
    fun setPrice(dataModel: DataModel) {
        with(binding) {
            // The previous price is always written and struck through, even when it ends up
            // hidden.
            binding.previousPriceTextView.setProductPrice(dataModel.priceWithoutDiscount)
            binding.previousPriceTextView.addStrikeThrough()
            val minPrice = dataModel.minimumPrice
            if (minPrice != null) {
                // A minimum price takes precedence over the regular price and is shown with the
                // "from" prefix.
                binding.productPriceTextView.setProductPrice(minPrice, context.getString(R.string.from_uppercase))
            } else {
                binding.productPriceTextView.setProductPrice(dataModel.price)
            }
            productPriceTextView.visibility = if (dataModel.hidePrice) View.GONE else View.VISIBLE
            previousPriceTextView.visibility =
                if (dataModel.showDiscount && !dataModel.hidePrice) View.VISIBLE else View.GONE
            // This must run after the visibility lines above, because it overwrites
            // productPriceTextView's visibility.
            updatePriceProgress(dataModel.hidePrice, dataModel.showPriceProgress)
        }
    }

    private fun updatePriceProgress(hidePrice: Boolean, showProgress: Boolean) {
        // Progress takes priority over hidePrice: with showProgress true the price is hidden even
        // when hidePrice is false. Only productPriceTextView is affected; the previous price keeps
        // the visibility set in setPrice.
        when {
            showProgress -> {
                binding.productPriceTextView.visibility = View.GONE
                binding.progress.visibility = View.VISIBLE
            }

            !hidePrice -> {
                binding.progress.visibility = View.GONE
                binding.productPriceTextView.visibility = View.VISIBLE
            }

            else -> {
                binding.progress.visibility = View.GONE
                binding.productPriceTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Every instance without an explicit uuid gets a new random one. The price fields and
     * hidePrice are mutable so they can be changed after construction.
     */
    @Parcelize
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val imageUrl: String? = null,
        val blurHash: String? = null,
        val title: String = "",
        val subTitle: String? = null,
        val metricDescription: String? = null,
        var price: Double = 0.0,
        var priceWithoutDiscount: Double = 0.0,
        var minimumPrice: Double? = null,
        val badge: ViewBadge? = null,
        val showHouseholdCartIndicatorView: Boolean = false,
        val showPriceReductionIndicatorView: Boolean = false,
        val showBioIndicatorView: Boolean = false,
        val showGlutenFreeIndicatorView: Boolean = false,
        val showInitiative1000IndicatorView: Boolean = false,
        val hasShortage: Boolean = false,
        val sizeInfo: String? = null,
        var hidePrice: Boolean = false,
        val showPriceProgress: Boolean = false,
        val comboMessage: ViewTextString? = null,
        val priceHistory: String? = null,
        val showDiscount: Boolean = false,
        val assets: List<DomainAsset>? = null
    ) : ComponentDataModel(uuid, parent, tooltip), Parcelable {

        // Equality is left to the base component model instead of the generated data class form.
        override fun equals(other: Any?): Boolean = super.equals(other)

        /**
         * Kept paired with equals so both follow the base model.
         */
        override fun hashCode(): Int = super.hashCode()
    }

}
