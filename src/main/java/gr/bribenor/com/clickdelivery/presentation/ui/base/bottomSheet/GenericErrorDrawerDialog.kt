/*
 * Bottom sheet that shows a title, a body and a success or error animation, then dismisses with an
 * accept result when its button is tapped. Each newInstance factory stores a state in the
 * arguments, together with either string resource ids or plain strings. onViewCreated reads them
 * back into fields, and setUpView then pushes them into the binding. Missing values stay null and
 * their setters are skipped.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import app.binding.GenericDrawerDialogErrorBinding
import kotlinx.parcelize.Parcelize
import app.lottie.LottieResources
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState

class GenericErrorDrawerDialog: BaseBottomSheet<GenericDrawerDialogErrorBinding>() {

    /**
     * Parcelable so it can be stored in the arguments bundle with putParcelable.
     */
    @Parcelize
    enum class State: Parcelable {
        SUCCESS, ERROR
    }

    private var titleResource: Int? = null
    private var bodyResource: Int? = null
    private var title: String? = null
    private var body: String? = null
    /**
     * Defaults to ERROR, which also applies when the arguments carry no state.
     */
    private var state: State = State.ERROR

    private fun readArguments() {
        state = arguments?.getParcelable(ARGS_STATE) ?: state
        // A missing id comes back as the -1 default and is turned into null below; for example,
        // the string factory stores no ids, so both resources end up null.
        bodyResource = arguments?.getInt(ARGS_MESSAGE_RESOURCE, -1) ?: bodyResource
        if (bodyResource == -1) {
            bodyResource = null
        }
        titleResource = arguments?.getInt(ARGS_TITLE_RESOURCE, -1) ?: titleResource
        if (titleResource == -1) {
            titleResource = null
        }
        // getString returns null for a missing key or a stored null message, so in that case the
        // body stays unset.
        body = arguments?.getString(ARGS_MESSAGE) ?: body
        title = arguments?.getString(ARGS_TITLE) ?: title
    }

    private fun setBody(@StringRes text: Int) {
        binding?.dialogBody?.text = getString(text)
    }

    private fun setBody(text: String) {
        binding?.dialogBody?.text = text
    }

    private fun setImage(){
        binding?.genericBottomSheetAnimationView?.apply {
            // SUCCESS picks the order-confirmation animation, and ERROR picks the error one.
            if (state == State.SUCCESS)
                setAnimation(LottieResources.getORDER_CONFIRMATION_LOTTIE())
            else
                setAnimation(LottieResources.getERROR_LOTTIE())
            playAnimation()
            visible(true)
        }
    }

    private fun setTitle(@StringRes text: Int) {
        binding?.dialogTitle?.text = getString(text)
    }

    private fun setTitle(text: String) {
        binding?.dialogTitle?.text = text
    }

    /**
     * Resources are applied before strings, so when both a body id and a body string are present
     * the string wins; the same holds for the title.
     */
    private fun setUpView() {
        bodyResource?.let {
            setBody(it)
        }
        body?.let {
            setBody(it)
        }
        titleResource?.let {
            setTitle(it)
        }
        title?.let {
            setTitle(it)
        }
        setImage()
    }

    override fun inflate(inflater: LayoutInflater): GenericDrawerDialogErrorBinding {
        return GenericDrawerDialogErrorBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()

        binding?.dialogBtn?.setOnClickListener {
            onSafeDismiss(BottomSheetDismissState.ACCEPT)
        }

        setUpView()
    }

    companion object {
        private const val ARGS_MESSAGE_RESOURCE = "args_message_resource"
        private const val ARGS_TITLE_RESOURCE = "args_title_resource"
        private const val ARGS_MESSAGE = "args_message"
        private const val ARGS_STATE = "args_state"
        private const val ARGS_TITLE = "args_title"

        /**
         * Stores only resource ids, so readArguments leaves the title and body strings null.
         */
        fun newInstance(
            @StringRes titleResource: Int,
            @StringRes messageResource: Int,
            state: State = State.ERROR,
        ) =
            GenericErrorDrawerDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARGS_TITLE_RESOURCE, titleResource)
                    putInt(ARGS_MESSAGE_RESOURCE, messageResource)
                    putParcelable(ARGS_STATE, state)
                }
            }

        /**
         * Stores only strings, so readArguments turns both resource ids into null; a null message
         * leaves the body unset.
         */
        fun newInstance(title: String = "", message: String?, state: State = State.ERROR) =
            GenericErrorDrawerDialog().apply {
                arguments = Bundle().apply {
                    putString(ARGS_TITLE, title)
                    putString(ARGS_MESSAGE, message)
                    putParcelable(ARGS_STATE, state)
                }
            }
    }
}
