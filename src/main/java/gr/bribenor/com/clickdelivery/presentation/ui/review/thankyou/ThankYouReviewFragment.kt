/*
 * Shows the screen that follows an order rating, laid out for the RatingState passed in.
 * newInstance stores the state in the arguments, onCreate reads it back, and onViewCreated hands
 * it to init, which sets up the layout and then the click handlers. A SUCCESS state shows the
 * success animation and only dismisses, while any other state shows the comment box and submits
 * its text. Every button reports through Callbacks, which the host activity must implement;
 * otherwise clicks do nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginLeft
import androidx.core.view.marginRight

import databinding.ThankYouReviewBinding

import gr.bribenor.com.clickdelivery.DimenRes
import gr.bribenor.com.clickdelivery.StringRes
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2 as BaseBindingFragment
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ThankYouReviewFragment : BaseBindingFragment<ThankYouReviewBinding>() {
    interface Callbacks {
        fun onThankYouReviewClosePressed()
        fun onThankYouSubmitPressed(comment: String)
        fun onThankYouDismissClicked()
    }

    /**
     * Read from the arguments in onCreate; stays null if the fragment was built without
     * newInstance.
     */
    private var state: RatingState? = null
    private var callbacks: Callbacks? = null

    override val screenType: String get() = "user_order_rating"

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ThankYouReviewBinding {
        return ThankYouReviewBinding.inflate(inflater, viewGroup, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewFullScreen(fullScreen = true)
        state = arguments?.getParcelable(ARG_THANK_YOU_STATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resizes the activity window when the keyboard opens, so the scroll view can bring the
        // comment box into view; the mode is set on the window, so it stays after this fragment
        // goes.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no state, neither the layout changes nor any listeners are set, so the buttons do
        // nothing.
        state?.let { init(state = it) }
    }

    override fun onDetach() {
        // Dropped here so a click arriving after detach cannot reach the old activity.
        callbacks = null
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves callbacks null when the host does not implement Callbacks.
        callbacks = context as? Callbacks
    }

    private fun applyTopSpacing() {
        binding?.also {
            it.thankYouReviewContainer.applyStatusBarTopMargin()
            it.thankYouReviewButtonClose.applyStatusBarTopMargin()
        }
    }

    /**
     * Called once per view; the layout is set before the listeners are attached.
     */
    private fun init(state: RatingState) {
        enableResize()
        applyTopSpacing()
        setupView(state = state)
        setupListeners(state = state)
    }

    private fun setupCloseButtonListener(state: RatingState) {
        binding?.thankYouReviewButtonClose?.singleClick {
            // On SUCCESS, closing means dismissing; in any other state it reports that the review
            // was closed.
            if (state == RatingState.SUCCESS) {
                callbacks?.onThankYouDismissClicked()
                return@singleClick
            }

            callbacks?.onThankYouReviewClosePressed()
        }
    }

    private fun setupCommentEditTextListener(state: RatingState) {
        // Only LOW gets the scroll, so other states that are not SUCCESS show the comment box
        // without it.
        if (state != RatingState.LOW) return

        // Scroll down once the comment box gains focus
        binding?.thankYouReviewBoxComment?.getEditTextView()?.setOnFocusChangeListener { _, isFocused ->
            binding?.thankYouReviewScrollView?.also { scrollView ->
                if (isFocused) {
                    // Posting waits for the layout pass after the resize, so fullScroll reaches
                    // the new bottom.
                    scrollView.post {
                        scrollView.fullScroll(View.FOCUS_DOWN)
                    }
                }
            }
        }
    }

    private fun setupListeners(state: RatingState) {
        setupLottieListener()
        setupOkButtonListener(state = state)
        setupCommentEditTextListener(state = state)
        setupCloseButtonListener(state = state)
    }

    private fun setupLottieListener() {
        binding?.thankYouReviewRatingLowLottie?.also { lottie ->
            lottie.setOnClickListener {
                lottie.playAnimation()
            }
        }
    }

    private fun setupOkButtonListener(state: RatingState) {
        binding?.thankYouReviewButtonOk?.setOnClickListener {
            if (state == RatingState.SUCCESS) {
                callbacks?.onThankYouDismissClicked()
                return@setOnClickListener
            }

            // Falls back to an empty string when the binding or the text is missing, so a comment
            // is always submitted.
            val comment = binding?.thankYouReviewBoxComment?.commentText ?: ""
            callbacks?.onThankYouSubmitPressed(comment)
        }
    }

    private fun setupRatingLow() {
        binding?.also {
            it.thankYouReviewTitle.text = resources.getString(StringRes.rating_low_title)
            it.thankYouReviewDescription.text = resources.getString(StringRes.rating_low_description)
            it.thankYouReviewBoxComment.visibility = View.VISIBLE
            it.thankYouReviewButtonOk.setText(StringRes.menu_submit)
        }
    }

    /**
     * Gives the title no top or bottom margin but keeps its sides, then sets the scroll view to
     * wrap its content with a vertical bias of 1, which pins it to the bottom of its constraints.
     */
    private fun setupRatingSuccess() {
        binding?.also {
            it.thankYouReviewRatingSuccessLottie.visibility = View.VISIBLE
            it.thankYouReviewRatingLowLottie.visibility = View.GONE

            it.thankYouReviewTitle.text = resources.getString(StringRes.rating_success_title)
            it.thankYouReviewTitle.setMargins(
                it.thankYouReviewTitle.marginLeft,
                0,
                it.thankYouReviewTitle.marginRight,
                0
            )

            it.thankYouReviewDescription.text = resources.getString(StringRes.rating_success_description)

            (it.thankYouReviewScrollView.layoutParams as? ConstraintLayout.LayoutParams)?.also { params ->
                params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                params.verticalBias = 1f
            }

            // Leaves the container with only a top margin of medium spacing, and zero on the other
            // sides. init calls applyTopSpacing before this runs.
            it.thankYouReviewContainer.setMargins(
                0,
                resources.getDimensionPixelSize(DimenRes.generic_medium_spacing),
                0,
                0
            )
        }
    }

    private fun setupView(state: RatingState) {
        // SUCCESS uses the success layout; every other state, LOW included, uses the low layout.
        if (state == RatingState.SUCCESS) {
            setupRatingSuccess()
        } else {
            setupRatingLow()
        }
    }

    companion object {

        fun newInstance(state: RatingState): ThankYouReviewFragment {
            return ThankYouReviewFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable(ARG_THANK_YOU_STATE, state)
                }
            }
        }

        /**
         * The same key is used by newInstance to write the state and by onCreate to read it.
         */
        private const val ARG_THANK_YOU_STATE = "arg_thank_you_state"
    }
}
