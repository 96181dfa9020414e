package app.student.universities

import androidx.recyclerview.widget.RecyclerView
import app.binding.UniversityItemBinding
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.model.StudentPassDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage

/**
 * University row (missing from the tree; written from StudentUniversitiesAdapter in the style of
 * FooterViewHolder): logo and name, and a tap reports the entry as a UniversityDataModel. A null
 * entry leaves the holder unchanged.
 */
class UniversityViewHolder(
    private val itemViewBinding: UniversityItemBinding,
    private val callbacks: StudentUniversitiesAdapter.Callbacks
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    fun onBindData(item: StudentUniversitiesAdapter.Entry.UniversityEntry?) {
        item ?: return
        itemViewBinding.universityTitleTextView.text = item.universityName
        itemViewBinding.universityIconImageView.loadCircleImage(imageUrl = item.universityLogo)
        itemViewBinding.root.singleClick {
            callbacks.onUniversityClicked(
                StudentPassDataModel.UniversityDataModel(
                    id = item.id,
                    universityName = item.universityName,
                    universityLogo = item.universityLogo,
                    formIcon = item.formIcon,
                    formTitle = item.formTitle,
                    formSubtitle = item.formSubtitle,
                    supportCamera = item.supportCamera,
                    identifiers = item.identifiers
                )
            )
        }
    }
}
