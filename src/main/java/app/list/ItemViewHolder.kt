/*
 * Holds one row view and shows the bound item's text in its text view.
 */
package app.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.theme.R

class ItemViewHolder(
        private val rootView: View
) : RecyclerView.ViewHolder(rootView) {

    /**
     * Looked up once here, so bind only assigns text.
     */
    private val textView: TextView = rootView.findViewById(R.id.textView_text)

    fun bind(item: LauncherView) {
        textView.text = item.text
    }
}
