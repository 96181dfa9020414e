/*
 * RateUsBottomSheet asks the user to rate and reports the choice when it closes. newInstance
 * stores a tag, and readArguments loads it in onViewCreated; a sheet with no tag closes at once.
 * Each button records an Answer and dismisses the sheet. onDismiss then posts an AnswerEvent on
 * the default EventBus, carrying the tag and the recorded answer.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import org.greenrobot.eventbus.EventBus
import app.binding.RateUsBottomSheetBinding

class RateUsBottomSheet : BaseBottomSheet<RateUsBottomSheetBinding>() {

    /**
     * dialogTag lets a subscriber tell which request the answer belongs to.
     */
    class AnswerEvent(val dialogTag: String, val answer: Answer)

    enum class Answer {
        ACCEPT,
        LATER,
        NEVER
    }

    companion object {
        private const val ARGS_ACTION_TAG = "args_action_tag"

        fun newInstance(actionTag: String): RateUsBottomSheet =
            RateUsBottomSheet().apply {
                arguments = Bundle().apply { putString(ARGS_ACTION_TAG, actionTag) }
            }
    }

    /**
     * Defaults to LATER, so closing the sheet by back press or swipe reports LATER.
     */
    private var mAnswer = Answer.LATER
    private var actionTag: String = ""

    override fun inflate(inflater: LayoutInflater): RateUsBottomSheetBinding {
        return RateUsBottomSheetBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // Without a tag the answer could not be matched to a request, so the sheet closes before
        // any button is wired.
        if (actionTag.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        binding?.bottomImage?.playAnimation()


        binding?.sureButton?.setOnClickListener {
            mAnswer = Answer.ACCEPT
            dismissAllowingStateLoss()
        }

        binding?.maybeButton?.setOnClickListener {
            mAnswer = Answer.LATER
            dismissAllowingStateLoss()
        }

        binding?.noButton?.setOnClickListener {
            mAnswer = Answer.NEVER
            dismissAllowingStateLoss()
        }

        binding?.bottomImage?.let { bottomImage ->
            bottomImage.setOnClickListener {
                bottomImage.playAnimation()
            }
        }
    }

    /**
     * A missing tag leaves actionTag as an empty string, which triggers the early dismiss above.
     */
    private fun readArguments() {
        arguments?.let { args ->
            args.getString(ARGS_ACTION_TAG)?.let { tag ->
                actionTag = tag
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        EventBus.getDefault().apply {
            // Posting only when a subscriber exists keeps EventBus from emitting its no-subscriber
            // event when nobody listens.
            if(hasSubscriberForEvent(AnswerEvent::class.java))
                post(AnswerEvent(actionTag, mAnswer))
        }
    }

}
