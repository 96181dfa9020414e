/*
 * A product-details header view that shows a DataModel's cover image, title, description, price,
 * badge and combo message. setDataModel is the entry point: it ignores any other
 * ComponentDataModel and hands the model to one private setter per section. setCoverImage stores
 * the cover URL in imageUrl, and setOnImageClicked reads it, so the click handler must be attached
 * after the model is bound. The onBitmapLoaded callback receives the loaded cover bitmap, and
 * DataModel is Parcelable, writing and reading its fields in one fixed order.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ProductDetailsListHeaderBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.bounceIn
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.loadSharedElementImage
import java.util.UUID

/**
 * Also implements TooltipProvider, and getTooltipInfo keeps that interface's default behaviour.
 */
class ProductDetailsListHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TooltipProvider {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout as soon as the view is constructed.
     */
    private val binding: ProductDetailsListHeaderBinding =
        ProductDetailsListHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the cover URL last bound by setCoverImage, or null when the model had no usable cover;
     * setOnImageClicked reads it.
     */
    private var imageUrl: String? = null

    /**
     * Called each time the cover image finishes loading; it receives null when the loaded drawable
     * is not a BitmapDrawable.
     */
    private var onBitmapLoaded: ((Bitmap?) -> Unit)? = null

    private var onMoreClicked: ((view: View) -> Unit)? = null

    /**
     * Display data for the header. Each instance gets a fresh random uuid unless one is passed in,
     * and both prices default to 0.0.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val coverUrl: String? = null,
        val blurHash: String? = null,
        val title: String = "",
        val subTitle: String? = null,
        var price: Double = 0.toDouble(),
        var priceWithoutDiscount: Double = 0.toDouble(),
        var minimumPrice: Double? = null,
        val badge: ViewBadge? = null,
        var hidePrice: Boolean = false,
        val isCoverImageGrayScale: Boolean = false,
        val showPriceProgress: Boolean = false,
        val showAdditionalInfo: Boolean = false,
        val comboMessage: ViewTextString? = null,
        val showDiscount: Boolean = false
    ) : ComponentDataModel(uuid, parent, tooltip), Parcelable {

        /**
         * Reads fields in exactly the order writeToParcel writes them, so a change to either
         * method must be mirrored in the other. Each nullable object or Double is preceded by an
         * int flag where 0 means null. A null uuid or title makes the non-null assertion throw.
         */
        private constructor(`in`: Parcel) : this(
            uuid = `in`.readString()!!,
            parent = `in`.readString(),
            tooltip = if ((`in`.readInt() == 0)) null else ViewTooltip.CREATOR.createFromParcel(`in`),
            coverUrl = `in`.readString(),
            blurHash = `in`.readString(),
            title = `in`.readString()!!,
            subTitle = `in`.readString(),
            price = `in`.readDouble(),
            priceWithoutDiscount = `in`.readDouble(),
            minimumPrice = if ((`in`.readInt() == 0)) null else `in`.readDouble(),
            badge = if ((`in`.readInt() == 0)) null else ViewBadge.CREATOR.createFromParcel(`in`),
            hidePrice = `in`.readInt() != 0,
            isCoverImageGrayScale = `in`.readInt() != 0,
            showPriceProgress = `in`.readInt() != 0,
            showAdditionalInfo = `in`.readInt() != 0,
            comboMessage = if ((`in`.readInt() == 0)) null else ViewTextString.CREATOR.createFromParcel(`in`),
            showDiscount = `in`.readInt() != 0
        )

        // Equality is delegated to ComponentDataModel instead of the data class fields
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        /**
         * Delegated together with equals so that hashCode stays consistent with the inherited
         * equality.
         */
        override fun hashCode(): Int {
            return super.hashCode()
        }

        /**
         * Returns 0 because the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Nullable objects and minimumPrice are written as a 1/0 presence flag followed by the
         * value, and Booleans are written as 1/0 ints. The parcel constructor relies on this
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(uuid)
            parcel.writeString(parent)
            if (tooltip == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                tooltip.writeToParcel(parcel, flags)
            }
            parcel.writeString(coverUrl)
            parcel.writeString(blurHash)
            parcel.writeString(title)
            parcel.writeString(subTitle)
            parcel.writeDouble(price)
            parcel.writeDouble(priceWithoutDiscount)
            // A local copy is needed because minimumPrice is a mutable property and cannot be
            // smart-cast to a non-null Double.
            val minimumPrice = minimumPrice
            if (minimumPrice == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(minimumPrice)
            }
            if (badge == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                badge.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (hidePrice) 1 else 0)
            parcel.writeInt(if (isCoverImageGrayScale) 1 else 0)
            parcel.writeInt(if (showPriceProgress) 1 else 0)
            parcel.writeInt(if (showAdditionalInfo) 1 else 0)
            if (comboMessage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                comboMessage.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (showDiscount) 1 else 0)
        }

        override fun toString(): String {
            return "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, coverUrl=$coverUrl, blurHash=$blurHash, title=$title, subTitle=$subTitle, price=$price, priceWithoutDiscount=$priceWithoutDiscount, minimumPrice=$minimumPrice, badge=$badge, hidePrice=$hidePrice, isCoverImageGrayScale=$isCoverImageGrayScale, showPriceProgress=$showPriceProgress, showAdditionalInfo=$showAdditionalInfo, comboMessage=$comboMessage, showDiscount=$showDiscount)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataModel> =
                object : Parcelable.Creator<DataModel> {
                    override fun createFromParcel(parcel: Parcel): DataModel {
                        return DataModel(parcel)
                    }

                    override fun newArray(size: Int): Array<DataModel?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * The badge is shown only when it exists and has a non-empty title. A badge with a null or
     * empty title is hidden even if it has an icon or colours.
     */
    private fun setBadge(model: DataModel) {
        binding.productTextBadgeView.apply {
            if (model.badge != null && !model.badge.title.isNullOrEmpty()) {
                createCustomBadge(
                    model.badge.title,
                    model.badge.fontColor,
                    model.badge.backgroundColor,
                    model.badge.icon,
                    model.badge.iconWidth
                )
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * A null combo message hides the text view. A non-null message is turned into text with the
     * view's context and shown.
     */
    private fun setComboMessage(string: ViewTextString?) {
        binding.comboInfoTextView.apply {
            if (string != null) {
                text = string.getStringText(context)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * A null or blank URL clears imageUrl and hides the image and guide view. Otherwise the URL is
     * stored and loaded with the grayscale flag and blur hash, and guideView becomes INVISIBLE
     * rather than GONE, so it still takes up layout space.
     */
    private fun setCoverImage(model: DataModel) {
        binding.apply {
            productImageView.clipToOutline = true
            if (model.coverUrl != null && !model.coverUrl.isBlank()) {
                imageUrl = model.coverUrl
                productImageView.parallaxView.loadSharedElementImage(
                    model.coverUrl,
                    model.isCoverImageGrayScale,
                    model.blurHash,
                    listener = object : ImageLoadCallback {
                        // On a failed load onBitmapLoaded is never called, and the views stay as
                        // they were set below.
                        override fun onLoadFailed() {
                            // no op
                        }

                        override fun onResourceReady(drawable: Drawable) {
                            onBitmapLoaded?.invoke(
                                (drawable as? BitmapDrawable)?.bitmap
                            )
                        }
                    }
                )
                guideView.visibility = View.INVISIBLE
                productImageView.visibility = View.VISIBLE
            } else {
                imageUrl = null
                guideView.visibility = View.GONE
                productImageView.visibility = View.GONE
            }
        }
    }

    /**
     * A null or blank subtitle hides the description. setOnMoreClicked can make it visible again
     * afterwards.
     */
    private fun setDescription(model: DataModel) {
        binding.apply {
            productDescriptionTextView.apply {
                if (model.subTitle != null && !model.subTitle.isBlank()) {
                    setDescriptionText(model.subTitle)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * The order matters: updatePriceView sets the price text and a visibility, then
     * updatePriceProgress runs second and decides the final visibility of the price text. For
     * example, hidePrice=false and showPriceProgress=false end with the price visible.
     */
    private fun setPrice(model: DataModel) {
        updatePriceView(model)
        updatePriceProgress(model.hidePrice, model.showPriceProgress)
    }

    /**
     * A loading state takes priority over hidePrice: while showPriceProgress is true only the
     * progress and spacer show. The spacer is hidden only when the price is hidden and nothing is
     * loading.
     */
    private fun updatePriceProgress(hidePrice: Boolean, showPriceProgress: Boolean) {
        when {
            showPriceProgress -> {
                binding.apply {
                    productPriceTextView.visibility = View.GONE
                    progress.visibility = View.VISIBLE
                    spacePrice.visibility = View.VISIBLE
                }
            }
            !hidePrice -> {
                binding.apply {
                    progress.visibility = View.GONE
                    productPriceTextView.visibility = View.VISIBLE
                    spacePrice.visibility = View.VISIBLE
                }
            }
            else -> {
                binding.apply {
                    progress.visibility = View.GONE
                    productPriceTextView.visibility = View.GONE
                    spacePrice.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The previous price text is always set and struck through, but it is shown only when
     * showDiscount is true and hidePrice is false.
     */
    private fun updatePriceView(model: DataModel) {
        binding.previousPriceTextView.apply {
            setProductPrice(model.priceWithoutDiscount)
            addStrikeThrough()
            visibility = if (model.showDiscount && !model.hidePrice) View.VISIBLE else View.GONE
        }

        binding.productPriceTextView.apply {
            // save old price
            val oldPrice = text?.toString()

            val minimumPrice = model.minimumPrice
            // A non-null minimumPrice takes precedence over price and is formatted together with
            // the from_uppercase string.
            if (minimumPrice != null) {
                setProductPrice(
                    minimumPrice,
                    context.getString(StringResourceIds.from_uppercase)
                )
            } else {
                setProductPrice(model.price)
            }

            // check if old price is not null and if is different than the current price to animate view
            val currentPrice = text?.toString()
            // The bounce runs only when the text changes from a non-empty value. A first bind,
            // where the text is still empty, or a rebind with the same text does not animate.
            if (oldPrice != null && currentPrice != null && oldPrice.isNotEmpty() && currentPrice != oldPrice) {
                bounceIn()
            }

            visibility = if (model.hidePrice) View.VISIBLE else View.GONE
        }
    }

    override fun getTooltipInfo(): TooltipInfo? {
        return super<TooltipProvider>.getTooltipInfo()
    }

    /**
     * Binds every section on each call, so rebinding with a new model replaces all sections.
     * setCoverImage runs first so imageUrl is current before any later setOnImageClicked call.
     */
    fun setDataModel(dataModel: ComponentDataModel) {
        if (dataModel !is DataModel) return
        val model = dataModel

        setCoverImage(model)

        binding.apply {
            productTitleTextView.apply {
                setTranslatableText(model.title)
            }
        }

        setDescription(model = model)
        setPrice(model = model)
        setBadge(model = model)
        setComboMessage(model.comboMessage)
    }

    fun setOnBitmapLoaded(onBitmapLoaded: ((Bitmap?) -> Unit)?) {
        this.onBitmapLoaded = onBitmapLoaded
    }

    /**
     * Captures imageUrl at call time. If no cover is bound yet, it returns without attaching any
     * listener, and a later cover URL is picked up only when this method is called again.
     */
    fun setOnImageClicked(onImageClicked: ((String, View) -> Unit)?) {
        val imageUrl = imageUrl ?: return
        binding.productImageView.singleClick {
            onImageClicked?.invoke(imageUrl, binding.productImageView.parallaxView)
        }
    }

    /**
     * A non-null callback adds the nutritional-info link and makes the description visible even
     * when the subtitle was blank. Null clears the link but leaves the visibility as it was.
     */
    fun setOnMoreClicked(onMoreClicked: ((view: View) -> Unit)?) {
        this.onMoreClicked = onMoreClicked

        binding.productDescriptionTextView.apply {
            onMoreClicked?.let {
                setMoreInfo(StringResourceIds.menu_item_nutritional_info, it)
                visibility = View.VISIBLE
            } ?: clearMoreInfo()
        }
    }

    /**
     * Passing true registers the parallax image's sensor and false unregisters it, so callers
     * toggle it with this one method.
     */
    fun shouldRegisterParallaxSensor(shouldRegister: Boolean) {
        binding.productImageView.apply {
            if (shouldRegister) {
                registerSensor()
            } else {
                unregisterSensor()
            }
        }
    }
}
