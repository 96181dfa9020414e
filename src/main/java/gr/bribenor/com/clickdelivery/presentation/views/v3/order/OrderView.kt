/*
 * Renders an order card from a DataModel inside a FrameLayout that hosts its inflated layout.
 * setDataModel picks one of two modes from isCheckout: a regular mode with title, subtitle and an
 * optional circular image, or a checkout mode with one checkout title, no divider or image, and a
 * rounded background with flattened margins. Both modes then rebuild the pill row from the same
 * model.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewOrderContainerBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import com.bumptech.glide.Priority

class OrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout before any setup method runs.
     */
    private val binding = ViewOrderContainerBinding.inflate(LayoutInflater.from(context), this, true)

    private fun loadImage(imageUrl: String?) {
        val imageView: CircleImageView = binding.imageView
        // A null or empty URL hides the image and skips loading, so "" gives a GONE image.
        if (imageUrl.isNullOrEmpty()) {
            imageView.visibility = GONE
            return
        }
        imageView.loadCircleImage(imageUrl, priority = Priority.NORMAL)
        imageView.visibility = VISIBLE
    }

    /**
     * Regular mode shows both text views and hides the checkout title that checkout mode uses
     * instead.
     */
    private fun setupTextViews(title: String?, subtitle: String?) = with(binding){
        titleTextView.visibility = VISIBLE
        titleTextView.setTranslatableText(title)

        subtitleTextView.visibility = VISIBLE
        subtitleTextView.setTranslatableText(subtitle)

        checkoutTitleTextView.visibility = GONE
    }

    private fun setupPills(pills: List<PillView.DataModel>, callbacks: ComponentCallbacks?) = with(binding) {

        // An empty list returns before removeAllViews, so earlier pill views stay attached but
        // hidden.
        if (pills.isEmpty()) {
            pillsContainer.visibility = GONE
            return@with
        }
        pillsContainer.visibility = VISIBLE
        // Clearing first keeps the pills in step with the list: three models leave exactly three
        // PillViews, in list order, all sharing the same callbacks.
        pillsContainer.removeAllViews()
        pills.forEach { pill ->
            val pillView = PillView(pillsContainer.context).apply {
                setDataModel(pill, callbacks)
            }
            pillsContainer.addView(pillView)
        }
    }

    /**
     * Checkout mode hides the regular texts, divider and image, and zeroes the container's top
     * margin and the pill margins.
     */
    private fun setupCheckoutComponent(title: String?) = with(binding) {

        subtitleTextView.visibility = GONE
        titleTextView.visibility = GONE

        checkoutTitleTextView.visibility = VISIBLE
        checkoutTitleTextView.setTranslatableText(title)

        divider.visibility = GONE
        imageView.visibility = GONE

        restaurantShotCutContainer.setBackgroundResource(R.drawable.background_color_main_radius_12dp)
        restaurantShotCutContainer.setMarginTop(0)
        pillsContainer.setMargins(0, 0, 0, 0)
    }

    fun setDataModel(dataModel: DataModel, callbacks: ComponentCallbacks? = null) {
        if (!dataModel.isCheckout) {
            setupTextViews(dataModel.title, dataModel.subtitle)
            loadImage(dataModel.imageUrl)
        } else {
            setupCheckoutComponent(dataModel.title)

        }
        // Runs in both modes, after the mode-specific setup.
        setupPills(dataModel.pills, callbacks)
    }

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip? = null,
        override var insets: ViewInsets? = null,
        override var style: ViewStyle? = null,
        val title: String,
        val subtitle: String? = null,
        val imageUrl: String? = null,
        val pills: List<PillView.DataModel>,
        val isCheckout: Boolean = false
    ) : ComponentDataModel(uuid = uuid, parent = parent, tooltip = tooltip)

}
