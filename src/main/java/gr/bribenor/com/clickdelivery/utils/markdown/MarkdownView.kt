/*
 * A horizontal row that shows either plain text in one styled text view or markdown turned into
 * one child view per block. setMarkdown clears the children; for formatted input it launches a
 * main-thread coroutine that renders blocks on Dispatchers.Default, then builds and adds their
 * views back on the main thread. Detaching cancels that render and reattaching restarts it from
 * the saved text. Line, ellipsize, style and alignment settings apply only to text views built
 * after they are set. The last spannable text view built is the one that remote-image callbacks
 * refresh.
 */
package gr.bribenor.com.clickdelivery.utils.markdown

import Pb.MarkdownBlock
import Pb.MarkdownNode
import Pb.NodeType
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import gr.bribenor.com.clickdelivery.utils.logging.Logger
import gr.bribenor.com.clickdelivery.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutines launched from this view run on the main dispatcher of MainScope. The view passes
 * itself to the renderer as the image listener.
 */
class MarkdownView : LinearLayout, CoroutineScope by MainScope(), MarkdownImageListener {

    // keep track of current text view to update
    private var currentSpannableTextView: AppCompatTextView? = null

    // formatted render in progress and the text it renders
    private var renderJob: Job? = null
    /**
     * Saved so onAttachedToWindow can relaunch a cancelled render with the same markdown.
     */
    private var renderText: String? = null

    private enum class Alignment { Start, Center, End }

    private var spaceBetween = 0
    private var truncate: TextUtils.TruncateAt? = null
    /**
     * Each of the three line fields uses -1 for unset; applyLineRules only uses values that are
     * zero or more.
     */
    private var maxTextLines: Int = -1
    private var minTextLines: Int = -1
    private var textLines: Int = -1
    private var textStyleRes: Int = R.style.Base_Text
    private var alignment: Alignment = Alignment.Start

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupView(attrs)
    }

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    fun setMinLines(lines: Int) {
        // Negative values are ignored, so the -1 defaults read in setupView leave the field unset.
        if (lines < 0) return
        minTextLines = lines
    }

    fun setMaxLines(lines: Int) {
        if (lines < 0) return
        maxTextLines = lines
    }

    /**
     * Also overwrites min and max, and textLines takes precedence over both in applyLineRules.
     * Existing children are not updated; only views built later see the change.
     */
    fun setLines(lines: Int) {
        if (lines < 0) return
        textLines = lines

        minTextLines = lines
        maxTextLines = lines
    }

    /**
     * Set the markdown contents of this view.
     *
     * When a [NodeType.Formatted] value is provided, this function will launch
     * a coroutine to parse all the markdown tags into spannable types.
     */
    fun setMarkdown(node: MarkdownNode) {
        // Cancelling before removing views stops an older render from adding its blocks after the
        // new content.
        renderJob?.cancel()
        renderJob = null
        removeAllViews()

        // cleanup any previous views
        currentSpannableTextView = null

        when (node.type) {
            NodeType.Formatted -> {
                renderText = node.value
                // Only formatted input stores renderText and a job; unformatted text is added
                // right away.
                renderJob = launch { setupFormattedText(node.value) }
            }
            NodeType.Unformatted -> setupUnformattedText(node.value)
            else -> {}
        }

        invalidate()
        requestLayout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts a render that was stopped by a detach before it added its views.
        if (renderJob?.isCancelled == true) {
            renderText?.let { text -> renderJob = launch { setupFormattedText(text) } }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the current render, so a render still in progress stops before adding more
        // views.
        renderJob?.cancel()
    }

    /**
     * Replaces the text of the most recently built spannable view with the builder that now holds
     * the loaded image; nothing happens if no spannable view exists.
     */
    override fun onRemoteImageReady(builder: SpannableStringBuilder) {
        currentSpannableTextView?.apply {
            text = builder

            invalidate()
            requestLayout()
        }
    }

    // -------------------------------------------------------------------------
    // View helpers
    // -------------------------------------------------------------------------

    private suspend fun setupFormattedText(text: String) {
        // Because this is withContext, a cancellation during rendering makes the coroutine stop on
        // resume, before any view is added.
        val blocks = withContext(Dispatchers.Default) {
            MarkdownRenderer.render(context, text, this@MarkdownView)
        }

        var toAdd: View
        // Lottie and Invalid blocks return null and are skipped with return@forEachIndexed, but
        // the index still counts them. For blocks [Invalid, Text], the Text has index 1 and still
        // gets the left padding spaceBetween.
        blocks.forEachIndexed { index, block ->
            toAdd = when (block) {
                is MarkdownBlock.Text -> buildText(block)
                is MarkdownBlock.Spannable -> buildSpannable(block)
                is MarkdownBlock.Icon -> buildIcon(block)
                is MarkdownBlock.RemoteImage -> buildRemoteImage(block)
                is MarkdownBlock.Base64Image -> buildBase64Image(block)
                is MarkdownBlock.Lottie -> buildLottie() ?: return@forEachIndexed
                is MarkdownBlock.Invalid -> handleInvalid(block) ?: return@forEachIndexed
            }

            // only blocks after the first one are spaced from their predecessor
            toAdd.setPadding(
                if (index > 0) spaceBetween else 0,
                toAdd.paddingTop,
                toAdd.paddingRight,
                toAdd.paddingBottom
            )

            addView(toAdd)
        }
    }

    private fun setupUnformattedText(text: String) {
        val textView = AppCompatTextView(context).also {
            // Width wraps the text while height fills the row.
            it.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            )

            TextViewCompat.setTextAppearance(it, textStyleRes)

            applyLineRules(it)
            applyAlignment(it)

            it.text = text
        }

        addView(textView)
    }

    private fun setupView(attrs: AttributeSet?) {
        // Children line up left to right and are centred vertically.
        orientation = HORIZONTAL
        setVerticalGravity(Gravity.CENTER_VERTICAL)

        // Without attributes the view keeps its field defaults, so spaceBetween stays 0 instead of
        // the spacing_4 dimension.
        if (attrs == null) return

        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.MarkdownView,
            0,
            0
        )

        val minLines = styledAttrs.getInt(R.styleable.MarkdownView_android_minLines, -1)
        setMinLines(minLines)

        val maxLines = styledAttrs.getInt(R.styleable.MarkdownView_android_maxLines, -1)
        setMaxLines(maxLines)

        // Read after min and max so that android:lines, when set, replaces both.
        val lines = styledAttrs.getInt(R.styleable.MarkdownView_android_lines, -1)
        setLines(lines)

        val alignmentValue = styledAttrs.getInt(
            R.styleable.MarkdownView_alignment,
            Alignment.Start.ordinal
        )

        // The attribute integer is matched to an enum ordinal; any unknown value falls back to
        // Start.
        val alignmentLevel = Alignment.entries.find { alignmentEnum ->
            alignmentEnum.ordinal == (alignmentValue)
        } ?: Alignment.Start

        alignment = alignmentLevel

        textStyleRes = styledAttrs.getResourceId(
            R.styleable.MarkdownView_unformattedStyle,
            R.style.Base_Text
        )

        // The attribute is read as a dimension resource id; when it is missing, the spacing_4
        // dimension is used.
        spaceBetween = styledAttrs
            .getResourceId(R.styleable.MarkdownView_spaceBetween, -1)
            .takeIf { it != -1 }
            ?.let { styledAttrs.resources.getDimensionPixelSize(it) }
            ?: styledAttrs.resources.getDimensionPixelSize(R.dimen.spacing_4)

        val ellipsize = styledAttrs.getInt(R.styleable.MarkdownView_android_ellipsize, -1)
        // The attribute value is shifted by one before matching ordinals, so value 1 selects the
        // first TruncateAt entry. A missing attribute (-1 becomes -2) matches nothing and leaves
        // truncate null.
        truncate = TextUtils.TruncateAt.entries
            .find { truncate -> truncate.ordinal == (ellipsize - 1) }

        val text = styledAttrs.getText(R.styleable.MarkdownView_android_text)
        // Must come after the style, alignment, line and ellipsize reads, because
        // setupUnformattedText applies them to the view it builds.
        text?.let { setupUnformattedText(it.toString()) }

        styledAttrs.recycle()
    }

    private fun applyLineRules(view: AppCompatTextView) {
        // Precedence is textLines first, then minTextLines with an optional max, then maxTextLines
        // alone.
        when {
            textLines >= 0 -> {
                view.minLines = textLines
                view.maxLines = textLines
                view.setLines(textLines)
            }

            minTextLines >= 0 -> {
                view.minLines = minTextLines
                if (maxTextLines >= 0) {
                    view.maxLines = maxTextLines
                }
            }

            maxTextLines >= 0 -> {
                view.maxLines = maxTextLines
            }
        }

        truncate?.let { view.ellipsize = it }
    }

    private fun applyAlignment(view: TextView) {
        // Center uses Gravity.CENTER, which centres on both axes.
        view.gravity = when (alignment) {
            Alignment.Center -> Gravity.CENTER
            Alignment.End -> Gravity.END
            else -> Gravity.START
        }
    }

    // ------------------------------ BUILDERS -------------------------------------------

    private fun buildText(block: MarkdownBlock.Text): AppCompatTextView {
        // Plain text blocks get the line rules but not the alignment that spannable blocks
        // receive.
        return MarkdownViewBuilder.buildText(context, block, textStyleRes).also {
            applyLineRules(it)
        }
    }

    private fun buildSpannable(block: MarkdownBlock.Spannable): AppCompatTextView {
        // Each spannable block replaces the tracked view, so only the last one receives
        // onRemoteImageReady updates.
        return MarkdownViewBuilder.buildSpannable(context, block, textStyleRes).also {
            applyLineRules(it)
            applyAlignment(it)

            // update tracker
            currentSpannableTextView = it
        }
    }

    private fun buildLottie(): View? {
        // Returning null makes setupFormattedText skip the block without adding a view.
        Logger.i("Lottie not supported in MarkdownView")
        return null
    }

    private fun buildIcon(block: MarkdownBlock.Icon): ImageView {
        return MarkdownViewBuilder.buildIcon(context, block)
    }

    private fun buildRemoteImage(block: MarkdownBlock.RemoteImage): ImageView {
        return MarkdownViewBuilder.buildRemoteImage(context, block)
    }

    private fun buildBase64Image(block: MarkdownBlock.Base64Image): ImageView {
        return MarkdownViewBuilder.buildBase64Image(context, block)
    }

    private fun handleInvalid(block: MarkdownBlock.Invalid): View? {
        // The block's input is logged and the block is dropped from the layout.
        Logger.i("Invalid markdown input: ${block.input}")
        return null
    }
}
