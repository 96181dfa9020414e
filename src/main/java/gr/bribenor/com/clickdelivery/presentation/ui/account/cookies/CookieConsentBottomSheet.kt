/*
 * Shows the cookie consent bottom sheet. It offers accept-all, open-settings and an inline
 * "required only" link inside the subtitle text. The event origin travels through the fragment
 * arguments to the presenter and to the settings screen. Every action first records consent
 * through the presenter and then dismisses the sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.StyleResources
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import app.binding.DrawerCookieConsentBinding
import java.lang.ref.WeakReference

class CookieConsentBottomSheet :
    Hilt_CookieConsentBottomSheet<DrawerCookieConsentBinding, CookieConsentView, CookieConsentInteractor, CookiesPresenter>(),
    CookieConsentView {
    companion object {
        private const val ARG_EVENT_ORIGIN = "arg_event_origin"

        /**
         * The origin is stored in the arguments Bundle, so it is still there when the fragment is
         * recreated; a null origin is stored as null.
         */
        fun newInstance(eventOrigin: String?): CookieConsentBottomSheet =
            CookieConsentBottomSheet().apply {
                val args = Bundle()
                args.putString(ARG_EVENT_ORIGIN, eventOrigin)
                this.arguments = args
            }
    }

    /**
     * Holds the sheet only weakly, so the span set on the TextView does not keep the fragment
     * alive.
     */
    class RequiredCookiesSpan(
        private val weakRef: WeakReference<CookieConsentBottomSheet>
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // If the sheet has already been collected, the tap does nothing.
            weakRef.get()?.apply {
                presenter?.acceptOnlyRequiredCookies()
                onSafeDismiss()
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // Drops the default link underline; the bold styling comes from the TextAppearanceSpan
            // applied alongside.
            ds.isUnderlineText = false
        }
    }

    /**
     * Returned by isDialogCancelable; nothing in this class assigns it, so it stays false.
     */
    private var isDialogCancelable: Boolean = false

    override fun inflate(layoutInflater: LayoutInflater): DrawerCookieConsentBinding = DrawerCookieConsentBinding.inflate(layoutInflater)

    override fun contentLoaded() {
        super.contentLoaded()
    }

    override fun isDialogCancelable(): Boolean = isDialogCancelable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument or a stored null becomes an empty string, because the presenter's
        // init takes a non-null origin.
        presenter?.init(arguments?.getString(ARG_EVENT_ORIGIN, "") ?: "")
        handleCookieInfoTextView()
        initListeners()
    }

    private fun handleCookieInfoTextView() {
        context?.let { context ->
            val textTemplate = context.getString(StringResourceIds.cookie_consent_bottom_sheet_subtitle)
            val clickablePart = context.getString(StringResourceIds.cookie_consent_bottom_sheet_accept_required_clickable)
            // The template holds a literal resource-style placeholder that is swapped for the
            // clickable phrase before the span is placed.
            val formattedText = textTemplate.replace("@string/cookie_consent_bottom_sheet_accept_required_clickable", clickablePart)

            SpannableString(formattedText).apply {
                // indexOf finds the first occurrence only; if the phrase is absent it returns -1
                // and the text is shown without a link.
                val start = formattedText.indexOf(clickablePart)
                // Computed even when start is -1, but it is used only inside the branch that
                // checks start.
                val end = start + clickablePart.length
                val clickListener = RequiredCookiesSpan(WeakReference(this@CookieConsentBottomSheet))
                if (start != -1) {
                    setSpan(clickListener, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(TextAppearanceSpan(context, StyleResources.Text_Secondary_Bold), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding?.subtitleTextView?.text = this
                    // LinkMovementMethod is needed for the ClickableSpan to receive taps; without
                    // it the link text would be inert.
                    binding?.subtitleTextView?.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    binding?.subtitleTextView?.text = formattedText
                }
            }
        }
    }

    private fun initListeners() {
        binding?.acceptAllButtonView?.setOnClickListener {
            presenter?.acceptAllCookieOptions()
            onSafeDismiss()
        }
        binding?.infoAndSettingsButtonView?.setOnClickListener {
            (activity as? BaseActivity<*>)?.openFragment(CookieSettingsFragment.newInstance(arguments?.getString(ARG_EVENT_ORIGIN), true), true)
            presenter?.acceptOnlyRequiredCookies()
            onSafeDismiss()
        }
    }
}
