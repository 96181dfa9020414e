/*
 * A settings row with a title, subtitle, checkbox and optional bottom divider, inflated into this
 * layout and configured from XML attributes in init. When alwaysChecked is set, the row is locked:
 * the checkbox is forced on and dimmed, the row is not clickable, and its description says the
 * option is required. Otherwise setClickListener makes a row tap run the callback, then flip the
 * checkbox and refresh the spoken enabled or disabled state. The isChecked property reads and
 * writes the checkbox directly.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.CookieConsentOptionBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class CookieConsentOptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding: CookieConsentOptionBinding = CookieConsentOptionBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Set once in init from XML; it later decides whether click handling and description updates
     * happen at all.
     */
    private var alwaysChecked: Boolean = false

    /**
     * Only locks the row; when the flag is false, the clickable and alpha settings from the layout
     * stay untouched.
     */
    private fun configureAlwaysCheckedOption(title: String?, isAlwaysChecked: Boolean) {
        if (isAlwaysChecked) {
            with(binding.root) {
                isClickable = false
                contentDescription = "$title ${resources.getString(StringResourceIds.required_cookies_always_enabled_accessibility)}"
            }
            with(binding.cookieConsentOptionCheckbox) {
                isChecked = true
                isClickable = false
                isFocusable = false
                alpha = CHECKBOX_ALWAYS_CHECKED_ALPHA
            }
        }
    }

    /**
     * Uses the title view's current text and a localised enabled or disabled word as the format
     * arguments.
     */
    private fun getRootStateContentDescription(isChecked: Boolean): String =
        resources.getString(
            StringResourceIds.cookie_settings_root_state_accessibility,
            binding.cookieConsentOptionTitle.text,
            if (isChecked) resources.getString(StringResourceIds.enabled_accessibility) else resources.getString(
                StringResourceIds.disabled_accessibility
            )
        )

    private fun setDivider(hasDivider: Boolean) {
        with(binding.divider) {
            isVisible = hasDivider
        }
    }

    private fun setViewSubtitle(subtitle: String?) {
        with(binding.cookieConsentOptionSubtitle) {
            text = subtitle
        }
    }

    private fun setViewTitle(title: String?) {
        with(binding.cookieConsentOptionTitle) {
            text = title
        }
    }

    init {
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                ViewStyleableIds.CookieConsentOptionView
            )
        alwaysChecked = typedArray.getBoolean(
            ViewStyleableIds.CookieConsentOptionView_alwaysChecked, false
        )
        with(typedArray) {
            val title = getString(ViewStyleableIds.CookieConsentOptionView_title)
            setViewTitle(title)
            setViewSubtitle(getString(ViewStyleableIds.CookieConsentOptionView_subtitle))
            // The divider is shown unless XML sets hasBottomDivider to false.
            setDivider(getBoolean(ViewStyleableIds.CookieConsentOptionView_hasBottomDivider, true))
            // Runs after the title is read, because the locked description embeds that title.
            configureAlwaysCheckedOption(title, alwaysChecked)
            recycle()
        }
    }

    /**
     * Locked rows get no listener, so they stay non-clickable. The callback runs before the
     * toggle, so inside it isChecked still reports the previous value.
     */
    fun setClickListener(sendEventOnClick: () -> Unit) {
        if (alwaysChecked) return
        binding.root.setOnClickListener {
            sendEventOnClick()
            with(binding.cookieConsentOptionCheckbox) {
                isChecked = !isChecked
                binding.root.contentDescription = getRootStateContentDescription(isChecked)
            }
        }
    }

    /**
     * The subtitle has its own click handler, separate from the row's toggle listener.
     */
    fun setOnCookieOptionSubtitleClicked(onSubtitleClicked: () -> Unit) {
        binding.cookieConsentOptionSubtitle.singleClick {
            onSubtitleClicked.invoke()
        }
    }

    /**
     * Setting this never runs the click callback; for locked rows it still changes the checkbox
     * but keeps the required-option description.
     */
    var isChecked: Boolean
        get() = binding.cookieConsentOptionCheckbox.isChecked
        set(value) {
            binding.cookieConsentOptionCheckbox.isChecked = value
            if (!alwaysChecked)
                binding.root.contentDescription = getRootStateContentDescription(value)
        }

    companion object {
        private const val CHECKBOX_ALWAYS_CHECKED_ALPHA = 0.8f
    }
}
