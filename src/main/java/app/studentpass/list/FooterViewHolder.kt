/*
 * Binds the pass list's footer row: the terms link always reports clicks to the adapter's
 * callbacks, while the remove-pass link is wired, underlined and shown only when the footer item
 * is verified.
 */
package app.studentpass.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.utils.extensions.addUnderline
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.binding.StudentPassFooterBinding

class FooterViewHolder(
    private val itemViewBinding: StudentPassFooterBinding,
    private val callbacks: PassListAdapter.Callbacks
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    fun onBindData(item: PassListAdapter.Item.FooterItem?) {
        // A null here means the adapter's cast found another item type, so the row is left
        // untouched.
        item ?: return

        itemViewBinding.termsTextView.singleClick {
            callbacks.onTermsClicked()
        }

        itemViewBinding.removePassTextView.setupRemovePass(item.verified)
    }

    private fun TextView.setupRemovePass(isVerified: Boolean) {
        if (isVerified) {
            singleClick {
                callbacks.onRemoveStudentPassClicked()
            }
            addUnderline()
            visibility = View.VISIBLE
        } else {
            // Hidden explicitly because a recycled holder may still show the link from an earlier
            // verified bind.
            visibility = View.GONE
        }
    }
}
