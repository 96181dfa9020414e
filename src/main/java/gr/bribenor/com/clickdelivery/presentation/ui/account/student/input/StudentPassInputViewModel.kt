/*
 * Backs the student-pass input screen. On creation it reads a university and an optional scanned
 * card code from saved state, then builds one form field per university identifier, with the first
 * field prefilled from the scanned code. The screen edits fields through updateForm, and
 * onCardNumberSubmitted sends id-to-input pairs for the university, turning the response into a
 * UiState while posting a tracking outcome. Without a university it sets navigateBack instead and
 * university stays uninitialized, so submission must not run in that state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.input

import androidx.lifecycle.SavedStateHandle
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.model.StudentPassDataModel.IdentifierDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.model.StudentPassDataModel.UniversityDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.tracker.PageOutcomeEvent
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus
import app.domain.result.ApiError
import timber.log.Timber

class StudentPassInputViewModel(
    private val userUseCase: UserUseCase,
    private val eventBus: EventBus,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    data class UiState(
        val data: ApiError,
        val navigateBack: Boolean = false
    )

    private val _uiState = MutableStateFlow(UiState(ApiError.ApiDataError()))
    override val uiState: StateFlow<UiState> = _uiState

    private lateinit var university: UniversityDataModel
    private var scannedCardCode = ""
    /**
     * Set only when a non-blank scanned code arrived; it picks "qrCode" over "input" in the
     * outcome event.
     */
    private var fromCameraScan = false

    val form = StudentManualInputForm()

    init {
        savedStateHandle.get<UniversityDataModel>("arg_university")?.let {
            university = it
            scannedCardCode = savedStateHandle.get<String>("arg_scanned_card_code").orEmpty()
            fromCameraScan = scannedCardCode.isNotBlank()
            fillStudentPassManualInputForm(university.identifiers)
        } ?: run {
            _uiState.update {
                it.copy(navigateBack = true)
            }
        }
    }

    private fun fillStudentPassManualInputForm(identifiers: List<IdentifierDataModel>?) {
        // Example: identifiers [card (type "numeric"), pin (type null)] with scanned code "123"
        // give card = "123"/NUMERIC and pin = ""/TEXT. The hint uses the title, or the placeholder
        // when the title is null. A null list yields no fields.
        form.inputFields = identifiers?.mapIndexed { index, identifier ->
            StudentManualInputForm.StudentPassField(
                id = identifier.id,
                hint = identifier.title ?: identifier.placeholder,
                input = if (index == 0) scannedCardCode else "",
                inputType = StudentManualInputForm.InputType.entries.firstOrNull { it.apiValue == identifier.type }
                    ?: StudentManualInputForm.InputType.TEXT
            )
        } ?: emptyList()
    }

    fun onCardNumberSubmitted(): Single<UiState> {
        // When two fields share an id, the later field's input wins in the map.
        val studentPassData = form.inputFields.associate { it.id to it.input }

        return userUseCase.submitStudentPass(university.id, studentPassData as Map<String, String>)
            .doOnError {
                Timber.e(it, "Could not submit student pass")
            }
            .map<UiState> { response ->
                response.data?.let {
                    postStudentVerificationResultEvent(true)
                    UiState(ApiError.ApiPayloadError(it))
                } ?: run {
                    postStudentVerificationResultEvent(false)
                    UiState(ApiError.ApiCodedError(response.code, response.message))
                }
            }
    }

    private fun postStudentVerificationResultEvent(success: Boolean) {
        eventBus.post(
            PageOutcomeEvent(
                "user_student_card_verification",
                if (fromCameraScan) "qrCode" else "input",
                success
            )
        )
    }

    /**
     * An unknown id is ignored. The matching field is changed in place, so the list itself stays
     * the same object.
     */
    fun updateForm(id: String, input: String) {
        form.inputFields.find { it.id == id }?.input = input
    }
}
