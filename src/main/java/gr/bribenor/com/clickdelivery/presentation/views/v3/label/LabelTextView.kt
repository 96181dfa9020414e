/*
 * Renders a label's text in one of three ways, chosen by the model's mode string. HTML goes into
 * the plain text view, tinted in the secondary text color, with clickable links. Markdown goes
 * into a separate markdown view, and any other mode shows the raw string. setDataModel stores the
 * callbacks, and link clicks later read them to send a subscription-cancel trigger or a web-page
 * destination. After each bind exactly one of the two child views is visible.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.label

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.ListItemViewLabelTextBinding
import app.markdown.MarkdownFormat
import app.markdown.MarkdownNode
import app.navigation.Action2
import app.navigation.Destination
import app.navigation.TriggerCommand
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import com.bribenor.domain.model.component.command.WebPageParameters
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.helper.LinkClickMovementMethod
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.AppUtils

class LabelTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * attachToParent is true, so the inflated views become children of this FrameLayout.
     */
    private val binding: ListItemViewLabelTextBinding =
        ListItemViewLabelTextBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Replaced on every setDataModel and read only when a link is clicked, so a click uses the
     * latest bind's callbacks; null means link clicks do nothing.
     */
    private var callbacks: ComponentCallbacks? = null

    private fun formatHtmlText(htmlContent: String) {
        // Each HTML bind installs a new movement method whose link callback goes to onLinkClicked.
        binding.textView.movementMethod = object : LinkClickMovementMethod() {
            override fun onLinkClick(linkUrl: String?) {
                onLinkClicked(linkUrl)
            }
        }
        // Tints the whole HTML text with the secondary text color
        binding.textView.text = SpannableString.valueOf(AppUtils.fromHtml(htmlContent)).apply {
                val color = context.getThemeColor(AttrIds.colorTextSecondary)
                val colorSpan = ForegroundColorSpan(color)
                // The range 0 to length covers every character, for example 0..12 for a
                // 12-character result; EXCLUSIVE_EXCLUSIVE keeps text later inserted at either
                // edge outside the tint.
                setSpan(colorSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
    }

    // Routes a clicked link to a subscription command or opens it as an internal web page
    private fun onLinkClicked(linkUrl: String?) {
        // A null link is ignored.
        linkUrl?.let {
            when {
                // The prefix match ignores case, so "Subscription_Cancel?id=1" also triggers the
                // cancel action.
                it.startsWith(SUBSCRIPTION_CANCEL, ignoreCase = true) -> {
                    callbacks?.executeCommand(
                        command = TriggerCommand(
                            success = emptyList(),
                            failure = emptyList(),
                            action = Action2.SubscriptionCancel()
                        )
                    )
                }
                // This branch ignores the clicked URL and opens the terms page URL and title from
                // string resources.
                it.startsWith(SUBSCRIPTION_TOS, ignoreCase = true) -> {
                    val command = Destination.WebPage(
                        parameters = WebPageParameters(
                            title = context.resources.getString(StringResourceIds.about_terms),
                            url = context.resources.getString(StringResourceIds.static_subscription_tos),
                            isExternalUrl = false
                        )
                    )
                    callbacks?.executeCommand(command)
                }
                else -> {
                    // Any other link opens as an internal web page with no title and the clicked
                    // string as its URL.
                    val command = Destination.WebPage(
                        parameters = WebPageParameters(
                            title = null,
                            url = it,
                            isExternalUrl = false
                        )
                    )
                    callbacks?.executeCommand(command)
                }
            }
        }
    }

    /**
     * Mode is compared exactly and case-sensitively, so "HTML" falls through to plain text.
     */
    private fun setupLabelText(value: String, mode: String) = when (mode) {
        MODE_HTML -> {
            binding.textView.isVisible = true
            binding.markDownTextView.isGone = true
            formatHtmlText(htmlContent = value)
        }
        MODE_MARKDOWN -> {
            binding.textView.isGone = true
            binding.markDownTextView.isVisible = true
            // The markdown view becomes visible before its content is set, and the HTML text view
            // is hidden.
            setupMarkDownText(value)
        }
        else -> {
            binding.markDownTextView.isGone = true
            binding.textView.isVisible = true
            binding.textView.text = value
        }
    }

    private fun setupMarkDownText(value: String) {
        binding.markDownTextView.setMarkdown(MarkdownNode(MarkdownFormat.Formatted,value))
    }

    /**
     * Called on each bind of a reused view, so it resets the callbacks and fully re-renders the
     * text.
     */
    fun setDataModel(dataModel: DataModel, callbacks: ComponentCallbacks?) {
        this.callbacks = callbacks
        setupLabelText(dataModel.text, dataModel.mode)
    }

    companion object {
        /**
         * The mode value "formatted" selects markdown rendering, and "html" selects HTML.
         */
        private const val MODE_MARKDOWN = "formatted"
        private const val MODE_HTML = "html"
        private const val SUBSCRIPTION_TOS = "page/subscription_tos"
        private const val SUBSCRIPTION_CANCEL = "subscription_cancel"
    }

    /**
     * Carries the label text and its mode along with the common component fields; insets and style
     * are held but not read by this view.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val text: String,
        val mode: String
    ) : ComponentDataModel(uuid, parent, tooltip)
}
