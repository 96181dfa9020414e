/*
 * A bottom sheet that shows a title, a description, an animation and two buttons, with every text
 * given as a resource id that newInstance packs into the fragment arguments. onViewCreated reads
 * those arguments back and closes the sheet if any is missing. Otherwise it fills the views and
 * passes each button tap to the listener set through setRejectJalnetecListener. The listener lives
 * only in a field and not in the arguments.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.reject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.JalnetecTwoButtonBinding as PinataTwoButtonBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import app.lottie.LottieResources

class JalnetecTwoButtonBottomSheet : BaseBottomSheet<PinataTwoButtonBinding>() {
    /**
     * Each of these four holds a string resource id, or NO_ARGUMENT_VAL until readArguments fills
     * it.
     */
    private var title: Int = NO_ARGUMENT_VAL
    private var description: Int = NO_ARGUMENT_VAL
    private var acceptButtonText: Int = NO_ARGUMENT_VAL
    private var rejectButtonText: Int = NO_ARGUMENT_VAL
    private var jalnetecResultCallBack: JalnetecRejectListener? = null

    /**
     * Falls back to NO_ARGUMENT_VAL both when a key is absent and when there is no arguments
     * Bundle at all, so onViewCreated only has to test one sentinel.
     */
    private fun readArguments() {
        title = this.arguments?.getInt(ARGS_TITLE, NO_ARGUMENT_VAL) ?: NO_ARGUMENT_VAL
        description = this.arguments?.getInt(ARGS_DESCRIPTION, NO_ARGUMENT_VAL) ?: NO_ARGUMENT_VAL
        acceptButtonText = this.arguments?.getInt(ARGS_ACCEPT_BUTTON_TEXT, NO_ARGUMENT_VAL) ?: NO_ARGUMENT_VAL
        rejectButtonText = this.arguments?.getInt(ARGS_REJECT_BUTTON_TEXT, NO_ARGUMENT_VAL) ?: NO_ARGUMENT_VAL
    }

    override fun inflate(inflater: LayoutInflater): PinataTwoButtonBinding {
        return PinataTwoButtonBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // Any single missing id ends the sheet. For example, creating the sheet without
        // newInstance leaves all four at -1. dismissAllowingStateLoss does not fail if state was
        // already saved.
        if (title == NO_ARGUMENT_VAL ||
            description == NO_ARGUMENT_VAL ||
            acceptButtonText == NO_ARGUMENT_VAL ||
            rejectButtonText == NO_ARGUMENT_VAL
        ) {
            dismissAllowingStateLoss()
            return
        }
        binding?.let { binding ->
            binding.jalnetecTwoButtonTitle.setText(title)
            binding.jalnetecTwoButtonSubtitle.setText(description)
            // Queues the animation setup to run later on the UI thread instead of running it
            // inline.
            binding.lottieAnimationView.post {
                // The palette flag (control or variation) picks the animation inside the getter.
                binding.lottieAnimationView.setAnimation(
                    LottieResources.getORDER_TIME_OUT_LOTTIE_A_B_JALNETEC_TEST_NO_BACKGROUND()
                )
            }
            binding.jalnetecRejectBtn.setText(rejectButtonText)
            binding.jalnetecContinueBtn.setText(acceptButtonText)
            // Because of the safe call, taps do nothing while no listener is set. Neither tap
            // dismisses the sheet here.
            binding.jalnetecContinueBtn.setOnClickListener {
                jalnetecResultCallBack?.onJalnetecAccepted()
            }
            binding.jalnetecRejectBtn.setOnClickListener {
                jalnetecResultCallBack?.onJalnetecReject()
            }
        }
    }

    fun setRejectJalnetecListener(jalnetecResultCallBack: JalnetecRejectListener) {
        this.jalnetecResultCallBack = jalnetecResultCallBack
    }

    companion object {
        private const val ARGS_TITLE = "args_title"
        private const val ARGS_DESCRIPTION = "args_description"
        private const val ARGS_ACCEPT_BUTTON_TEXT = "args_accept_button_text"
        private const val ARGS_REJECT_BUTTON_TEXT = "args_reject_button_text"

        /**
         * Stands for "not given" and is passed to Bundle.getInt as the default for absent keys.
         */
        private const val NO_ARGUMENT_VAL = -1
        /**
         * Ids are stored exactly as passed and not checked here, so passing -1 makes the sheet
         * close itself once its view is created.
         */
        fun newInstance(title: Int, description: Int, acceptButtonText: Int, rejectButtonText: Int): JalnetecTwoButtonBottomSheet {
            val fragment = JalnetecTwoButtonBottomSheet()
            val args = Bundle()
            args.putInt(ARGS_TITLE, title)
            args.putInt(ARGS_DESCRIPTION, description)
            args.putInt(ARGS_ACCEPT_BUTTON_TEXT, acceptButtonText)
            args.putInt(ARGS_REJECT_BUTTON_TEXT, rejectButtonText)
            fragment.arguments = args
            return fragment
        }
    }
}
