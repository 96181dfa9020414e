/*
 * Shows a list of payment methods as radio-style rows in a drawer and lets the user pick one
 * enabled method. Each ViewPaymentMethod holds resource ids, the domain method, its availability
 * and a mutable isSelected flag, and the view holder styles its row from these as selected,
 * unselected or disabled. A click on an enabled row clears isSelected on every item in the
 * adapter's data and marks the clicked one. It then reports the choice, with the adapter's fixed
 * orderAttributeId and selectedValue, to the listener and redraws the whole list so only one radio
 * shows checked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.drawer

import android.os.Parcelable
import app.theme3.ThemeHelper.getThemeColor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.availability.AvailabilityStatus
import app.binding.PaymentMethodRadioItemBinding
import com.bribenor.domain.model.configuration.OrderAttribute
import com.bribenor.domain.model.payments.DomainPaymentMethod
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2.BaseViewHolder
import gr.bribenor.com.clickdelivery.utils.BadgeUtils
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleBoldAndGreyDark
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleRegularAndGrey
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import kotlinx.parcelize.Parcelize
import app.theme3.ThemeHelper

/**
 * orderAttributeId and selectedValue are set once per adapter and passed back unchanged with every
 * selection; a null listener still lets rows change selection, it just reports nothing.
 */
class PaymentMethodsAdapter(
    private val listener: PaymentMethodListener?,
    private val orderAttributeId: String?,
    private val selectedValue: OrderAttribute.Value?,
) : BaseAdapter2<PaymentMethodsAdapter.ViewPaymentMethod>() {

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ViewPaymentMethod> {
        // attachToParent is false because the RecyclerView attaches the returned row itself.
        val binding = PaymentMethodRadioItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PaymentMethodViewHolder(binding)
    }

    interface PaymentMethodListener {
        fun onPaymentMethodSelected(
            paymentMethod: DomainPaymentMethod,
            orderAttributeId: String?,
            selectedValue: OrderAttribute.Value?
        )
    }

    /**
     * Declared inner so the click handler can reach the adapter's data, listener,
     * orderAttributeId, selectedValue and notifyDataSetChanged.
     */
    inner class PaymentMethodViewHolder(
        private val itemViewBinding: PaymentMethodRadioItemBinding
    ) : BaseViewHolder<ViewPaymentMethod>(itemViewBinding) {

        /**
         * A null item leaves the row showing whatever was bound to it before.
         */
        override fun onBindData(item: ViewPaymentMethod?) {
            item?.run {

                itemViewBinding.apply {
                    paymentItemTitle.setText(title)
                    paymentItemSubtitle.apply {
                        val subtitleStringRes = subtitle
                        if (subtitle != null) {
                            itemViewBinding.paymentItemSubtitle.setText(subtitleStringRes!!)
                        }
                        // A null subtitle makes the view GONE so it takes no space; otherwise its
                        // text was set just above.
                        visibility = subtitleStringRes?.let { View.VISIBLE } ?: View.GONE

                    }
                    paymentItemIcon.setImageResource(icon)

                    // Only ENABLED rows get selection styling and a click handler; every other
                    // status goes to disableMethod.
                    if (paymentMethodStatus == AvailabilityStatus.ENABLED) {
                        if (isSelected)
                            showSelectedMethod()
                        else
                            showUnselectedMethod()
                        // Must come after the selected or unselected styling, because both of
                        // those hide notAvailable, which this badge reuses.
                        if (item.paymentMethod == DomainPaymentMethod.REVOLUT)
                            showRevolutBadge()

                        // Only one payment method stays selected at a time
                        root.singleClick {
                            // isSelected inside run refers to the bound item. For example, with
                            // three items and the second selected, clicking the third leaves the
                            // flags false, false, true.
                            data?.forEach {
                                it?.isSelected = false
                            }
                            isSelected = true
                            listener?.onPaymentMethodSelected(
                                paymentMethod,
                                orderAttributeId,
                                selectedValue
                            )
                            // Rebinding every row is what redraws the previously checked row as
                            // unchecked.
                            notifyDataSetChanged()
                        }
                    } else {
                        disableMethod(paymentMethodStatus)
                    }
                    // Branded icons keep their own colours
                    if(item.paymentMethod == DomainPaymentMethod.GOOGLE_PAY || item.paymentMethod == DomainPaymentMethod.REVOLUT)
                        // Runs after the tint from showSelectedMethod or showUnselectedMethod, so
                        // it overrides that tint, and it applies to disabled rows too.
                        paymentItemIcon.clearColorFilter()
                }

            }
        }

        /**
         * Unchecks the radio, shows the notAvailable badge and makes the row non-clickable.
         */
        private fun disableMethod(availability: AvailabilityStatus) {
            itemViewBinding.apply {
                paymentRadio.isChecked = false
                notAvailable.visibility = View.VISIBLE
                root.isClickable = false
                root.isFocusable = false
                when (availability) {
                    // Fraud gets its own text; UNAVAILABLE and DISABLED share one message. Any
                    // other status only makes the badge visible and sets no text.
                    AvailabilityStatus.UNAVAILABLE_FRAUDSTER -> {
                        BadgeUtils.createCustomBadge(notAvailable, StringResourceIds.unavailable_payment_method_fraud, AttrIds.colorSecondaryBackground, AttrIds.colorTextSecondary)
                    }
                    AvailabilityStatus.UNAVAILABLE,
                    AvailabilityStatus.DISABLED -> { BadgeUtils.createCustomBadge(notAvailable, StringResourceIds.not_available, AttrIds.colorSecondaryBackground, AttrIds.colorTextSecondary) }
                    AvailabilityStatus.TEMPORARILY_UNAVAILABLE -> { BadgeUtils.createCustomBadge(notAvailable, StringResourceIds.temporarily_not_available, AttrIds.colorSecondaryBackground, AttrIds.colorTextSecondary) }
                    else -> Unit
                }
            }
        }

        /**
         * Uses the same notAvailable view as the disabled badge, with its own text and badge
         * colours.
         */
        private fun showRevolutBadge() {
            itemViewBinding.apply {
                notAvailable.visibility = View.VISIBLE
                BadgeUtils.createCustomBadge(
                    notAvailable,
                    StringResourceIds.revolut_badge_text,
                    AttrIds.paymentBadgeBackgroundColor,
                    AttrIds.colorTextRed
                )
            }
        }

        /**
         * Checked radio, bold dark title and primary icon tint, with the badge hidden.
         */
        private fun showSelectedMethod() {
            itemViewBinding.apply {
                paymentRadio.isChecked = true
                notAvailable.visible(false)
                paymentItemTitle.setTextStyleBoldAndGreyDark()
                paymentItemIcon.setColorFilter(root.context.getThemeColor(AttrIds.colorIconPrimary))
            }
        }

        /**
         * Mirror of showSelectedMethod with regular grey title and secondary icon tint.
         */
        private fun showUnselectedMethod() {
            itemViewBinding.apply {
                paymentRadio.isChecked = false
                notAvailable.visible(false)
                paymentItemTitle.setTextStyleRegularAndGrey()
               paymentItemIcon.setColorFilter(root.context.getThemeColor(AttrIds.colorIconSecondary))
            }
        }

    }

    @Parcelize
    data class ViewPaymentMethod(
        @StringRes val title: Int = StringResourceIds.payment_with_credit_card,
        @StringRes val subtitle: Int? = null,
        @DrawableRes val icon: Int = DrawableResources.ic_credit_card,
        val paymentMethod: DomainPaymentMethod = DomainPaymentMethod.CASH,
        val paymentMethodStatus: AvailabilityStatus,
        var isSelected: Boolean = false
    ) : Parcelable

}
