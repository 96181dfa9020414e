/*
 * Renders a padded, underlined, tappable report link whose tap hands the model's report URL to a
 * listener. The constructor inflates the layout, then applies padding, a transparent background, a
 * ripple foreground, wrap-content sizing and the title underline. setDataModel only registers the
 * tap handler, and setupVisibility shows or hides the whole view. Until setDataModel runs, this
 * class registers no tap handler of its own.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.ProductReportBinding
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import java.util.UUID

class ProductDetailsReportView : ConstraintLayout, TooltipProvider {

    private val binding: ProductReportBinding

    interface ReportTapListener {
        fun didTapOnReportView(reportUrl: String)
    }

    class ReportDataModel(
        val reportUrl: String
    ) : ComponentDataModel(UUID.randomUUID().toString(), null, null)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ProductReportBinding.inflate(LayoutInflater.from(context), this)
        setupView()
        setupTitle()
    }

    private fun setupClickListener(reportUrl: String, listener: ReportTapListener?) {
        // The URL and listener are captured when this runs, so changing either needs another
        // setDataModel call; a null listener makes the tap do nothing.
        singleClick {
            listener?.didTapOnReportView(reportUrl)
        }
    }

    private fun setupTitle() {
        // OR-ing keeps any flags the text view already has and only adds the underline.
        binding.textViewReportTitle.paintFlags =
            binding.textViewReportTitle.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun setupView() {
        val borderSize = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
        setPadding(borderSize, borderSize, borderSize, borderSize)
        setBackgroundColor(
            context.getThemeColor(AttrIds.colorTransparent)
        )
        // The ripple drawable as foreground gives tap feedback on top of the transparent
        // background.
        foreground = ContextCompat.getDrawable(context, DrawableResources.ripple_effect_radius_12dp)
        // These wrap-content params stay in effect only if the parent adds this view without
        // supplying its own.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        invalidate()
        requestLayout()
    }

    fun setDataModel(dataModel: ReportDataModel, listener: ReportTapListener?) {
        setupClickListener(dataModel.reportUrl, listener)
    }

    fun setupVisibility(isVisible: Boolean) {
        visible(isVisible)
    }
}
