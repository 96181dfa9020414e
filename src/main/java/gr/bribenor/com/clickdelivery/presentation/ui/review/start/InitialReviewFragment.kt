/*
 * Shows the first, full-screen review step with a summary of the order and a choice between a
 * perfect rating and a detailed review. The order info and the attribute items come from the
 * arguments, and `parseExtras` checks both before starting the presenter. The perfect-rating path
 * goes through the presenter, which returns the attributes via `submitPerfectRating` for the host.
 * The detailed-rating and back actions go straight to the host through Callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.start

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import databinding.InitialReviewBinding

import formatters.OrderInfoFormatter

import gr.bribenor.com.clickdelivery.data.model.OrderInfo
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage

import orderinfo.OrderInfoItem

import ratingattribute.ReviewAttributeItem

import strings.joinWithDot

import viewmodel.InitialReviewViewModel

class InitialReviewFragment :
    Hilt_InitialReviewFragment<InitialReviewBinding, InitialReviewView, InitialReviewViewModel, InitialReviewPresenter>(),
    InitialReviewView {

    companion object {
        private const val ARG_ORDER_INFO = "arg_order_info"
        private const val ARG_ATTRIBUTES = "arg_attributes"

        /**
         * Both values are non-null here, so both keys are always present in a bundle built by this
         * factory.
         */
        fun newInstance(
            orderInfo: OrderInfo,
            attributes: List<ReviewAttributeItem>
        ): InitialReviewFragment {
            return InitialReviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ORDER_INFO, orderInfo)
                    putParcelableArrayList(ARG_ATTRIBUTES, ArrayList(attributes))
                }
            }
        }
    }

    interface Callbacks {
        fun onInitialReviewPerfectRatingSubmitted(likedAttributes: List<ReviewAttributeItem>)
        fun onInitialReviewDetailedRatingClicked()
        fun onBackPressed()
    }

    private var callbacks: Callbacks? = null

    override fun getScreenType(): String = "user_order_rating"

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): InitialReviewBinding {
        return InitialReviewBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement Callbacks leaves this null, and every host-bound
        // action is then ignored.
        callbacks = context as? Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set in `onCreate`, before the view is inflated and created.
        isViewFullScreen = true
    }

    override fun onDetach() {
        super.onDetach()
        // The order here is the reverse of the optional screen, but after detach the host is
        // unreachable in both.
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        parseExtras()
        setupListeners()
    }

    /**
     * If the fragment has no arguments at all, this does nothing: it does not go back and does not
     * start the presenter.
     */
    private fun parseExtras() {
        arguments?.let {
            val orderInfo = it.getParcelable<OrderInfo>(ARG_ORDER_INFO)
            val attributes =
                it.getParcelableArrayList<ReviewAttributeItem>(ARG_ATTRIBUTES)

            // A missing order or attribute list ends the screen through the host. If no host is
            // attached, the screen stays open without data.
            if (orderInfo == null || attributes == null) {
                callbacks?.onBackPressed()
                return
            }

            // Leave the screen when there is no presenter to start the review with
            getPresenter()?.init(orderInfo, attributes) ?: callbacks?.onBackPressed()
        }
    }

    private fun setupListeners() {
        // The presenter decides which attributes count as liked and returns them through
        // `submitPerfectRating`. The detailed button needs no presenter.
        binding?.perfectRatingButton?.setOnClickListener {
            getPresenter()?.onPerfectRatingButtonClicked()
        }

        binding?.detailedRatingButton?.setOnClickListener {
            callbacks?.onInitialReviewDetailedRatingClicked()
        }

        binding?.backButton?.run {
            // The status-bar top margin is applied to the back button on a screen that is flagged
            // full screen.
            applyStatusBarTopMargin(this)

            singleClick { callbacks?.onBackPressed() }
        }
    }

    override fun submitPerfectRating(attributes: List<ReviewAttributeItem>) {
        callbacks?.onInitialReviewPerfectRatingSubmitted(attributes)
    }

    override fun setupOrderInfo(
        orderInfos: List<OrderInfoItem>,
        imageUrl: String?
    ) {
        // Each order info item is turned into text using the fragment's resources. The pieces are
        // then joined with `joinWithDot(false)` into a single line.
        binding?.orderInfoTextView?.text = orderInfos
            .map { orderInfo ->
                OrderInfoFormatter.toString(
                    orderInfo,
                    resources
                )
            }
            .joinWithDot(false)

        // The URL may be null and is passed on unchanged to the circular image loader.
        binding?.logo?.loadCircleImage(imageUrl)
    }
}
