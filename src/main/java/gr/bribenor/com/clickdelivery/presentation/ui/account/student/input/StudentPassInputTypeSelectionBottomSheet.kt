/*
 * Shows a bottom sheet where the user chooses between scanning a student card and typing its
 * details for one university. newInstance stores the university in the fragment arguments, and
 * onViewCreated reads it back to wire both options. If it is absent, the sheet dismisses itself.
 * Each option posts a tracking event, passes the university to the Callbacks resolved in onAttach,
 * and then dismisses. The callbacks reference is cleared on detach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.input

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.model.StudentPassDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.model.StudentPassDataModel.UniversityDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.tracker.PageItemParams
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.binding.StudentPassInputTypeSelectionBottomSheetBinding
import org.greenrobot.eventbus.EventBus

class StudentPassInputTypeSelectionBottomSheet :
    BaseBottomSheet2<StudentPassInputTypeSelectionBottomSheetBinding>() {
    interface Callbacks {
        fun openCamera(university: StudentPassDataModel.UniversityDataModel)
        fun openManualInput(university: StudentPassDataModel.UniversityDataModel)
    }

    companion object {
        /**
         * StudentPassInputViewModel looks up the same literal string in its SavedStateHandle, so
         * keep the two identical.
         */
        private const val ARG_UNIVERSITY = "arg_university"

        fun newInstance(
            university: UniversityDataModel
        ): StudentPassInputTypeSelectionBottomSheet {
            return StudentPassInputTypeSelectionBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_UNIVERSITY, university)
                }
            }
        }
    }

    override val paddingTop: Int
        get() = 0

    private var callbacks: Callbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves callbacks null when the host does not implement the interface; a
        // click then only posts the tracking event and dismisses.
        callbacks = context as? Callbacks
        // A parent fragment implementing the callbacks takes precedence over the host
        if (parentFragment is Callbacks) {
            callbacks = parentFragment as? Callbacks
        }
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun inflate(inflater: LayoutInflater): StudentPassInputTypeSelectionBottomSheetBinding {
        return StudentPassInputTypeSelectionBottomSheetBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelable<UniversityDataModel>(ARG_UNIVERSITY)?.let {
            setupCameraSelection(it)
            setupManualInputSelection(it)
        } ?: onSafeDismiss()
    }

    private fun setupCameraSelection(university: UniversityDataModel) {
        binding?.cameraTextView?.singleClick {
            // "qrCode" here and "input" below are the same method values the view model later
            // reports in its verification outcome event.
            postStudentVerificationMethodSelected("qrCode")
            callbacks?.openCamera(university)
            dismiss()
        }
    }

    private fun setupManualInputSelection(university: UniversityDataModel) {
        binding?.manualInputTextView?.singleClick {
            postStudentVerificationMethodSelected("input")
            callbacks?.openManualInput(university)
            dismiss()
        }
    }

    /**
     * Uses the default EventBus instance, whereas StudentPassInputViewModel posts through the
     * EventBus injected into it.
     */
    private fun postStudentVerificationMethodSelected(method: String) {
        EventBus.getDefault().post(PageItemParams("user_student_landing", method))
    }
}
