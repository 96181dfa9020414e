/*
 * RecyclerView adapter over RadioOptionComponent items that inflates one binding per row and
 * forwards row taps to a RadioOptionListener. Each row's checked state comes straight from its
 * item's selected flag, so the adapter holds no selection of its own.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.radio_bottom_sheet

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.RadioOptionViewHolderBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import app.component.RadioOptionComponent

class RadioOptionAdapter(val listener: RadioOptionListener) : BaseAdapter2<RadioOptionComponent>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter2.BaseViewHolder<RadioOptionComponent> {
        val binding = RadioOptionViewHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return OptionViewHolder(binding)
    }

    inner class OptionViewHolder(private val itemViewBinding: RadioOptionViewHolderBinding) :
        BaseAdapter2.BaseViewHolder<RadioOptionComponent>(itemViewBinding) {

        /**
         * A null item leaves the row untouched, including a click listener from an earlier bind;
         * otherwise the new listener captures the bound item, replacing the old one.
         */
        override fun onBindData(data: RadioOptionComponent?) {
            itemViewBinding.run {
                data?.run {
                    radioButton.isChecked = selected
                    textView.setTranslatableText(text)
                    itemView.setOnClickListener { listener.optionSelected(this) }
                }
            }
        }
    }
}
