/*
 * Renders one PayPal account row inside a swipe container. setDataModel ignores models of any
 * other type. Otherwise it shows the email, shows the radio only when the account is enabled, and
 * styles the email bold and dark when selected. It also wires tap-to-select for enabled rows,
 * long-press to reveal the swipe actions, and a delete action. The listener is optional and
 * receives the model's uuid.
 */
package gr.bribenor.com.clickdelivery.presentation.views.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PaypalAccountBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleBoldAndGreyDark
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleRegularAndGrey
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.UUID

class PayPalAccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TooltipProvider {

    private val binding = PaypalAccountBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(componentDataModel: ComponentDataModel, listener: PayPalAccountListener? = null) {
        // Models of any other type return early and leave whatever the view was last bound to.
        if (componentDataModel !is PayPalAccountDataModel) return

        val model = componentDataModel

        binding.apply {
            paypalEmail.text = model.email
            if (model.isEnabled) {
                paypalRadio.visibility = View.VISIBLE
            } else {
                paypalRadio.visibility = View.GONE
            }

            if (model.isSelected) {
                paypalEmail.setTextStyleBoldAndGreyDark()
            } else {
                paypalEmail.setTextStyleRegularAndGrey()
            }

            // Disabled rows clear the click listener, so a selection handler from an earlier
            // enabled binding cannot fire. The radio's checked state is set only when the radio is
            // visible.
            if (model.isEnabled) {
                paypalRadio.isChecked = model.isSelected
                paypalContainer.singleClick {
                    listener?.onSelect(model.uuid)
                }
            } else {
                paypalContainer.setOnClickListener(null)
            }

            // Long press reveals the swipe actions
            paypalContainer.setOnLongClickListener {
                swipeView.open()
                // Returning true marks the long press as handled.
                true
            }

            // Reports the deletion before closing the swipe actions. With no listener, the tap
            // only closes them.
            paypalDelete.singleClick {
                listener?.onDelete(model.uuid)
                swipeView.close()
            }
        }
    }

    interface PayPalAccountListener {
        fun onSelect(itemUuid: String)
        fun onDelete(itemUuid: String)
    }

    /**
     * If no uuid is supplied, each construction draws a fresh random one, so two models built for
     * the same account get different ids.
     */
    class PayPalAccountDataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val isSelected: Boolean,
        val isEnabled: Boolean,
        val email: String
    ) : ComponentDataModel(uuid, parent, tooltip)
}
