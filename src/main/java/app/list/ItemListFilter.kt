/*
 * Filter that ignores the constraint: it returns the whole list unchanged, counts its size, and
 * publishes nothing.
 */
package app.list

import android.widget.Filter

class ItemListFilter(private val itemList: List<Any>) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val finalList = itemList
        return FilterResults().apply {
            values = finalList
            count = finalList.size
        }
    }

    /**
     * Every result converts to an empty string.
     */
    override fun convertResultToString(resultValue: Any?): CharSequence = ""

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // no-op, as filtering does not happen here.
    }
}
