/*
 * Exposes a student pass screen state and wraps the user use case's get and delete calls as Rx
 * types. Each result from getStudentPass becomes a UiState whose ApiError holds either the
 * converted pass or a coded error.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing

import app.domain.result.ApiError
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import app.studentpass2.toViewModel
import student.pass.StudentPass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.bribenor.domain.usecase.user.UserUseCase
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class StudentPassViewModel(
    private val userUseCase: UserUseCase
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(UiState(ApiError.ApiDataError()))
    override val uiState: StateFlow<UiState> = _uiState

    data class UiState(
        val verificationData: ApiError
    )

    /**
     * Logs any failure and still passes it downstream. Non-null data is cast to StudentPass and
     * wrapped as a payload through toViewModel. Null data yields the coded error
     * "error_empty_data" instead.
     */
    fun getStudentPassData(): Single<UiState> = userUseCase.getStudentPass()
        .doOnError { Timber.e(it, "Could not get student pass data") }
        .map {
            (it.data as StudentPass?)?.let { verificationData ->
                UiState(verificationData = ApiError.ApiPayloadError(verificationData.toViewModel()))
            } ?: UiState(ApiError.ApiCodedError("error_empty_data"))
        }

    /**
     * Keeps only completion or failure, discarding any value the delete call emits.
     */
    fun onRemoveStudentPass() = userUseCase.deleteStudentPass().ignoreElement()
}
