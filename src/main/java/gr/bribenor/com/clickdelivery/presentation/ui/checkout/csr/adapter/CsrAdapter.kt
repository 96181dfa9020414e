/*
 * Shows CSR (Provisioning.Csr) amounts as radio rows beneath one header row built from the csr
 * provisioning data. Position 0 is always the header, so every amount sits one position after its
 * index in data. A row is checked when its amount equals csr.selectedAmount, and tapping a row
 * reports that amount to the listener. updateHeaderViewOnFullScreen hides the header's logo and
 * title block and rebinds only the header.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CsrConsentHeaderBinding
import app.binding.ListItemRadioDefaultBinding
import app.callbacks.CsrAmountListener
import com.bribenor.domain.model.configuration.Provisioning
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2.BaseViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class CsrAdapter(
    private var csr: Provisioning.Csr?,
    private val listener: CsrAmountListener
) : BaseAdapter2<Any>() {

    private var VIEW_HEADER = 0
    private val VIEW_ITEM = 1

    /**
     * Set to true by updateHeaderViewOnFullScreen and never set back to false in this class.
     */
    private var isFullScreenDrawer: Boolean = false

    inner class HeaderViewHolder(private val itemViewBinding: CsrConsentHeaderBinding) :
        BaseViewHolder<Any>(itemViewBinding) {

        override fun onBindData(item: Any?) {
            // Each element of data must be a Double or null, or this cast throws when the row
            // binds.
            onBindData(item as Double?)
        }

        /**
         * Header content comes only from csr and isFullScreenDrawer; the passed value is not read,
         * and a null csr leaves the texts and logo untouched.
         */
        fun onBindData(value: Double?) = with(itemViewBinding) {
            if (csr != null) {
                headerCsrConsentLogo.loadRectImage(csr!!.logo)
                headerCsrConsentTitle.text = csr!!.infoTitle
                headerCsrConsentSubtitle.text = csr!!.infoSubtitle
            }
            headerCsrTitleLogoContainer.visible(!isFullScreenDrawer)
        }
    }

    inner class ItemViewHolder(
        private val itemViewBinding: ListItemRadioDefaultBinding
    ) : BaseViewHolder<Any>(itemViewBinding) {

        override fun onBindData(item: Any?) {
            onBindData(item as Double?)
        }

        fun onBindData(value: Double?) = with(itemViewBinding) {
            // Both sides may be null, so a null value with no selected amount also shows as
            // checked.
            radioButtonView.isChecked = csr?.selectedAmount == value
            value?.let {
                radioTextView.setProductPrice(it)
                // The click handler is attached only for a non-null amount.
                root.setOnClickListener { listener.onClickedCsrAmount(value) }
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        if (viewType == VIEW_HEADER) {
            val itemBinding = CsrConsentHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HeaderViewHolder(itemBinding)
        }
        val itemBinding = ListItemRadioDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(itemBinding)
    }

    /**
     * With empty data the list still shows the single header row.
     */
    override fun getItemCount(): Int = data.size + 1 // +1 for header

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return VIEW_HEADER
        return VIEW_ITEM
    }

    fun updateHeaderViewOnFullScreen() {
        isFullScreenDrawer = true
        // Only position 0 is rebound; amount rows keep their current state.
        notifyItemChanged(0)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) = with(holder) {
        // Maps adapter position to data index: with data [5.0, 10.0], position 1 binds 5.0,
        // position 2 binds 10.0, and position 0 gets null.
        onBindData(if (position <= data.size && position > 0) data[position - 1] as Double? else null)
    }
}
