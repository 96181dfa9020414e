/*
 * Binds the header row, setting its title and showing the subtitle only when one is present.
 */
package app.studentpass.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.StudentPassHeaderBinding

class HeaderViewHolder(
    private val itemViewBinding: StudentPassHeaderBinding
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    fun onBindData(item: PassListAdapter.Item.HeaderItem?) {
        item ?: return
        itemViewBinding.titleTextView.text = item.title
        itemViewBinding.subtitleTextView.setupSubtitle(item.subtitle)
    }

    private fun TextView.setupSubtitle(subtitle: String?) {
        subtitle?.let {
            text = it
            visibility = View.VISIBLE
        } ?: run {
            // Hiding on null is needed because a recycled holder would otherwise keep an earlier
            // subtitle visible.
            visibility = View.GONE
        }
    }
}
