/*
 * Binds each DomainDeliveryMethod as a radio row with a title, an optional badge and an optional
 * time-slot view. The checked state is not kept here: each bind compares the row's option key with
 * the cart's selected transport method from CartManager. Taps on enabled rows and taps on the slot
 * view forward item.selected to the bottom-sheet listener, with a flag telling them apart. A row
 * tap then rebinds every row so the radio marks follow the cart's current selection.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.delivery

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DeliveryTypeRadioBinding
import com.bribenor.domain.model.badge.DomainBadge
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethod
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2.BaseViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.SlotView
import gr.bribenor.com.clickdelivery.utils.extensions.scaleAnimation
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleRegularAndGrey
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class DeliveryMethodAdapter(private val listener: DeliveryMethodBottomSheet.Listener?) : BaseAdapter2<Any>() {

    inner class DeliveryMethodViewHolder(private val itemViewBinding: DeliveryTypeRadioBinding) :
        BaseViewHolder<Any>(itemViewBinding),
        SlotView.ClickListener {
        /**
         * Holds the last bound item so the slot-view callback, which has no parameters, can report
         * it.
         */
        private var item: DomainDeliveryMethod? = null

        private fun clickListener(item: DomainDeliveryMethod?) {
            itemViewBinding.root.singleClick {
                selectItem(item)
                // Rebinds all rows after the listener has run, so each one re-reads the cart's
                // selected method.
                notifyDataSetChanged()
            }
        }

        private fun disableMethod() {
            itemViewBinding.deliveryTypeRadio.isChecked = false
            itemViewBinding.deliveryTypeItemTitle.setTextStyleRegularAndGrey()
            itemViewBinding.slotView.visible(false)
        }

        private fun selectItem(item: DomainDeliveryMethod?, fromSlotView: Boolean = false) {
            // A method with no selected data reports nothing.
            item?.selected?.let {
                listener?.onDeliveryMethodSelected(it, fromSlotView)
            }
        }

        private fun selectedMethod() {
            itemViewBinding.deliveryTypeRadio.isChecked = true
        }

        private fun setListeners(item: DomainDeliveryMethod?) {
            // A null enabled flag counts as not enabled here and removes the click handler, though
            // setupDeliveryMethodStatus disables the look only for an explicit false.
            if (item?.selected?.enabled == true) {
                clickListener(item)
            } else {
                itemViewBinding.root.setOnClickListener(null)
            }
        }

        private fun setTimeSlotView(title: String, selectedSlotsTitle: String?) {
            // post runs the setup later on the view's message queue rather than during this bind.
            itemViewBinding.slotView.post {
                itemViewBinding.slotView.setUpView(title, selectedSlotsTitle, this@DeliveryMethodViewHolder)
            }
        }

        private fun setTitle(name: String?) {
            itemViewBinding.deliveryTypeItemTitle.text = name
        }

        private fun setupBadge(item: DomainBadge?) {
            // A badge whose title is null rather than empty is still shown.
            if (item == null || item.title?.isEmpty() == true) {
                itemViewBinding.badge.visible(false)
            } else {
                itemViewBinding.badge.visible(true)
                itemViewBinding.badge.createCustomBadge(
                    item?.title,
                    item?.fontColor,
                    item?.backgroundColor,
                    item?.icon,
                    item?.iconWidth
                )
            }
        }

        private fun setupDeliveryMethodStatus(item: DomainDeliveryMethod?) {
            if (item?.selected?.enabled == false) {
                disableMethod()
            } else {
                val itemKey = item?.selected?.option?.key
                val selectedMethodKey = CartManager.getInstance().getSelectedTransportMethod()?.option?.key
                // When both keys are null, for example no cart selection and an item without a
                // key, the row is checked.
                if (itemKey == selectedMethodKey) {
                    selectedMethod()
                    updateSelectedSlotView(item)
                } else {
                    unSelectedMethod()
                }
            }
        }

        private fun unSelectedMethod() {
            itemViewBinding.deliveryTypeRadio.isChecked = false
            itemViewBinding.slotView.visible(false)
        }

        private fun updateSelectedSlotView(item: DomainDeliveryMethod?) {
            // An empty slot list returns without touching the slot view's visibility; a null list
            // goes on to the description check.
            if (item?.deliveryMethodSlots?.isEmpty() == true) {
                return
            }

            // A null description hides the slot view; otherwise it is set up, shown and animated
            // in.
            val selectedSlotTitle = item?.selectedTransportMethodDescription(item.selected)
            if (selectedSlotTitle == null) {
                itemViewBinding.slotView.visible(false)
            } else {
                setTimeSlotView(selectedSlotTitle, item?.slotsTitle)
                itemViewBinding.slotView.visible(true)
                scaleAnimation(itemViewBinding.slotView)
            }
        }

        override fun onBindData(item: Any?) {
            onBindData(item as DomainDeliveryMethod?)
        }

        override fun onSlotViewClickListener() {
            selectItem(item, true)
        }

        fun onBindData(item: DomainDeliveryMethod?) {
            this.item = item
            // The item is stored first, but with no listener none of the views are updated.
            listener ?: return

            setTitle(item?.selected?.name)
            setupBadge(item?.selected?.badge)
            setupDeliveryMethodStatus(item)
            setListeners(item)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val itemBinding = DeliveryTypeRadioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeliveryMethodViewHolder(itemBinding)
    }
}
