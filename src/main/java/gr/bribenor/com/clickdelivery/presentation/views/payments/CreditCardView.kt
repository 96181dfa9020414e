/*
 * Renders one saved credit card row from a CreditCardView.DataModel and reports taps back by uuid
 * through CreditCardActionListener. setDataModel fills in the number, expiry date, icon, selection
 * styling and optional badge, then installs click, long-press and delete handlers. A long press
 * opens the row's swipe view, and it closes after a delete has been reported.
 */
package gr.bribenor.com.clickdelivery.presentation.views.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.CreditCardBinding
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleBoldAndGreyDark
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleRegularAndGrey
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import java.util.UUID

class CreditCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    TooltipProvider {
    private val binding = CreditCardBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setDataModel(dataModel: ComponentDataModel, listener: CreditCardActionListener? = null) {
        // Any other model type is ignored, leaving whatever the row showed before.
        if (dataModel !is DataModel) return

        with(binding) {
            creditCardNumber.text = dataModel.number
            expDate.text = dataModel.expirationDate
            creditCardIcon.loadRectImage(dataModel.icon)

            // A disabled card hides its radio button, and its checked state is then left as it was
            // from any earlier bind.
            creditCardRadio.isVisible = dataModel.isEnabled

            if (dataModel.isSelected) {
                creditCardNumber.setTextStyleBoldAndGreyDark()
            } else {
                creditCardNumber.setTextStyleRegularAndGrey()
            }
            if (dataModel.isEnabled) {
                creditCardRadio.isChecked = dataModel.isSelected
            }
            // Each handler passes the card's uuid, so the listener identifies cards by uuid rather
            // than by position.
            creditCardContainer.singleClick { listener?.onSelect(dataModel.uuid) }
            with(viewBadge) {
                // With a badge, the badge is built and shown and the spacer is hidden; without
                // one, the spacer takes its place.
                dataModel.badge?.let {
                    createCustomBadge(
                        it.title, it.fontColor, it.backgroundColor, it.icon, it.iconWidth
                    )
                    isVisible = true
                    space.isVisible = false
                } ?: run {
                    isVisible = false
                    space.isVisible = true
                }
            }
            // A long press reveals the swipe actions
            creditCardContainer.setOnLongClickListener {
                swipeView.open()
                true
            }
            creditCardDelete.singleClick {
                // The listener is told before the swipe view closes.
                listener?.onDelete(dataModel.uuid)
                swipeView.close()
            }
        }
    }

    interface CreditCardActionListener {
        fun onSelect(uuid: String)
        fun onDelete(uuid: String)
    }

    /**
     * uuid defaults to a fresh random value, and as a data class, two models are equal only when
     * every field, uuid included, matches.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip?,
        val isSelected: Boolean,
        val isEnabled: Boolean,
        val number: String,
        val expirationDate: String,
        val icon: String,
        val badge: ViewBadge?
    ) : ComponentDataModel(uuid, parent, tooltip)
}
