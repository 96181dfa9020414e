/*
 * Shows the student pass landing screen. Once the view exists it sizes the toolbar for the status
 * bar, wires the back button and list, and subscribes to the view model's pass data, showing a
 * skeleton while it loads. A payload result fills the cover, title, list entries, proceed button
 * and motion transition, while a coded error or a stream failure navigates back. Navigation goes
 * to the host context through Callbacks, which is held between onAttach and onDetach, and
 * analytics go through the EventBus. Data loading and pass removal share one Disposable, so
 * starting either cancels whichever is running.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.StudentLandingBinding
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.model.StudentPassDataModel
import gr.bribenor.com.clickdelivery.tracker.PageEventParams
import gr.bribenor.com.clickdelivery.tracker.PageTypeEvent2
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import app.domain.result.ApiError
import app.studentpass.list.PassListAdapter
import timber.log.Timber

@AndroidEntryPoint
class StudentLandingFragment :
    Hilt_StudentLandingFragment<StudentLandingBinding>(),
    PassListAdapter.Callbacks,
    RemoveStudentPassBottomSheet.RemovePassListener {

    @Inject
    lateinit var eventBus: EventBus

    private val viewModel: StudentPassViewModel by viewModels()

    /**
     * Null when the host context does not implement Callbacks; proceed, removal and terms actions
     * then do nothing beyond posting analytics.
     */
    private var callbacks: Callbacks? = null

    private val studentPassAdapter: PassListAdapter by lazy {
        PassListAdapter(this)
    }

    /**
     * Holds either the data load or the removal subscription, and each assignment disposes the
     * previous one first, so a refresh during removal cancels the removal and the reverse.
     */
    private var disposable: Disposable? = null

    /**
     * Called with no error on the coded-error path, so only stream failures are logged; both paths
     * leave the screen through the back dispatcher.
     */
    private fun handleError(error: Throwable? = null) {
        error?.let { Timber.e(it) }
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun handleUiState(verificationData: ApiError) {
        // Variants other than payload and coded errors fall through and leave the views unchanged.
        when (verificationData) {
            is ApiError.ApiPayloadError -> {
                // A null payload returns without touching the views, and a non-null payload of
                // another type makes the cast throw ClassCastException.
                val dataModel = verificationData.data as StudentPassDataModel? ?: return
                setupViews(dataModel)
            }
            is ApiError.ApiCodedError -> {
                handleError()
            }
            else -> {}
        }
    }

    private fun hideShimmerView() {
        binding?.skeleton?.visibility = View.GONE
    }

    private fun init() {
        setupStatusBar()
        setupBackButton()
        setupListeners()
        setupRecyclerView()
        observeState()
    }

    /**
     * showMessage only matters on success, where the snack bar is shown before the views are
     * refilled.
     */
    private fun observeState(showMessage: Boolean = false) {
        // Each call disposes the stored subscription before replacing it, and onDestroy disposes
        // the one held last.
        disposable?.dispose()
        disposable = viewModel
            .getStudentPassData()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showShimmerView() }
            .doAfterTerminate { hideShimmerView() }
            .subscribeBy(
                onError = { handleError(it) },
                onSuccess = { model ->
                    if (showMessage) {
                        showSnackBar(getString(StringResourceIds.student_landing_snack_message))
                    }
                    handleUiState(model.verificationData)
                }
            )
    }

    private fun setupAdapter(entries: List<PassListAdapter.Item>) {
        studentPassAdapter.setItems(entries)
    }

    private fun setupBackButton() {
        binding?.backButton?.applyStatusBarTopMargin()
    }

    private fun setupCover(cover: String?) {
        if (cover != null) {
            binding?.imageViewCover?.loadRectImage(cover)
        }
    }

    private fun setupListeners() {
        binding?.backButton?.singleClick {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * A verified pass hides the button. Otherwise the click listener is set again on every
     * setupViews call, replacing the previous one, so it always forwards the latest universities,
     * form URL and mode.
     */
    private fun setupProceedButton(
        isVerified: Boolean,
        universities: List<StudentPassDataModel.UniversityDataModel>,
        universityFormUrl: String?,
        mode: StudentPassDataModel.VerificationMode
    ) {
        val button = binding?.proceedButton
        button?.apply {
            if (isVerified) {
                visibility = View.GONE
            } else {
                setOnClickListener {
                    eventBus.post(PageTypeEvent2(screenType))
                    callbacks?.onProceedClicked(universities, universityFormUrl, mode)
                }
                visibility = View.VISIBLE
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = studentPassAdapter
        }
    }

    /**
     * Both start and end constraint sets get a toolbar height equal to the dimension plus the
     * status bar height. For example, 56px and 24px give an 80px toolbar in either transition
     * state, so the toolbar extends under the status bar throughout the animation.
     */
    private fun setupStatusBar() {
        binding?.motionLayout?.let { motionLayout ->
            val toolbarViewHeightDimen = ClickDeliveryDimens.map_preview_toolbar_view_height

            motionLayout
                .getConstraintSet(ViewIds.start)
                ?.constrainHeight(
                    ViewIds.toolbarView,
                    motionLayout.resources.getDimensionPixelSize(toolbarViewHeightDimen) + getStatusBarHeight()
                )

            motionLayout
                .getConstraintSet(ViewIds.end)
                ?.constrainHeight(
                    ViewIds.toolbarView,
                    motionLayout.resources.getDimensionPixelSize(toolbarViewHeightDimen) + getStatusBarHeight()
                )
        }
    }

    private fun setupTitle(title: String?) {
        binding?.toolbarTitle?.text = title
    }

    /**
     * The motion transition can only be played when the model reports sections; otherwise the
     * layout stays in its current constraint set.
     */
    private fun setupTransitionState(hasSection: Boolean) {
        binding?.motionLayout?.apply {
            getTransition(ViewIds.transition)?.setEnabled(hasSection)
        }
    }

    private fun setupViews(model: StudentPassDataModel) {
        setupCover(model.cover)
        setupTitle(model.title)
        setupAdapter(model.entries)
        setupProceedButton(model.verified, model.universities, model.universityFormUrl, model.mode)
        setupTransitionState(model.hasSections())
    }

    private fun showShimmerView() {
        binding?.skeleton?.visibility = View.VISIBLE
    }

    override val screenType: String
        get() = "user_student_landing"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        StudentLandingBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement Callbacks leaves the field null instead
        // of throwing.
        callbacks = context as? Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = true
    }

    /**
     * Releases whichever subscription was stored last, whether the load or the removal.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    /**
     * Runs when the bottom sheet confirms removal. A loading indicator covers the call, and the
     * host is notified only on completion. Errors are only logged, leaving the user on this
     * screen.
     */
    override fun onRemovePassConfirmed() {
        disposable?.dispose()
        disposable = viewModel
            .onRemoveStudentPass()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doAfterTerminate { dismissLoading() }
            .subscribeBy(
                onError = { Timber.e(it) },
                onComplete = {
                    callbacks?.onStudentPassRemoved()
                }
            )
    }

    override fun onRemoveStudentPassClicked() {
        eventBus.post(PageEventParams(screenType, PageEventParams.PageEventKind.CLICKED))
        // Shown on the child fragment manager, so the sheet belongs to this fragment and its
        // confirmation arrives through RemovePassListener.
        RemoveStudentPassBottomSheet.newInstance().show(childFragmentManager, tag)
    }

    override fun onTermsClicked() {
        callbacks?.onTermsClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Public entry point for the host to reload; it disposes any running load or removal, and
     * optionally shows the snack bar once the new data arrives.
     */
    fun refresh(showMessage: Boolean) {
        observeState(showMessage)
    }

    interface Callbacks {

        fun onProceedClicked(
            universities: List<StudentPassDataModel.UniversityDataModel>,
            universityFormUrl: String?,
            mode: StudentPassDataModel.VerificationMode
        )

        fun onStudentPassRemoved()

        fun onTermsClicked()
    }

    companion object {

        /**
         * Takes no arguments, so the screen's content comes entirely from the view model.
         */
        fun newInstance(): StudentLandingFragment {
            return StudentLandingFragment()
        }
    }
}
