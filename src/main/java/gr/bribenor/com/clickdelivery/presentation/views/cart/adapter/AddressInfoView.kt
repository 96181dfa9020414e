/*
 * An address card that shows a title, comment lines, an optional distance and a map image. setView
 * is the entry point. When the cart has no transport method, or its view type is STANDARD, the
 * card shows the delivery address over a placeholder map. When the view type is STATIC_MAP, it
 * shows the shop's take-away address, its distance from the delivery address and the shop's map
 * snapshot. The card button's click handler is reassigned on each setView call. It checks the view
 * type again at click time to decide which CheckoutListener callback to fire.
 * setAddressInfoListener must run first, or clicks are dropped.
 */
package gr.bribenor.com.clickdelivery.presentation.views.cart.adapter

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.ViewAddressInfoBinding
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.data.mapper.cart.AddressMapModel
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutListener
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.calculateDistance
import gr.bribenor.com.clickdelivery.utils.UiHelper
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadMapImage
import gr.bribenor.com.clickdelivery.enums.ViewType as TransportViewType

class AddressInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * This is matched against the second element of the pair that AppUtils.calculateDistance
     * returns; EMPTY maps to an empty string.
     */
    enum class DistanceUnit {
        KILOMETERS,
        METERS,
        EMPTY
    }

    private val binding = ViewAddressInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until setAddressInfoListener is called; clicks read it through ?. when they happen.
     */
    private var listener: CheckoutListener? = null

    init {
        init(attrs)
    }

    /**
     * This returns null when either address, or either latitude, is missing, and null hides the
     * distance line. A missing longitude falls back to 0.0 instead. Otherwise the number in
     * result.first is formatted with the km or m string, chosen by result.second.
     */
    private fun calculateDistance(deliveryAddress: AddressMapModel?,
                                  takeawayAddress: AddressMapModel?): String? {

        if (deliveryAddress == null || takeawayAddress == null ||
            deliveryAddress.latitude == null || takeawayAddress.latitude == null) return null

        val result = AppUtils.calculateDistance(
            ViewLocation(
                deliveryAddress.latitude ?: 0.0,
                deliveryAddress.longitude ?: 0.0
            ),
            ViewLocation(
                takeawayAddress.latitude ?: 0.0,
                takeawayAddress.longitude ?: 0.0
            ))

        // The empty string is not null, so for EMPTY the caller still shows the distance line,
        // with an empty value.
        return if (result.second == DistanceUnit.EMPTY) {
            ""
        } else if (result.second == DistanceUnit.KILOMETERS) {
            AppUtils.getText(
                context,
                StringResourceIds.cart_shop_distance_km,
                result.first
            ).toString()
        } else {
            AppUtils.getText(
                context,
                StringResourceIds.cart_shop_distance_m,
                result.first
            ).toString()
        }
    }

    /**
     * A partial address yields only the generic comment string. Otherwise the floor, the doorbell
     * name and the comment are added in that order. Empty floor and doorbell values are skipped,
     * as is a blank comment. For example, floor "2", doorbellName "" and comment " " give ["2"]. A
     * null address gives an empty list.
     */
    private fun getAddressCommentText(pickedAddress: AddressMapModel?): List<String> {

        val comments = ArrayList<String>()
        if (pickedAddress?.isPartial() == true) {
            val text = context.getString(StringResourceIds.cart_address_comment)
            comments.add(text)
            return comments
        }

        pickedAddress?.floor?.let {
            if (it.isNotEmpty()) {
                comments.add(it)
            }
        }

        pickedAddress?.doorbellName?.let {
            if (it.isNotEmpty()) {
                comments.add(it)
            }
        }

        if (pickedAddress != null && pickedAddress.comment.isNotBlank()) {
            comments.add(pickedAddress.comment)
        }

        return comments
    }

    private fun init(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, ViewStyleableIds.AddressInfoView).apply {
            // The bottom spacing is shown unless the attribute is set to false.
            val hasSpacing = getBoolean(ViewStyleableIds.AddressInfoView_address_has_bottom_spacing, true)
            binding.addressViewSpace.isVisible = hasSpacing
            recycle()
        }
    }

    private fun setAddressComment(deliveryAddress: AddressMapModel?) = binding.run {

        // clearStrings runs before any text is added, and applyTexts runs after all of it, so each
        // call replaces the earlier lines.
        addressComment.clearStrings()
        // This is false only for a non-null, non-partial address. A null address and a partial one
        // both take the else branch and get the generic comment.
        if (deliveryAddress?.isPartial() == false) {
            getAddressCommentText(deliveryAddress).forEach { item ->
                addressComment.addTextString(item)
            }
        } else {
            val text = context.getString(StringResourceIds.cart_address_comment)
            addressComment.addTextString(text)
        }

        addressComment.applyTexts()
    }

    private fun setAddressImage() {
        // clipToOutline clips the map image to the view's outline shape.
        binding.addressMapImageView.clipToOutline = true
        binding.addressMapImageView.setImageResource(DrawableResources.ic_map_placeholder)
        binding.pinImageView.isVisible = true
    }

    private fun setDeliveryAddress(deliveryAddress: AddressMapModel?) {
        // Delivery mode never shows a distance, so the line is hidden here; take-away mode may
        // have shown it earlier.
        binding.addressDistance.isVisible = false
        val fromHtml = UiHelper.getDefaultAddressTitleWithArea(deliveryAddress)
        binding.addressName.text = Html.fromHtml(fromHtml)
        setAddressImage()
        setAddressComment(deliveryAddress)
    }

    private fun setTakeAwayAddress(deliveryAddress: AddressMapModel?,
                                   takeawayAddress: AddressMapModel?,
                                   type: String) {

        setTakeAwayDeliveryAddressTitle(StringResourceIds.cart_address_take_away_title)
        // The default take-away title is replaced only when the page type is exactly
        // "order_processing".
        if (type == "order_processing") {
            setTakeAwayDeliveryAddressTitle(StringResourceIds.order_ccmpleted_open_map)
        }

        // A null shop address makes this a no-op, so the previous comment lines remain.
        setTakeAwayAddressComment(UiHelper.getDefaultAddressTitleWithArea(takeawayAddress))

        // A null result hides the distance line. Any string, even "", is wrapped in the distance
        // text and shown.
        calculateDistance(deliveryAddress, takeawayAddress)?.let { value ->
            binding.addressDistance.text = AppUtils.getText(
                binding.addressDistance.context,
                StringResourceIds.order_completed_distance,
                value
            )
            binding.addressDistance.visible(true)
        } ?: binding.addressDistance.visible(false)

        // The image is loaded only for a non-empty snapshot. Otherwise the image view keeps
        // whatever it showed before.
        takeawayAddress?.mapSnapShot?.let { mapShot ->
            if (!mapShot.isNullOrEmpty() && mapShot.isNotEmpty()){
                binding.addressMapImageView.clipToOutline = true
                binding.addressMapImageView.loadMapImage(mapShot, binding.pinImageView)
            }
        }
    }

    private fun setTakeAwayDeliveryAddressTitle(title: Int) {
        binding.addressName.text = resources.getString(title)
    }

    /**
     * A null address returns null and leaves addressComment untouched.
     */
    private fun setTakeAwayAddressComment(address: String?) = address?.let { addressName ->
        binding.addressComment.run {
            clearStrings()
            addTextString(addressName)
            applyTexts()
        }
    }

    fun setAddressInfoListener(listener: CheckoutListener) {
        this.listener = listener
    }

    fun setView(model: CartMapModel?, pageType: String) {

        // The button is made visible only in this branch; with no transport method, its visibility
        // stays as it was. View types other than STANDARD and STATIC_MAP render nothing new.
        if (model?.transportMethod != null) {
            binding.addressInfoButton.isVisible = true
            model.transportMethod?.let { item ->
                if (item.getViewType() == TransportViewType.STANDARD) {
                    setDeliveryAddress(model.address)
                } else if (item.getViewType() == TransportViewType.STATIC_MAP) {
                    val deliveryAddress = model.address
                    val takeawayAddress = model.shop?.address
                    setTakeAwayAddress(deliveryAddress, takeawayAddress, pageType)
                }
            }
        } else {
            setDeliveryAddress(model?.address)
        }

        binding.addressInfoButton.singleClick {
            // STATIC_MAP sends the shop to the take-away callback. Every other case, including a
            // null model or a null transport method, fires the delivery callback.
            if (model?.transportMethod?.getViewType() == TransportViewType.STATIC_MAP) {
                listener?.onTakeAwayAddressClicked(model.shop)
            } else {
                listener?.onDeliveryAddressClicked()
            }
        }
    }
}
