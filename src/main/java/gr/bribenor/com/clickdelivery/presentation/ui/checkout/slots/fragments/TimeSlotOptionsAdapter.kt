/*
 * Binds delivery time-slot options into list rows, each showing a title, an optional badge and a
 * radio button whose state reflects whether the option is disabled, pre-selected or neither.
 * BaseAdapter2 makes an OptionViewHolder per row and hands it each item, and binding draws the row
 * and installs a click handler. Clicks on enabled rows reach OnSlotSelectedListener through a weak
 * reference that each successful bind refreshes from the constructor listener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethodOption
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod
import app.binding.TimeSlotListItemBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2.BaseViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleRegularAndGreyDark
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import java.lang.ref.WeakReference

class TimeSlotOptionsAdapter(
    private var listener: OnSlotSelectedListener?,
    private var selectedSlot: DomainSelectedTransportMethod?
) : BaseAdapter2<Any>() {

    /**
     * Shared by every holder and null until the first row is bound with a non-null listener, so no
     * click is reported before that.
     */
    private var listenerWeakRef: WeakReference<OnSlotSelectedListener>? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int) =
        OptionViewHolder(TimeSlotListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class OptionViewHolder(private val itemViewBinding: TimeSlotListItemBinding) :
        BaseViewHolder<Any>(itemViewBinding) {

        override fun onBindData(data: Any?) {
            // Every list item must be a DomainDeliveryMethodOption or null; any other type throws
            // ClassCastException here.
            onBindData(data as DomainDeliveryMethodOption?)
        }

        private fun clickListener(option: DomainDeliveryMethodOption) {
            itemViewBinding.root.singleClick {
                // Only enabled == true passes, so an option whose enabled flag is null is drawn
                // like an enabled one but ignores clicks. Just this row's radio is checked here;
                // other rows keep their state until they are bound again.
                if (option.enabled == true) {
                    listenerWeakRef?.get()?.onSlotSelected(option)
                    itemViewBinding.slotRadioView.isChecked = true
                }
            }
        }


        private fun disableMethod() {
            itemViewBinding.slotRadioView.isChecked = false
            itemViewBinding.slotRadioView.alpha = 0.5f
        }

        private fun selectedMethod() {
            itemViewBinding.slotRadioView.isChecked = true
            itemViewBinding.slotRadioView.alpha = 1f
            itemViewBinding.slotTitleTextView.setTextStyleRegularAndGreyDark()
        }

        private fun unSelectedMethod() {
            itemViewBinding.slotRadioView.isChecked = false
            itemViewBinding.slotRadioView.alpha = 1f
            itemViewBinding.slotTitleTextView.setTextStyleRegularAndGreyDark()
        }

        fun onBindData(item: DomainDeliveryMethodOption?) {
            // With no listener or a null item the row is left untouched: title, radio, badge and
            // click handler keep whatever an earlier bind set.
            val listener = listener ?: return
            val option = item ?: return
            listenerWeakRef = WeakReference(listener)


            itemViewBinding.slotTitleTextView.text = option.title ?: ""

            if (option.enabled == false) {
                disableMethod()
            } else {
                // Selection is decided by value equality with the pre-selected option, so an
                // option whose value matches selectedSlot's option gets a checked radio and any
                // other gets an unchecked one.
                if (option.value == selectedSlot?.option?.value) {
                    selectedMethod()
                } else {
                    unSelectedMethod()
                }
            }

            option.badge?.let { badge ->
                if ((badge.title?.length ?: 0) > 0) {
                    itemViewBinding.badge.createCustomBadge(
                        badge.title,
                        badge.fontColor,
                        badge.backgroundColor,
                        badge.icon,
                        badge.iconWidth
                    )
                    itemViewBinding.badgeContainer.visible(true)
                } else {
                    itemViewBinding.badgeContainer.visible(false)
                }
            } ?: run {
                itemViewBinding.badgeContainer.visible(false)
            }
            clickListener(option)
        }
    }

    interface OnSlotSelectedListener {
        fun onSlotSelected(option: DomainDeliveryMethodOption)
    }
}
