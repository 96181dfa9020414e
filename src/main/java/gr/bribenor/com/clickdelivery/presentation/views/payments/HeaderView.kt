/*
 * Displays a header label whose text comes from a HeaderDataModel, and setDataModel can be called
 * again to replace that text.
 */
package gr.bribenor.com.clickdelivery.presentation.views.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.HeaderBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import java.util.UUID

class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), TooltipProvider {
    private val binding = HeaderBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setDataModel(dataModel: HeaderDataModel) {
        with(binding) {
            textView.text = dataModel.text
        }
    }

    /**
     * Each instance gets a new random uuid with no parent or tooltip; as a plain class, it
     * compares by identity, so two headers with the same text are not equal.
     */
    class HeaderDataModel (
        val text: String
    ) : ComponentDataModel(UUID.randomUUID().toString(), null, null)
}
