/*
 * Shows a full-screen confirmation after a password reminder and forwards the OK tap to the host
 * through Callbacks. The full-screen flag is set in onCreate, before the view exists. The keyboard
 * is hidden and the button listener set once the view is created. The host is captured as
 * Callbacks on attach and released on detach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.FragmentPasswordReminderSuccessBinding

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2

class PasswordReminderSuccessFragment : BaseFragment2<FragmentPasswordReminderSuccessBinding>() {
    companion object {
        fun newInstance(): PasswordReminderSuccessFragment = PasswordReminderSuccessFragment()
    }

    /**
     * Null when the host does not implement Callbacks or after detach; the OK tap then does
     * nothing.
     */
    private var callbacks: Callbacks? = null

    /**
     * Defines all the needed callbacks which will notify the parent for specific events.
     */
    interface Callbacks {
        fun onPasswordReminderSuccessOkClicked()
    }

    override val screenType: String get() {
        return ""
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPasswordReminderSuccessBinding {
        return FragmentPasswordReminderSuccessBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        callbacks = context as? Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so it is already in place when the view is created.
        isViewFullScreen = true
    }

    override fun onDetach() {
        super.onDetach()

        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    private fun init() {
        // Runs on every view creation, so the confirmation is not covered by an open keyboard.
        hideKeyboard()
        setupOkButtonListener()
    }

    private fun setupOkButtonListener() {
        // The tap only notifies the host; this fragment does not close itself.
        binding?.forgotPasswordOk?.setOnClickListener { callbacks?.onPasswordReminderSuccessOkClicked() }
    }
}
