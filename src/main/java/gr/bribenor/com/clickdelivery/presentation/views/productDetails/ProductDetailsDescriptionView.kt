/*
 * Shows a product's description as plain text inside an inflated layout and forwards taps on the
 * whole view to a listener. setDataModel is the only entry point: it stores the listener, hides or
 * fills the description, dims the layout when the product is unavailable and toggles the divider.
 * The tap handler is registered once in the constructor and reads the stored listener at tap time,
 * so setDataModel can swap listeners without registering again.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ProductDescriptionBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.stripHtml
import java.util.UUID

class ProductDetailsDescriptionView : ConstraintLayout, TooltipProvider {

    private val binding: ProductDescriptionBinding
    private var listener: DescriptionTapListener? = null

    interface DescriptionTapListener {
        fun didTapOnDescriptionView()
    }

    /**
     * Each instance gets a fresh random UUID as its id, so two models with identical content never
     * share an id.
     */
    class DescriptionDataModel(
        val descriptionHtml: String?,
        val isAvailable: Boolean
    ) : ComponentDataModel(UUID.randomUUID().toString(), null, null)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ProductDescriptionBinding.inflate(LayoutInflater.from(context), this, true)
        /**
         * Until setDataModel stores a listener, the safe call makes taps do nothing.
         */
        singleClick { listener?.didTapOnDescriptionView() }
    }

    private fun updateAvailability(shouldHideContents: Boolean) {
        binding.root.alpha = if (shouldHideContents) .5f else 1.0f
    }

    fun setDataModel(
        dataModel: DescriptionDataModel,
        listener: DescriptionTapListener?,
        hideDivider: Boolean
    ) {
        this.listener = listener
        binding.descriptionView.apply {
            val body = dataModel.descriptionHtml
            // Only null hides the text; an empty string still leaves the view visible with empty
            // content.
            if (body == null) {
                visibility = View.GONE
            } else {
                setDescriptionText(body.stripHtml())
                visibility = View.VISIBLE
            }
        }
        updateAvailability(!dataModel.isAvailable)
        binding.viewDivider.visibility = if (hideDivider) View.GONE else View.VISIBLE
    }
}
