/*
 * Shows a description that can be collapsed or expanded, from plain or HTML text. In the collapsed
 * state, long text is cut and followed by an inline bold "more" label. A separate "more info" view
 * with its own click action is shown instead when the text is displayed whole. handleText is the
 * central step: it stores the raw string, picks the mode, updates the expanded flag and shows or
 * hides the separate view. The tap toggle, setMoreInfo, clearMoreInfo and setDescriptionText all
 * rely on it. init must run before use; every constructor reaches it through the three-argument
 * constructor.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import app.binding.DescriptionViewBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class DescriptionView : FrameLayout {

    /**
     * Inflated in the property initializer, which runs before the constructor bodies, so init can
     * already read and configure the child views.
     */
    private val binding = DescriptionViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Collapsed text is cut only when its length reaches this count; init may replace this and
     * both line limits with XML attribute values.
     */
    private var collapsedMaxCharacters = DEFAULT_COLLAPSED_MAX_CHARACTERS
    private var expandedMaxLines = DEFAULT_EXPANDED_MAX_LINES
    private var collapsedMaxLines = DEFAULT_COLLAPSED_MAX_LINES
    /**
     * Raw description, possibly HTML; handleText overwrites it on every call and
     * updateDescriptionVisibility hides the text view while it is empty.
     */
    private var wholeString: String = ""
    /**
     * Bold inline label appended after truncated text; init replaces it when the moreText
     * attribute is set.
     */
    private var moreString: String =
        "<b>${resources.getString(StringResourceIds.menu_item_show_more)}</b> "
    /**
     * Set by handleText from the outcome, not the request: text shorter than
     * collapsedMaxCharacters is marked expanded even when collapsing was asked for.
     */
    private var expanded = false
    private var isMoreClickable: Boolean = true
    private var isExpandable: Boolean = true
    private var moreInfoAndClick: MoreInfoAndClick? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Runs handleText in collapsed mode; for short text this still yields the full string and
     * leaves expanded true.
     */
    private fun collapseText() {
        binding.descriptionTextView.apply {
            maxLines = collapsedMaxLines
            val handledText = handleText(wholeString, collapsed = true)
            text = handledText
        }
    }

    private fun expandText() {
        binding.descriptionTextView.apply {
            maxLines = expandedMaxLines
            val handledText = handleText(wholeString, collapsed = false)
            text = handledText
        }
    }

    // When collapsed, long text is cut to collapsedMaxCharacters and followed by the "more" label
    private fun handleText(string: String?, collapsed: Boolean): Spanned {
        wholeString = string.orEmpty()
        // A null string blanks the text but still allows the separate more view.
        return if (string == null) {
            handleMoreText(true)
            SpannableString("")
        } else {
            // With the default limit of 100, a 150-character string keeps characters 0 to 99,
            // gains the ellipsis and bold label, and the separate view is hidden. A 60-character
            // string is shown whole, and the separate view appears if a label was set.
            if (collapsed && string.length >= collapsedMaxCharacters) {
                handleMoreText(false)
                expanded = false
                val collapsedString = string.substring(0, collapsedMaxCharacters) + ELLIPSIZED_STRING

                HtmlCompat.fromHtml(collapsedString + moreString, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
            } else {
                handleMoreText(true)
                expanded = true
                HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
            }
        }
    }

    private fun setClickEnabled(view: TextView, enabled: Boolean) {
        view.also {
            it.isFocusable = enabled
            it.isClickable = enabled
        }
    }

    private fun updateDescriptionVisibility() {
        binding.descriptionTextView.apply {
            if (wholeString.isNotEmpty()) {
                visibility = View.VISIBLE
            } else
                visibility = View.GONE
        }
    }

    private data class MoreInfoAndClick(val text: String, val onClick: (View) -> Unit)

    /**
     * The field is copied to a local so the null check smart-casts it. The separate view is shown
     * only when requested and a label exists from setMoreInfo; otherwise it is GONE.
     */
    private fun handleMoreText(show: Boolean) {
        val moreInfoAndClick = this.moreInfoAndClick
        if (show && moreInfoAndClick != null) {
            binding.moreTextView.apply {
                text = HtmlCompat.fromHtml(moreInfoAndClick.text, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                if (isMoreClickable)
                    singleClick {
                        moreInfoAndClick.onClick(this)
                    }
                visibility = View.VISIBLE
            }
        } else {
            binding.moreTextView.visibility = View.GONE
        }
    }

    /**
     * Each attribute falls back to the current field value, and the TypedArray is recycled in
     * finally even if a read throws.
     */
    fun init(context: Context, attrs: AttributeSet?) {

        with(context)
        {
            obtainStyledAttributes(attrs, ViewStyleableIds.DescriptionView).let {
                try {
                    // Picks up any text already in the inflated text view, so visibility is right
                    // before setDescriptionText is ever called.
                    wholeString = binding.descriptionTextView.text?.toString().orEmpty()
                    collapsedMaxCharacters = it.getInt(
                        ViewStyleableIds.DescriptionView_collapsedMaxCharacters,
                        DEFAULT_COLLAPSED_MAX_CHARACTERS
                    )
                    expandedMaxLines = it.getInt(
                        ViewStyleableIds.DescriptionView_expandedMaxLines,
                        DEFAULT_EXPANDED_MAX_LINES
                    )
                    collapsedMaxLines = it.getInt(
                        ViewStyleableIds.DescriptionView_collapsedMaxLines,
                        DEFAULT_COLLAPSED_MAX_LINES
                    )
                    moreString =
                        it.getString(ViewStyleableIds.DescriptionView_moreText)?.let { "<b>$it</b> " }
                            ?: moreString

                    isMoreClickable = it.getBoolean(
                        ViewStyleableIds.DescriptionView_isMoreClickable,
                        isMoreClickable
                    )
                    isExpandable = it.getBoolean(
                        ViewStyleableIds.DescriptionView_isExpandable,
                        isExpandable
                    )
                } finally {
                    it.recycle()
                }
            }
        }

        updateDescriptionVisibility()

        // Toggle example: short text has expanded true, so a tap flips it to false and calls
        // collapseText. collapseText sets it back to true, which leaves short text unchanged on
        // every tap.
        if (isExpandable) {
            binding.descriptionTextView.singleClick {
                expanded = !expanded
                if (expanded)
                    expandText()
                else
                    collapseText()
            }

        }


        // Focus and click flags follow the attributes, so a non-expandable description has no tap
        // handler and is not clickable.
        setClickEnabled(binding.descriptionTextView, isExpandable)
        setClickEnabled(binding.moreTextView, isMoreClickable)
    }

    /**
     * Re-runs handleText with the mode opposite the expanded flag. This hides the separate view;
     * only its side effects on that view and the flag take effect here.
     */
    fun clearMoreInfo() {
        moreInfoAndClick = null
        handleText(wholeString, !expanded)
    }

    fun setMoreInfo(@StringRes moreInfoTextId: Int, onClick: (View) -> Unit) {
        val moreInfoText = context.getString(moreInfoTextId)
        setMoreInfo(moreInfoText, onClick)
    }

    fun setMoreInfo(moreInfoText: String, onClick: (View) -> Unit) {
        // The label is wrapped in bold before being stored; handleText then decides whether the
        // separate view shows it.
        moreInfoAndClick = MoreInfoAndClick("<b>$moreInfoText</b>", onClick)
        handleText(wholeString, !expanded)
    }

    fun setDescriptionText(text: CharSequence?) {
        // The callback handles the text received from setTranslatableText in collapsed mode and
        // then refreshes visibility.
        binding.descriptionTextView.setTranslatableText(text?.toString()) {
            binding.descriptionTextView.text = handleText(it, collapsed = true)
            updateDescriptionVisibility()
        }
    }

    companion object {
        private const val DEFAULT_COLLAPSED_MAX_CHARACTERS = 100
        private const val DEFAULT_COLLAPSED_MAX_LINES = 4
        private const val DEFAULT_EXPANDED_MAX_LINES = 10
        /**
         * The two trailing spaces separate the cut text from the bold label.
         */
        private const val ELLIPSIZED_STRING = "...  "
    }
}
