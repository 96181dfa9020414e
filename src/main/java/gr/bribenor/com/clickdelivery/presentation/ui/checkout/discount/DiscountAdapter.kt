/*
 * Lists manual discounts as rows with a checkbox and lets at most one be selected at a time. The
 * adapter keeps the selected row index in latestSelectedPosition, and every bound holder reads and
 * writes it. A tap updates that index, tells the DiscountListener to add or remove the discount,
 * and then rebinds every row so only one checkbox stays checked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.discount

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ManualDiscountItemBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import com.bribenor.domain.model.models_from_main_project.DiscountModel

class DiscountAdapter(
    private val listener: DiscountListener,
    private var latestSelectedPosition: Int
) : BaseAdapter2<DiscountModel>() {

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<DiscountModel> {
        val itemViewBinding =
            ManualDiscountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DiscountViewHolder(itemViewBinding)
    }

    inner class DiscountViewHolder(
        private val itemViewBinding: ManualDiscountItemBinding
    ) : BaseViewHolder<DiscountModel>(itemViewBinding) {

        override fun onBindData(model: DiscountModel?) {
            itemViewBinding.apply {
                itemManualDiscountTitle.text = model?.title
                // A row shows as checked only when its current position equals the stored index,
                // so a rebind is what clears the old checkbox.
                itemManualDiscountCheckBoxView.isChecked = latestSelectedPosition == adapterPosition

                // Tapping the selected discount clears it, tapping another one selects it
                root.singleClick {
                    if (latestSelectedPosition == adapterPosition) {
                        latestSelectedPosition = -1
                        listener.onRemoveManualDiscountListener()
                    } else {
                        latestSelectedPosition = adapterPosition
                        // The id is passed through as it is and may be null when the bound model
                        // is null.
                        listener.onAddManualDiscountListener(model?.id)
                    }
                    // A full refresh is needed because the row that was checked before must also
                    // be rebound to lose its check mark.
                    notifyDataSetChanged()
                }
            }
        }
    }

    interface DiscountListener {
        fun onAddManualDiscountListener(discountId: Long?)
        fun onRemoveManualDiscountListener()
    }
}
