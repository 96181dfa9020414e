/*
 * Shows one map marker image inside a container whose size depends on whether the marker is for
 * the current order. setDrawable sets the image, picks the large or small size set, then calls
 * updateLayout so the new sizes take effect.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MarkerPlaceholderBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens

class MarkerPlaceholderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated marker layout directly inside this view.
     */
    private val binding = MarkerPlaceholderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Edits the existing layout params objects in place without calling setLayoutParams, so
     * nothing is re-laid out until updateLayout runs.
     */
    private fun setupLargeMarkers() {
        binding.imageContainer.layoutParams.width = resources.getDimensionPixelSize(ClickDeliveryDimens.map_marker_container_large_width)
        binding.imageContainer.layoutParams.height = resources.getDimensionPixelSize(ClickDeliveryDimens.map_marker_container_large_height)
        // The image is square, with one size for width and height; the margin cast below needs
        // imageView's params to be margin params.
        binding.imageView.layoutParams.width = resources.getDimensionPixelSize(ClickDeliveryDimens.map_marker_image_large_size)
        binding.imageView.layoutParams.height = resources.getDimensionPixelSize(ClickDeliveryDimens.map_marker_image_large_size)
        (binding.imageView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
    }

    private fun setupSmallMarkers() {
        binding.imageContainer.layoutParams.width = resources.getDimensionPixelSize(ClickDeliveryDimens.map_marker_container_small_width)
        binding.imageContainer.layoutParams.height = resources.getDimensionPixelSize(ClickDeliveryDimens.map_marker_container_small_height)
        binding.imageView.layoutParams.width = resources.getDimensionPixelSize(ClickDeliveryDimens.map_marker_image_small_size)
        binding.imageView.layoutParams.height = resources.getDimensionPixelSize(ClickDeliveryDimens.map_marker_image_small_size)
        (binding.imageView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                resources.getDimensionPixelSize(ClickDeliveryDimens.map_marker_image_small_top_margin)
    }

    // Forces an immediate measure and layout so the new marker size is applied at once
    private fun updateLayout() {
        // A spec of 0 is UNSPECIFIED mode, so each child reports the size it wants, such as the
        // container size just set.
        measure(0, 0)
        layout(0, 0, measuredWidth, measuredHeight)
        // Also asks the view tree for a normal layout pass.
        requestLayout()
    }

    /**
     * Order matters: image, then sizes, then layout.
     */
    fun setDrawable(drawable: Drawable, isCurrentOrder: Boolean) {
        binding.imageView.setImageDrawable(drawable)
        if (isCurrentOrder) {
            setupLargeMarkers()
        } else {
            setupSmallMarkers()
        }
        updateLayout()
    }
}
