/*
 * Holds the universities list and form URL passed as fragment arguments, and posts tracking events
 * about them on the EventBus. init reads both values once from SavedStateHandle, stores them in a
 * StateFlow the fragment collects, and posts the school-count event. The add-new-school event is
 * posted only when the fragment calls postStudentVerificationAddNewSchoolClicked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.model.StudentPassDataModel.UniversityDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.tracker.PageSchoolsParams
import gr.bribenor.com.clickdelivery.tracker.SchoolCountPageParams
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class StudentUniversitiesViewModel @Inject constructor(
    private val eventBus: EventBus,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    data class UiState(
        val universities: List<UniversityDataModel>? = null,
        val universityFormUrl: String? = null
    )

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState

    init {
        // A missing argument becomes an empty list, so universities is non-null after init and the
        // count event then reports 0.
        val universities = savedStateHandle.get<List<UniversityDataModel>>(StudentUniversitiesListFragment.ARGS_UNIVERSITIES) ?: emptyList()
        // Stays nullable and is passed to the fragment unchanged.
        val universityFormUrl = savedStateHandle.get<String>(StudentUniversitiesListFragment.ARGS_UNIVERSITY_FORM_URL)
        updateUniversitiesList(universities, universityFormUrl)
    }

    private fun updateUniversitiesList(
        universities: List<UniversityDataModel>,
        universityFormUrl: String?
    ) {
        _uiState.update { it.copy(universities = universities, universityFormUrl = universityFormUrl) }
        // Called only from init, so the count event fires once per ViewModel instance, not on
        // configuration changes; with 3 universities it posts
        // SchoolCountPageParams("user_student_landing", 3).
        postStudentVerificationAvailableSchoolsLoadedEvent(universities.size)
    }

    private fun postStudentVerificationAvailableSchoolsLoadedEvent(schoolCount: Int) {
        eventBus.post(SchoolCountPageParams("user_student_landing", schoolCount))
    }

    fun postStudentVerificationAddNewSchoolClicked(screenType: String) {
        // The count is read at click time and falls back to 0 only if universities is null.
        eventBus.post(PageSchoolsParams(screenType, _uiState.value.universities?.size ?: 0))
    }
}
