/*
 * Renders an order-tracking header from one ViewOrderTracking model: a stepped progress bar, a
 * progress title and subtitle, and a description title and subtitle. setViewModel sets the bar's
 * segment count first, then the step and progress texts, then the description texts. The progress
 * title has to be set before the progress subtitle, because the subtitle's accessibility
 * announcement reads whatever text the title view holds at that moment. A null or empty string
 * hides its text view, and a null step hides the whole bar.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.binding.OrderTrackingProgressBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.extensions.animateTextChange
import gr.bribenor.com.clickdelivery.utils.extensions.getHtmlText
import androidx.constraintlayout.widget.ConstraintLayout

class OrderTrackingProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TooltipProvider {

    private val binding: OrderTrackingProgressBinding =
        OrderTrackingProgressBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewModel(viewModel: ViewOrderTracking) {
        // A null total skips setProgressBars, so the bar keeps the segment count from any earlier
        // call.
        setupProgressBar(total = viewModel.total)
        updateProgress(
            progressStep = viewModel.progressStep,
            progressTitle = viewModel.progressTitle,
            progressSubtitle = viewModel.progressSubtitle
        )
        updateDescription(
            descriptionTitle = viewModel.descriptionTitle,
            descriptionSubtitle = viewModel.descriptionSubtitle
        )
    }

    private fun setupProgressBar(total: Int?) {
        total?.let { binding.progressBar.setProgressBars(it) }
    }

    /**
     * Description texts are non-null, so these views are always animated; only an empty string
     * hides them.
     */
    private fun updateDescription(descriptionTitle: String, descriptionSubtitle: String) {
        updateDescriptionTitle(descriptionTitle)
        updateDescriptionSubtitle(descriptionSubtitle)
    }

    private fun updateDescriptionSubtitle(subtitle: String) {
        binding.textViewBottomSubtitle.apply {
            isVisible = subtitle.isNotEmpty()
            // The subtitle is animated as plain text, while the title below goes through
            // getHtmlText first.
            animateTextChange(newText = subtitle) { announceForAccessibility(it) }
        }
    }

    private fun updateDescriptionTitle(title: String) {
        binding.textViewBottomTitle.apply {
            isVisible = title.isNotEmpty()
            animateTextChange(newText = title.getHtmlText()) { announceForAccessibility(it) }
        }
    }

    private fun updateProgress(progressStep: Int?, progressTitle: String?, progressSubtitle: String?) {
        updateProgressStep(progressStep)
        updateProgressTitle(progressTitle)
        updateProgressSubtitle(progressSubtitle)
    }

    /**
     * A non-null step, for example 2, calls setState(2) and shows the bar; a null step only hides
     * it and leaves its previous state in place.
     */
    private fun updateProgressStep(step: Int?) {
        binding.progressBar.apply {
            step?.also {
                setState(state = it)
                isVisible = true
            } ?: run { isVisible = false }
        }
    }

    private fun updateProgressSubtitle(subtitle: String?) {
        // This is read after updateProgressTitle has run, so the announcement speaks the new title
        // followed by the subtitle.
        val mainText = binding.textViewProgressTitle.text ?: ""
        binding.textViewProgressSubtitle.apply {
            // A null subtitle still animates to an empty string before the view is hidden on the
            // next line.
            animateTextChange(newText = subtitle ?: "") { announceForAccessibility("$mainText $it") }
            isVisible = subtitle?.isNotEmpty() == true
        }
    }

    private fun updateProgressTitle(title: String?) {
        binding.textViewProgressTitle.apply {
            setTranslatableText(title)
            isVisible = title?.isNotEmpty() == true
        }
    }

    /**
     * Only forwards to the progress bar's own cleanup; none of the text views are touched.
     */
    fun cleanupResources() {
        binding.progressBar.cleanupResources()
    }

    /**
     * Because uuid defaults to HEADER_INFO, every instance built without an explicit uuid shares
     * the same id. The description fields have no default and must always be supplied.
     */
    data class ViewOrderTracking(
        override val uuid: String = HEADER_INFO,
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val progressStep: Int? = null,
        val progressTitle: String? = null,
        val total: Int? = null,
        val progressSubtitle: String? = null,
        val descriptionTitle: String,
        val descriptionSubtitle: String,
    ) : ComponentDataModel(uuid, parent, tooltip)

    companion object {
        const val HEADER_INFO = "header_info"
    }
}
