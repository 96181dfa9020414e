package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import app.binding.BottomSheetRatingBinding

/**
 * Sheet that tells the user an order can no longer be rated, naming the review-days threshold.
 */
class UserRatingOrderBottomSheet : BaseBottomSheet<BottomSheetRatingBinding>() {

    private fun init() {
        playLottieAnimation()
        setupRateUnavailable()
        setupListeners()
    }

    private fun playLottieAnimation() {
        binding?.bottomSheetRatingLottie?.playAnimation()
    }

    private fun setupListeners() {
        setupLottieListener()
        setupOkButtonListener()
    }

    private fun setupLottieListener() {
        binding?.bottomSheetRatingLottie?.let { lottie ->
            lottie.singleClick {
                // A tap replays the animation that init already started once.
                lottie.playAnimation()
            }
        }
    }

    private fun setupOkButtonListener() {
        binding?.bottomSheetRatingButtonOk?.setOnClickListener {
            // The OK button is the only listener here that closes the sheet, and it reports
            // ACCEPT.
            onSafeDismiss(BottomSheetDismissState.ACCEPT)
        }
    }

    private fun setupRateUnavailable() {
        binding?.bottomSheetRatingTitle?.text =
            resources.getString(StringResourceIds.user_order_rating_unavailable_title)
        // The threshold falls back to FALLBACK_REVIEW_DAYS_THRESHOLD when provisioning or its
        // reviewDaysThreshold is null, so without provisioning the description is formatted with
        // 30.
        val provisionedReviewDays = AppSession.getInstance().provisioning?.reviewDaysThreshold
            ?: FALLBACK_REVIEW_DAYS_THRESHOLD

        binding?.bottomSheetRatingDescription?.text =
            resources.getString(
                StringResourceIds.user_order_rating_unavailable_description,
                provisionedReviewDays,
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs only after the view exists. Every step reads binding through safe calls, so if
        // binding is null nothing is set and no listener is attached.
        init()
    }

    override fun inflate(inflater: LayoutInflater): BottomSheetRatingBinding =
        BottomSheetRatingBinding.inflate(inflater)

    companion object {
        private const val FALLBACK_REVIEW_DAYS_THRESHOLD = 30
        fun newInstance() = UserRatingOrderBottomSheet()
    }
}
