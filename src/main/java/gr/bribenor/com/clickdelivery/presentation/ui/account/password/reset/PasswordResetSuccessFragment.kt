/*
 * Confirmation screen shown after a successful reset. Once its view exists, it hides the keyboard
 * and wires the OK button. A click reaches the host activity only if the host implements
 * SuccessCallbacks, and the callback is held only between onAttach and onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.PassResetSuccessBinding

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2

class PasswordResetSuccessFragment : BaseFragment2<PassResetSuccessBinding>() {

    companion object {
        fun newInstance() : PasswordResetSuccessFragment {
            return PasswordResetSuccessFragment()
        }
    }

    interface SuccessCallbacks {
        fun onPasswordResetSuccessOkClicked()
    }

    /**
     * Null when the host does not implement SuccessCallbacks; an OK click then does nothing.
     */
    private var callbacks: SuccessCallbacks? = null

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PassResetSuccessBinding = PassResetSuccessBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        callbacks = if (context is SuccessCallbacks) {
            context
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate, so the flag is already in place before the view is created.
        isViewFullScreen = true
    }

    override fun onDetach() {
        super.onDetach()

        callbacks = null
    }

    override val screenType: String get() = ""

    private fun init() {
        // Closes any keyboard still open when this screen appears.
        hideKeyboard()

        setupOkButtonListener()
    }

    private fun setupOkButtonListener() {
        binding?.
        resetPasswordSuccessOk?.setOnClickListener {
            // Navigation after confirmation is left entirely to the host activity.
            callbacks?.onPasswordResetSuccessOkClicked()
        }
    }
}
