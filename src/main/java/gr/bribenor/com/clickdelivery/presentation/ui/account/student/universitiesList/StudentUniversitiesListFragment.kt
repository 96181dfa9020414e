/*
 * Shows a student's universities in a list built from the arguments set by newInstance, and passes
 * taps on to the host. The ViewModel reads those same arguments back from its SavedStateHandle and
 * exposes them as UiState. observeUiState collects that state while the view is at least STARTED
 * and refills the adapter on each emission. The adapter reports taps to this fragment, which
 * forwards them to the attached Context if it implements Callbacks. The add action also posts a
 * tracking event through the ViewModel.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.StudentPassUniversitiesBinding
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.model.StudentPassDataModel.UniversityDataModel
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import kotlinx.coroutines.launch
import app.student.universities.StudentUniversitiesAdapter
import app.studentpass2.getEntries

@AndroidEntryPoint
class StudentUniversitiesListFragment :
    Hilt_StudentUniversitiesListFragment<StudentPassUniversitiesBinding>(), StudentUniversitiesAdapter.Callbacks {

    /**
     * Looked up only on the Context passed to onAttach, so the host activity must implement it for
     * taps to go anywhere.
     */
    interface Callbacks {
        fun onUniversityClicked(university: UniversityDataModel)
        fun onAddUniversityClicked(universityFormUrl: String)
    }

    private var callbacks: Callbacks? = null

    companion object {
        /**
         * The ViewModel reads these same keys from its SavedStateHandle, so renaming one side
         * without the other leaves it with an empty list and a null URL.
         */
        const val ARGS_UNIVERSITIES = "args_universities"
        const val ARGS_UNIVERSITY_FORM_URL = "args_university_form_url"

        /**
         * universityFormUrl may be null; the list is copied into an ArrayList because
         * putParcelableArrayList accepts only that type.
         */
        fun newInstance(
            universities: List<UniversityDataModel>,
            universityFormUrl: String?
        ) = StudentUniversitiesListFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ARGS_UNIVERSITIES, ArrayList(universities))
                putString(ARGS_UNIVERSITY_FORM_URL, universityFormUrl)
            }
        }
    }

    /**
     * Lazy and held by the fragment, so one adapter is created per fragment instance and
     * reattached in setupRecyclerView whenever the view is recreated.
     */
    private val studentUniversitiesAdapter by lazy {
        StudentUniversitiesAdapter(this)
    }

    private val viewModel: StudentUniversitiesViewModel by viewModels()

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        StudentPassUniversitiesBinding.inflate(inflater, container, false)

    /**
     * Same string the ViewModel hardcodes for its school-count event, so both tracking events
     * report one screen.
     */
    override val screenType: String get() = "user_student_landing"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null when the host does not implement Callbacks, and the ?. calls below then
        // drop taps silently.
        callbacks = context as? Callbacks
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupToolbar hooks the toolbar to recyclerView first, and observeUiState runs last so
        // the first state arrives after the adapter is attached.
        setupToolbar()
        setupRecyclerView()
        observeUiState()
    }

    override fun onUniversityClicked(university: UniversityDataModel) {
        callbacks?.onUniversityClicked(university)
    }

    /**
     * Forwards the tap first, then logs it; the event carries the list size the ViewModel holds at
     * click time.
     */
    override fun onAddUniversityClicked(universityFormUrl: String) {
        callbacks?.onAddUniversityClicked(universityFormUrl)
        viewModel.postStudentVerificationAddNewSchoolClicked(screenType)
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.let {
            it.applyStatusBarTopMargin()
            it.layoutManager = LinearLayoutManager(it.context)
            it.setHasFixedSize(true)
            it.adapter = studentUniversitiesAdapter
        }
    }

    private fun setupToolbar() {
        binding?.let {
            it.toolbar.applyStatusBarTopPadding()
            val listener = object : CustomSimpleToolbar.ToolbarListener {
                override fun onToolbarBackPressed() { activity?.onBackPressedDispatcher?.onBackPressed() }
                override fun onSubtitleClicked() {}
            }
            it.toolbar.listener = (listener)
            it.toolbar.enableElevation(true)
            it.toolbar.setScrollView(it.recyclerView, null)
            it.toolbar.setToolBarTitle(R.string.student_universities_list_header_title)
        }
    }

    private fun observeUiState() {
        // Collection stops below STARTED and restarts on return; StateFlow replays its latest
        // value, so each restart pushes the full list to the adapter again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null universities list is mapped to an empty one, so the adapter is always
                // given a list.
                viewModel.uiState.collect { state ->
                    setupAdapter(state.universities ?: emptyList(), state.universityFormUrl)
                }
            }
        }
    }

    private fun setupAdapter(
        universities: List<UniversityDataModel>,
        universityFormUrl: String?
    ) {
        studentUniversitiesAdapter.setItems(universities.getEntries(universityFormUrl))
    }
}
