/*
 * Shows a payment text with an optional free-trial text. setDataModel works out once whether a
 * free-trial text is present. It uses that single flag both to show or hide the free-trial view
 * and to decide whether the payment text is struck through.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.status_text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ViewStatusTextSubscriptionBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough

class StatusTextSubscriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewStatusTextSubscriptionBinding = ViewStatusTextSubscriptionBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: DataModel): Unit = with(binding) {
        // Both null and an empty string count as absent. In either case the free-trial view is
        // hidden and no strike-through is added.
        val hideFreeTrialTextView = dataModel.freeTrialText.isNullOrEmpty()
        freeTrialTextView.apply {
            // Text is assigned only when the view will be shown, so a hidden view keeps its
            // earlier text.
            if (!hideFreeTrialTextView) {
                text = dataModel.freeTrialText
            }
            visibility = if (hideFreeTrialTextView) View.GONE else View.VISIBLE
        }
        paymentTextView.apply {
            // The payment text is always set, whether or not a free trial is shown, and a null
            // value is passed through as is.
            text = dataModel.paymentText
            // While a free trial text is shown, the payment text is struck through
            if (!hideFreeTrialTextView) {
                addStrikeThrough()
            }

        }
    }

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,

        val freeTrialText: String?,
        val paymentText: String?
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip
    )

}
