/*
 * The adapter keeps its own copy of the languages, so set fully replaces what is shown, and later
 * changes to the caller's list do not appear until set is called again. Each row binds to the
 * language at its position.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemLanguageBinding
import language.Language
import localization.getFlagIcon
import localization.getName

/**
 * Written from its caller, LanguageChangeDrawer (missing from the tree): the list of selectable
 * languages, one row each with its flag and name; a tap on a row reports that language.
 */
class LanguageAdapter(
    private val onLanguageSelected: (Language) -> Unit = {}
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    private val languages: MutableList<Language> = mutableListOf()

    override fun getItemCount(): Int {
        return languages.size
    }

    fun set(languages: List<Language>) {
        this.languages.clear()
        this.languages.addAll(languages)
        // Redraws every row instead of computing which items changed, so an empty list simply
        // shows zero rows.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(languages[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemViewBinding = ListItemLanguageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(itemViewBinding)
    }

    inner class ViewHolder(private val itemViewBinding: ListItemLanguageBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(language: Language) {
            itemViewBinding.apply {
                languageFlagImageView.setImageResource(language.getFlagIcon())
                languageNameTextView.setText(language.getName())
                // The listener is replaced on each bind, so a recycled row reports the language it
                // was most recently bound to.
                root.setOnClickListener {
                    onLanguageSelected(language)
                }
            }
        }
    }
}
