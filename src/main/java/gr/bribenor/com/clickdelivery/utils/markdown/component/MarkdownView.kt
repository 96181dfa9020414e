/*
 * Renders a MarkdownNode as a horizontal row of child views. Unformatted text becomes one styled
 * text view, built at once. Formatted text is rendered into elements off the main thread, and each
 * element is mapped to a view and added in order. Line, alignment, style and ellipsize settings
 * are stored first and applied only when child views are built, so the setters must run before
 * setMarkdown for them to take effect. The pending render is cancelled on a new node or on detach,
 * and late remote images are written into the most recent spannable view.
 */
package gr.bribenor.com.clickdelivery.utils.markdown.component

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.utils.extensions.hasClickableSpan
import gr.bribenor.com.clickdelivery.utils.markdown.styler.MarkdownStyler.ImageLoadListener
import gr.bribenor.com.clickdelivery.utils.markdown.styler.MarkdownStyler.LinkClickListener
import gr.bribenor.com.clickdelivery.utils.markdown.styler.SpannableMarkdownStyler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.markdown.MarkdownElement
import app.markdown.MarkdownElement.Base64Image
import app.markdown.MarkdownElement.Icon
import app.markdown.MarkdownElement.Invalid
import app.markdown.MarkdownElement.LinkText
import app.markdown.MarkdownElement.Lottie
import app.markdown.MarkdownElement.RemoteImage
import app.markdown.MarkdownElement.Spannable
import app.markdown.MarkdownElement.Text
import app.markdown.MarkdownFormat
import app.markdown.MarkdownNode
import app.markdown.MixedSpannable
import app.richtext.MarkdownRenderer
import app.richtext.SegmentViewBuilder
import timber.log.Timber

class MarkdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ImageLoadListener, CoroutineScope by MainScope() {

    private var textStyleRes: Int = R.style.Base_Text
    private var alignment: Alignment = Alignment.Start

    /**
     * A value of -1 means unset; the public setters ignore negatives, so these only ever hold -1
     * or a value of zero or more.
     */
    private var minTextLines: Int = -1
    private var maxTextLines: Int = -1
    private var textLines: Int = -1

    /**
     * Null means ellipsize is left as the built text view already has it.
     */
    private var truncate: TextUtils.TruncateAt? = null
    /**
     * Gap in pixels, applied as left padding to every child except the one at index 0.
     */
    private var spaceBetween: Int = 0

    /**
     * Lets setMarkdown skip rebuilding when the same node is set again and children already exist.
     */
    private var currentNode: MarkdownNode? = null
    private var currentRenderJob: Job? = null
    /**
     * Only the last spannable view built is kept, so remote image updates reach that view alone.
     */
    private var currentSpannableTextView: AppCompatTextView? = null
    private var linkTextClickedListener: LinkClickListener? = null

    init {
        setupView(attrs)
    }

    private fun buildBase64Image(element: Base64Image): ImageView? =
        SegmentViewBuilder.buildBase64Image(context, element)

    private fun buildIcon(element: Icon): ImageView? =
        SegmentViewBuilder.buildIcon(context, element)

    /**
     * The click lambda reads linkTextClickedListener when clicked, so a listener set after the
     * view was built is still used.
     */
    private fun buildLinkText(element: LinkText): AppCompatTextView {
        return SegmentViewBuilder.buildLinkText(context, element, textStyleRes).apply {
            applyLineRules()
            isClickable = true
            isFocusable = true
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener {
                linkTextClickedListener?.onLinkTextClicked(element.url)
            }
        }
    }

    /**
     * Always yields null, so no view is added for a Lottie element.
     */
    private fun buildLottie(): Nothing? = null
        .also { Timber.w("Lottie not supported in MarkdownView") }

    private fun buildRemoteImage(element: RemoteImage): ImageView? =
        SegmentViewBuilder.buildRemoteImage(context, element)

    /**
     * Records the view for onRemoteImageReady, and sets LinkMovementMethod only when the element
     * has clickable spans so plain spans don't take touch handling.
     */
    private fun buildSpannable(element: Spannable): AppCompatTextView {
        return SegmentViewBuilder.buildSpannable(context, element, textStyleRes).apply {
            applyLineRules()
            applyAlignment(this)
        }.also {
            currentSpannableTextView = it

            if (element.hasClickableSpan()) {
                it.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Gets the line rules only; unlike spannable and unformatted text, no alignment is applied
     * here.
     */
    private fun buildText(element: Text): AppCompatTextView {
        return SegmentViewBuilder.buildText(context, element, textStyleRes).apply {
            applyLineRules()
        }
    }

    private fun handleInvalid(invalid: MarkdownElement.Invalid): Nothing? {
        Timber.w("Invalid markdown input: ${invalid.input}")
        return null
    }

    private fun applyAlignment(view: TextView) {
        view.gravity = when (alignment) {
            Alignment.Start -> Gravity.START
            Alignment.Center -> Gravity.CENTER
            Alignment.End -> Gravity.END
        }
    }

    /**
     * The link listener is captured when rendering starts, and this view is passed as the
     * ImageLoadListener that later receives onRemoteImageReady.
     */
    private suspend fun setupFormattedText(value: String) {
        val elements = withContext(Dispatchers.Default) {
            MarkdownRenderer.render(
                context,
                value,
                SpannableMarkdownStyler,
                this@MarkdownView,
                linkTextClickedListener,
            )
        }

        // Rendering was cancelled while the elements were being built
        if (currentRenderJob?.isActive == false) {
            return
        }

        // The index counts every element, including those that give no view. With spaceBetween 8
        // and elements Invalid, Text, Icon, the Text view gets left padding 8 even though it is
        // the first view added.
        elements.forEachIndexed { index, element ->
            when (element) {
                is Spannable -> buildSpannable(element)
                is RemoteImage -> buildRemoteImage(element)
                is Base64Image -> buildBase64Image(element)
                is Icon -> buildIcon(element)
                is Text -> buildText(element)
                is Lottie -> buildLottie()
                is LinkText -> buildLinkText(element)
                is Invalid -> handleInvalid(element)
            }?.let { view ->
                view.setPadding(
                    /* left = */ spaceBetween.takeIf { index > 0 } ?: 0,
                    /* top = */ view.paddingTop,
                    /* right = */ view.paddingRight,
                    /* bottom = */ view.paddingBottom
                )
                addView(view)
            }
        }
    }

    /**
     * Built synchronously, so the single child exists as soon as setMarkdown or setupView returns.
     */
    private fun setupUnformattedText(value: String) {
        addView(
            AppCompatTextView(context).apply {
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                TextViewCompat.setTextAppearance(this, textStyleRes)
                applyLineRules()
                applyAlignment(this)
                text = value
            }
        )
    }

    /**
     * Without attrs the view keeps its field defaults: no line limits, Start alignment, Base_Text
     * style and zero spacing.
     */
    private fun setupView(attrs: AttributeSet?) {
        orientation = HORIZONTAL
        setVerticalGravity(Gravity.CENTER_VERTICAL)

        attrs ?: return

        val typedArray = context.obtainStyledAttributes(
            /* set = */ attrs,
            /* attrs = */ R.styleable.MarkdownView,
            /* defStyleAttr = */ 0,
            /* defStyleRes = */ 0
        )

        // The -1 default passes through the setter unchanged because negatives are ignored.
        setMinLines(
            typedArray.getInt(
                R.styleable.MarkdownView_android_minLines,
                -1
            )
        )

        setMaxLines(
            typedArray.getInt(
                R.styleable.MarkdownView_android_maxLines,
                -1
            )
        )

        // Applied after min and max, so a lines value overrides both of them.
        setLines(
            typedArray.getInt(
                R.styleable.MarkdownView_android_lines,
                -1
            )
        )

        // The attribute value is matched against Alignment ordinals; a value matching no entry
        // falls back to Start.
        val alignmentOrdinal = typedArray.getInt(R.styleable.MarkdownView_alignment, Alignment.Start.ordinal)
        setAlignment(
            Alignment.entries.firstOrNull {
                it.ordinal == alignmentOrdinal
            } ?: Alignment.Start
        )

        setTextStyleRes(
            typedArray.getResourceId(
                R.styleable.MarkdownView_unformattedStyle,
                R.style.Base_Text
            )
        )

        // The attribute is read as a dimension resource id; when it is absent, spacing_4 is used.
        val customSpecBetween = typedArray.getResourceId(R.styleable.MarkdownView_spaceBetween, -1)
        spaceBetween = when(customSpecBetween != -1) {
            true -> typedArray.resources.getDimensionPixelSize(customSpecBetween)
            else -> typedArray.resources.getDimensionPixelSize(R.dimen.spacing_4)
        }

        // android:ellipsize uses 0 for "none", so its values are one above the TruncateAt ordinals
        val ellipsizeOrdinal = typedArray.getInt(R.styleable.MarkdownView_android_ellipsize, -1) - 1
        // An absent attribute gives -1, which becomes -2 and matches no entry, leaving truncate
        // null; an XML value of 3 becomes ordinal 2, which is END.
        truncate = TextUtils.TruncateAt.entries.firstOrNull {
            it.ordinal == ellipsizeOrdinal
        }

        // Read after lines, alignment, style and ellipsize so the text view built here picks those values up.
        val text = typedArray.getText(R.styleable.MarkdownView_android_text)
        if(text != null) setupUnformattedText(text.toString())

        // Recycled only after the text and every other attribute have been read.
        typedArray.recycle()
    }

    /**
     * Cancelling here stops a render still in progress from adding its views after the view has
     * left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        currentRenderJob?.cancel()
        currentRenderJob = null
    }

    /**
     * Does nothing when no spannable view has been built since the last setMarkdown.
     */
    override fun onRemoteImageReady(mixed: MixedSpannable?) {
        currentSpannableTextView?.let { view ->
            view.text = mixed?.text
            view.invalidate()
            view.requestLayout()
        }
    }

    fun setAlignment(alignment: Alignment) {
        this.alignment = alignment
    }

    /**
     * Sets the exact count and both bounds together; applyLineRules then gives this count
     * priority.
     */
    fun setLines(value: Int) {
        when {
            value < 0 -> return
            else -> {
                textLines = value
                minTextLines = value
                maxTextLines = value
            }
        }
    }

    fun setLinkTextClickedListener(listener: LinkClickListener?) {
        linkTextClickedListener = listener
    }

    /**
     * Nodes are compared with ==, so an equal node set again while children exist is not rebuilt.
     */
    fun setMarkdown(node: MarkdownNode) {
        when {
            currentNode == node && childCount != 0 -> return
            else -> currentNode = node
        }

        // Cancelled before the old children are cleared, so a pending render can't add views on
        // top of the new content.
        currentRenderJob?.cancel()

        removeAllViews()
        currentSpannableTextView = null

        when (node.type) {
            MarkdownFormat.Unformatted -> setupUnformattedText(node.value)
            // Formatted content is built asynchronously, so the children appear only after
            // rendering finishes.
            MarkdownFormat.Formatted -> currentRenderJob = launch { setupFormattedText(node.value) }
        }

        invalidate()
        requestLayout()
    }

    fun setMinLines(value: Int) {
        when {
            value < 0 -> return
            else -> minTextLines = value
        }
    }

    fun setMaxLines(value: Int) {
        when {
            value < 0 -> return
            else -> maxTextLines = value
        }
    }

    fun setTextStyleRes(textStyleRes: Int) {
        this.textStyleRes = textStyleRes
    }

    private fun AppCompatTextView.applyLineRules() {
        when {
            textLines >= 0 -> {
                minLines = textLines
                maxLines = textLines
                setLines(textLines)
            }
            else -> {
                when {
                    minTextLines >= 0 -> minLines = minTextLines
                    else -> Unit
                }
                when {
                    maxTextLines >= 0 -> maxLines = maxTextLines
                    else -> Unit
                }
            }
        }

        when {
            truncate != null -> ellipsize = truncate
            else -> Unit
        }
    }

    /**
     * The entry order must match the alignment attribute values, because setupView maps them by
     * ordinal.
     */
    enum class Alignment {
        Start,
        Center,
        End,
    }
}
