/*
 * Shows a list of country codes in a RecyclerView, with one row per entry showing its flag, code
 * and name, and reports a tapped entry through the constructor callback. The adapter keeps its own
 * copy of the entries. setCountryCodes replaces that copy and redraws every row, and each view
 * holder reads the copy by position when it is bound.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CountryCodeItemBinding
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode

class CountryCodeAdapter(
    private val onCountryCodeSelected: (DomainCountryCode) -> Unit = {}
) : RecyclerView.Adapter<CountryCodeAdapter.ViewHolder>() {

    // Owned by the adapter and changed only in setCountryCodes, so adding to or removing from the
    // caller's list afterwards does not alter the rows.
    private val countryCodes: MutableList<DomainCountryCode> = mutableListOf<DomainCountryCode>()

    override fun getItemCount(): Int {
        return countryCodes.size
    }

    fun setCountryCodes(countryCodes: List<DomainCountryCode>) {
        this.countryCodes.clear()
        this.countryCodes.addAll(countryCodes)
        // Redraws every row because the whole list was swapped without any per-item diff.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemViewBinding = CountryCodeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(itemViewBinding)
    }

    inner class ViewHolder(private val itemViewBinding: CountryCodeItemBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(position: Int) {
            // getOrNull leaves a row blank instead of throwing when the position is past the end
            // of the list, and such a row ignores taps.
            val code = countryCodes.getOrNull(position)

            itemViewBinding.apply {
                countryFlagTextView.visibility = View.VISIBLE
                countryFlagTextView.text = code?.countryFlag
                countryCodeTextView.text = code?.countryCode
                countryNameTextView.text = code?.countryName

                root.setOnClickListener {
                    code?.let {
                        onCountryCodeSelected(it)
                    }
                }
            }
        }
    }
}
