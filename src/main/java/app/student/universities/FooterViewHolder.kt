/*
 * Binds the footer row of the student universities list. The title and subtitle are string
 * resource ids resolved through the view's context. A click anywhere on the row passes this
 * entry's form URL to the adapter's callbacks. onBindData must run on every bind so the text and
 * the captured URL match the current entry.
 */
package app.student.universities

import androidx.recyclerview.widget.RecyclerView
import app.binding.StudentUniversitiesFooterBinding
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class FooterViewHolder(
    private val itemViewBinding: StudentUniversitiesFooterBinding,
    private val callbacks: StudentUniversitiesAdapter.Callbacks
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    private fun setupTitle(title: Int) {
        itemViewBinding.titleTextView.text = itemViewBinding.root.context.getString(title)
    }

    private fun setupSubtitle(subtitle: Int) {
        itemViewBinding.subtitleTextView.text = itemViewBinding.root.context.getString(subtitle)
    }

    private fun initListeners(universityFormUrl: String) {
        // The listener is set on the root view, so the whole footer is clickable.
        itemViewBinding.root.singleClick {
            callbacks.onAddUniversityClicked(universityFormUrl)
        }
    }

    fun onBindData(item: StudentUniversitiesAdapter.Entry.FooterEntry) {
        setupTitle(item.title)
        setupSubtitle(item.subtitle)
        initListeners(item.universityFormUrl)
    }
}
