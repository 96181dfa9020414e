/*
 * A RecyclerView adapter showing a header, university rows and a footer from one list of sealed
 * Entry values. getItemViewType maps each entry class to a constant, and onCreateViewHolder
 * inflates the holder for that constant. onBindViewHolder then casts the entry by holder type, so
 * each entry's view type and holder must stay paired. setItems replaces the whole list and redraws
 * every row. The same Callbacks instance goes to the university and footer holders, while the
 * header holder gets none.
 */
package app.student.universities

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemStudentUniversitiesHeaderBinding
import app.binding.StudentUniversitiesFooterBinding
import app.binding.UniversityItemBinding
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.model.StudentPassDataModel

class StudentUniversitiesAdapter(private val callbacks: Callbacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Entry> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Entry.HeaderEntry -> VIEW_TYPE_HEADER
        is Entry.UniversityEntry -> VIEW_TYPE_UNIVERSITY_ITEM
        is Entry.FooterEntry -> VIEW_TYPE_FOOTER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is HeaderViewHolder -> holder.onBindData(item as Entry.HeaderEntry)
            is UniversityViewHolder -> holder.onBindData(item as? Entry.UniversityEntry)
            is FooterViewHolder -> holder.onBindData(item as Entry.FooterEntry)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_HEADER -> HeaderViewHolder(
            ListItemStudentUniversitiesHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        VIEW_TYPE_UNIVERSITY_ITEM -> UniversityViewHolder(
            UniversityItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), callbacks
        )
        else -> FooterViewHolder(
            StudentUniversitiesFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            callbacks
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<Entry>) {
        // Copying the list means later changes to the caller's list don't reach the adapter until
        // setItems is called again.
        this.items = items.toMutableList()
        // A full refresh redraws every row without item-level change animations.
        notifyDataSetChanged()
    }

    interface Callbacks {
        fun onUniversityClicked(universityData: StudentPassDataModel.UniversityDataModel)
        fun onAddUniversityClicked(universityFormUrl: String)
    }

    sealed class Entry {
        class HeaderEntry(val title: Int, val subtitle: Int) : Entry()
        class FooterEntry(val title: Int, val subtitle: Int, val universityFormUrl: String) : Entry()
        /**
         * Only this entry is a data class, so only it compares by value.
         */
        data class UniversityEntry(
            val id: String?,
            val universityName: String?,
            val universityLogo: String?,
            val formIcon: String?,
            val formTitle: String?,
            val formSubtitle: String?,
            val supportCamera: Boolean,
            val identifiers: List<StudentPassDataModel.IdentifierDataModel>
        ) : Entry()
    }

    companion object {
        /**
         * These values route creation in onCreateViewHolder and must stay distinct.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_UNIVERSITY_ITEM = 1
        private const val VIEW_TYPE_FOOTER = 2
    }
}
