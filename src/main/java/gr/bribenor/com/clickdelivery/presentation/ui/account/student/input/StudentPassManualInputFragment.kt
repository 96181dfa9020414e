/*
 * Shows a full-screen form where a student types the identifiers from a student pass for one
 * university, then submits them through the view model. The university passed in the arguments
 * fills the title, subtitle and pass image. One input view is built for each field in the view
 * model's form. Each edit is pushed into the form and enables or disables the proceed button. A
 * proceed click, or the IME action on the last field, starts an Rx request whose result either
 * reports success through Callbacks or shows the error snack. Separately, a coroutine watches the
 * view model's UI state and navigates back when it asks to.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.input

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.StudentPassManualInputBinding
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentManualInputForm.StudentPassField
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.model.StudentPassDataModel
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import app.domain.result.ApiError
import timber.log.Timber
import kotlin.math.min

@AndroidEntryPoint
class StudentPassManualInputFragment : Hilt_StudentPassManualInputFragment<StudentPassManualInputBinding>() {

    override val screenType: String get() = "user_student_card_verification"

    /**
     * Set in onAttach and cleared in onDetach, so a result that arrives while the fragment is
     * detached reaches no listener.
     */
    private var callbacks: Callbacks? = null

    private val viewModel: StudentPassInputViewModel by viewModels()
    /**
     * Holds the subscription of the latest submission; it is disposed in onDestroy, not with the
     * view, which is why the result handlers reach the binding only through null checks.
     */
    private var disposable: Disposable? = null

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): StudentPassManualInputBinding = StudentPassManualInputBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment implementing Callbacks takes precedence over the host
        callbacks = context as? Callbacks
        if (parentFragment is Callbacks) {
            callbacks = parentFragment as? Callbacks
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // init runs first because every setup step reads the binding created by the base class
        // before this point.
        init()
        observeUiState()
    }

    override fun onDetach() {
        super.onDetach()
        this.callbacks = null
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    private fun init() {
        enableResize()
        setupFormInfo()
        setupToolbar()
        setupBackButton()
        setupIdentifiers()
        setupProceedButton()
        setupScrollListener()
    }

    private fun submitStudentPass() {
        // The proceed button already reflects canSubmit, but the IME action on the last field
        // bypasses it, so the check is repeated here and returns without feedback.
        if (viewModel.form.canSubmit().not()) return

        // Loading is shown when the subscription starts and hidden after either onSuccess or
        // onError, so both outcomes clear it.
        disposable = viewModel.onCardNumberSubmitted()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doAfterTerminate { dismissLoading() }
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable)
                    binding?.errorSnackView?.setSnackText(getString(StringResourceIds.generic_error))
                    binding?.errorSnackView?.show()
                },
                onSuccess = {
                    handleUiState(error = it.data)
                },
            )
    }

    private fun observeUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view lifecycle drops below STARTED and starts again on
            // return, so no navigation happens while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->

                    if (uiState.navigateBack) {
                        // Posting moves the back press out of the collector onto the view's
                        // message queue.
                        view?.post {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                    }
                }
            }
        }
    }

    private fun handleUiState(error: ApiError?) {
        // The result's data is an ApiError: ApiPayloadError reports success to the callbacks,
        // ApiCodedError shows its message, and null or any other type does nothing.
        when (error) {
            is ApiError.ApiPayloadError -> {
                callbacks?.onStudentVerificationSuccess()
            }

            is ApiError.ApiCodedError -> {
                // Returns silently if the view is gone or the error carries no message, so no
                // empty snack is shown.
                val binding = binding ?: return
                val message = error.message ?: return
                binding.errorSnackView.setSnackText(message)
                binding.errorSnackView.show()
            }

            else -> Unit
        }
    }

    private fun setupFormInfo() {
        // Without a university argument, the title, subtitle and image keep their layout defaults.
        arguments?.getParcelable<StudentPassDataModel.UniversityDataModel>(ARG_UNIVERSITY)?.let {
            setupTitle(it.formTitle)
            setupSubtitle(it.formSubtitle)

            setupStudentPassImage(it.formIcon)
        }
    }

    private fun setupStudentPassImage(url: String?) {
        val validUrl = url ?: return
        val image = binding?.imageViewPass ?: return

        image.loadRectImage(
            imageUrl = validUrl,
            placeholder = DrawableResources.ic_student_pass,
        )
    }

    private fun setupTitle(title: String?) {
        binding?.titleTextView?.text = title
        binding?.toolbarTitle?.text = title
    }

    private fun setupSubtitle(subtitle: String?) {
        binding?.subtitleTextView?.text = subtitle
    }

    private fun setupToolbar() {
        val toolbar = binding?.toolbarView ?: return

        // The toolbar height is the dimension plus the status bar height, so it reaches under the
        // status bar; for example, 56px plus 24px gives 80px.
        toolbar.layoutParams = toolbar.layoutParams?.apply {
            width = MATCH_PARENT
            height = resources.getDimensionPixelSize(ClickDeliveryDimens.map_preview_toolbar_view_height) + getStatusBarHeight()
        }

        toolbar.requestLayout()
    }

    private fun setupBackButton() {
        val button = binding?.backButton ?: return

        // The button is pushed below the status bar to match the taller toolbar.
        button.applyStatusBarTopMargin()

        button.singleClick {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun setupScrollListener() {
        val mBinding = binding ?: return

        val toolbarHeight = resources.getDimensionPixelSize(ClickDeliveryDimens.map_preview_toolbar_view_height).toFloat()

        mBinding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            // Get max scrollable height safely
            val maxScrollableHeight = mBinding.scrollView.getChildAt(0).height - v.height
            // When the content fits on screen the result is zero or negative, so toolbarHeight is
            // used instead to keep the divisor positive.
            val safeScrollableHeight = if (maxScrollableHeight > 0) maxScrollableHeight.toFloat() else toolbarHeight

            // Calculate alpha based on scroll
            val alpha = (scrollY / min(toolbarHeight, safeScrollableHeight)).coerceIn(0f, 1f)

            mBinding.toolbarView.alpha = alpha
            mBinding.toolbarTitle.alpha = alpha
            mBinding.elevationView.alpha = alpha
        }
    }

    private fun setupProceedButton() {
        val mBinding = binding ?: return
        mBinding.proceedButton.setOnClickListener {
            submitStudentPass()
        }
    }

    private fun setupIdentifiers() {
        val fields = viewModel.form.inputFields

        // An empty form adds no input views, and the proceed button is then only changed by the
        // layout.
        if (fields.isEmpty()) return

        setupIdentifiersInputFields(fields)
    }

    private fun setupIdentifiersInputFields(items: List<StudentPassField>) {
        // With a single field, both first and last are true, so that view gets the first-field and
        // last-field handling.
        items.forEachIndexed { index, field ->
            val first = index == 0
            val last = index == items.lastIndex

            createStudentCardInputView(
                inputField = field,
                isFirst = first,
                isLast = last,
            )
                ?.let {
                    binding?.contentLayout?.addView(it)
                }
        }
    }

    private fun createStudentCardInputView(
        inputField: StudentPassField,
        isFirst: Boolean,
        isLast: Boolean,
    ): CustomInputView? {
        val context = this.context ?: return null

        val inputFieldView = CustomInputView(context)
        inputFieldView.id = View.generateViewId()
        // The tag carries the form field id, which afterTextChanged reads back to tell the view
        // model which field changed.
        inputFieldView.tag = inputField.id

        inputFieldView.setupInputType(
            inputType = inputField.inputType.customInputViewTypeValue,
            hint = inputField.hint,
        )

        inputFieldView.setupHint(inputField.hint)

        inputFieldView.layoutParams = createStudentPassInputFieldMarginParams(isFirst, isLast)

        inputFieldView.getEditTextView().addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Every keystroke updates the form and then re-evaluates whether submission is
                    // allowed.
                    viewModel.updateForm(inputFieldView.tag.toString(), s.toString())
                    updateProceedButton()
                }
            },
        )

        // The watcher is attached first, so pre-filling the first field also updates the form and
        // the proceed button.
        if (isFirst) handleCardInputField(inputField.input, inputFieldView)

        if (isLast) {
            // Only the last field submits on its IME action; the earlier fields keep the default
            // action.
            inputFieldView.setOnImeActionListener {
                submitStudentPass()
            }
        }

        return inputFieldView
    }

    private fun updateProceedButton() {
        val mBinding = this.binding ?: return
        mBinding.proceedButton.isEnabled = viewModel.form.canSubmit()
    }

    private fun  createStudentPassInputFieldMarginParams(
        isFirst: Boolean,
        isLast: Boolean,
    ): MarginLayoutParams {
        // Only the first view gets a top margin, and each view gets a bottom margin, so adjacent
        // fields are separated by one spacing rather than two. The last view uses a larger bottom
        // dimension.
        val marginTop = resources.getDimensionPixelSize(if (isFirst) ClickDeliveryDimens.generic_spacing else ClickDeliveryDimens.zero_dimen)
        val marginHorizontal = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_horizontal_spacing)
        val marginBottom = resources.getDimensionPixelSize(if (isLast) ClickDeliveryDimens.student_manual_input_margin_bottom else ClickDeliveryDimens.generic_spacing)

        return MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topMargin = marginTop
            marginStart = marginHorizontal
            marginEnd = marginHorizontal
            bottomMargin = marginBottom
        }
    }

    private fun handleCardInputField(input: String, inputField: CustomInputView) {
        if (input.isNotBlank()) {
            inputField.setText(input)
        } else {
            // The request is delayed so it runs after the view has been added to contentLayout,
            // which happens only once this method returns.
            inputField.postDelayed({
                showKeyboard(inputField.getEditTextView())
            }, 150L)
        }
    }

    /**
     * Implemented by the parent fragment or the host; see onAttach for which one wins.
     */
    internal interface Callbacks {
        fun onStudentVerificationSuccess()
    }

    companion object {

        const val ARG_SCANNED_CARD_CODE = "arg_scanned_card_code"
        const val ARG_UNIVERSITY = "arg_university"

        /**
         * The scanned code is stored only when it is non-null, so the argument may be absent.
         */
        fun newInstance(
            university: StudentPassDataModel.UniversityDataModel,
            scannedCardCode: String? = null,
        ): StudentPassManualInputFragment = StudentPassManualInputFragment()
            .apply {
                val args = Bundle()
                args.putParcelable(ARG_UNIVERSITY, university)

                scannedCardCode?.let {
                    args.putString(ARG_SCANNED_CARD_CODE, it)
                }

                arguments = args
            }
    }
}
