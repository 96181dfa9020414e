package app.student.universities

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemStudentUniversitiesHeaderBinding

/**
 * Header row of the universities list (missing from the tree; written from StudentUniversitiesAdapter
 * in the style of FooterViewHolder): title and subtitle are string resource ids.
 */
class HeaderViewHolder(
    private val itemViewBinding: ListItemStudentUniversitiesHeaderBinding
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    fun onBindData(item: StudentUniversitiesAdapter.Entry.HeaderEntry) {
        itemViewBinding.titleTextView.text = itemViewBinding.root.context.getString(item.title)
        itemViewBinding.subtitleTextView.text = itemViewBinding.root.context.getString(item.subtitle)
    }
}
