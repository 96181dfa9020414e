/*
 * A toolbar layout built from SimpleToolbarBinding with a back button, a title, an optional
 * subtitle row, an end title and an end icon button. Styled XML attributes read during
 * construction set the end icon, its tint, its visibility and whether the title may resize. The
 * setScrollView overloads connect a scroll source to onScroll. Depending on the case, onScroll
 * either snaps the title and subtitle in past a header-height threshold or fades them in while
 * fading the header out, and it toggles the elevation view as it goes. Click handlers are wired
 * only when listener is assigned, and they read listener, endButtonType and endButtonListener at
 * click time.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleToolbarBinding
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.StyleResources
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class CustomSimpleToolbar : RelativeLayout {

    private val binding =
        SimpleToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * View whose height sets the scroll thresholds and whose alpha scrollWithAlpha fades out; when
     * null, 56dp is used for its height.
     */
    var header: View? = null
    /**
     * Only ever set to true, by the parent-view setScrollView overload; snap mode in
     * shouldSimpleScroll requires it.
     */
    var hasParentView = false
    /**
     * Null is treated like true both in setupListener and in setToolBarSubtitle; it must be set
     * before listener for the subtitle click registration to follow it.
     */
    var isSubtitleActionable: Boolean? = true
    /**
     * Only its presence and its root view's height are used, in getScrollHeight.
     */
    var parentView: ViewGroup? = null
    private var endButtonType = EndButtonType.CLOSE
    private var endButtonListener: EndButtonListener? = null
    /**
     * The single window scroll listener owned by the parent-view overload, kept so it can be
     * removed on re-registration and detach and re-added on attach.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Reads the CustomSimpleToolbar styleable; with a null context every attribute falls back to
     * its default and no tint is applied. The end icon defaults to ic_close_24dp and the tint to
     * the colorIconPrimary theme color.
     */
    fun init(context: Context?, attrs: AttributeSet?) {
        var typedArray: TypedArray? = null

        context?.let { typedArray = it.obtainStyledAttributes(attrs, ViewStyleableIds.CustomSimpleToolbar) }

        enableTitleResize(typedArray?.getBoolean(ViewStyleableIds.CustomSimpleToolbar_enableResize, false) ?: false)

        setToolBarEndIconVisibility(typedArray?.getBoolean(ViewStyleableIds.CustomSimpleToolbar_showEndButton, false) ?: false)

        setToolBarEndIcon(typedArray?.getDrawable(ViewStyleableIds.CustomSimpleToolbar_endButtonIcon)
            ?: resources.getDrawable(DrawableResources.ic_close_24dp,null))

        setToolBarEndIconTintColor(context?.let {
            it.getThemeColor(
                typedArray?.getResourceId(
                    ViewStyleableIds.CustomSimpleToolbar_endButtonIconTintColor,
                    AttrIds.colorIconPrimary
                ) ?: AttrIds.colorIconPrimary
            )
        })

        // Must stay after every getter above, since a recycled TypedArray can no longer be read.
        typedArray?.recycle()
    }

    /**
     * Passing true leaves the title view as inflated; only false changes it.
     */
    private fun enableTitleResize(enable: Boolean) {
        if (!enable) {
            binding.titleToolbarSimpleView.disableResize()
        }

    }

    /**
     * Stores the type that the end button's click handler reads and sets a matching content
     * description; the icon itself is not changed here.
     */
    fun setEndButtonType(endButtonType: EndButtonType) {
        this.endButtonType = endButtonType
        when (endButtonType) {
            EndButtonType.CLOSE -> {
                binding.closeBtnToolbarSimpleView.contentDescription = context.getString(StringResourceIds.close)
            }
            EndButtonType.SEARCH -> {
                binding.closeBtnToolbarSimpleView.contentDescription = context.getString(StringResourceIds.search)
            }
        }
    }

    fun setEndButtonListener(listener: EndButtonListener) {
        endButtonListener = listener
    }

    /**
     * Every assignment, null included, re-runs setupListener so the click handlers are registered
     * again.
     */
    var listener: ToolbarListener? = null
        set(value) {
            field = value
            setupListener()
        }

    /**
     * Called only when the end button is clicked while endButtonType is SEARCH.
     */
    interface EndButtonListener {
        fun onEndButtonClicked()
    }

    /**
     * onToolbarBackPressed fires from the back button and from the end button in CLOSE mode.
     */
    interface ToolbarListener {
        fun onToolbarBackPressed()
        fun onSubtitleClicked()
    }

    enum class EndButtonType {
        CLOSE,
        SEARCH
    }

    /**
     * The extra callback runs before the toolbar updates its own alpha and elevation; the title and header start
     * as the scroll view's offset sets them.
     */
    fun setScrollView(scrollView: NestedScrollView, header: View?, onScrollFunction: (() -> Unit)? = null) {
        this.header = header
        // Replaces any scroll-change listener already set on this scroll view.
        scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            onScrollFunction?.invoke()
            onScroll(scrollY)
        }
        onScroll(scrollView.scrollY)
    }

    /**
     * Only toggles elevation, on as soon as scrollY is above 0; title, subtitle and header alpha
     * are left alone.
     */
    fun setScrollView(nestedScrollView: NestedScrollView) {
        nestedScrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            enableElevation(scrollY > 0)
        }
    }

    /**
     * Each call adds another listener, so repeated calls stack; the position is the recycler's
     * computed vertical offset, and nothing is applied until the first scroll event.
     */
    fun setScrollView(scrollView: RecyclerView, header: View?) {
        this.header = header
        scrollView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onScroll(recyclerView.computeVerticalScrollOffset())
            }
        })
    }

    fun removeScrollViewListener() {}

    /**
     * Listens to every scroll change in this view's window through the ViewTreeObserver and reads
     * scrollView.scrollY each time, instead of setting a listener on the scroll view itself.
     */
    fun setScrollView(scrollView: NestedScrollView, header: View?, parentView: ViewGroup?) {
        this.header = header
        this.parentView = parentView
        if(parentView != null) hasParentView = true


        // Removing the previous listener first keeps only one registered when this is called
        // again.
        scrollChangedListener?.let { viewTreeObserver.removeOnScrollChangedListener(it) }
        val newListener = ViewTreeObserver.OnScrollChangedListener { onScroll(scrollView.scrollY) }
        scrollChangedListener = newListener
        // When not yet attached, onAttachedToWindow adds the listener instead.
        if (isAttachedToWindow) viewTreeObserver.addOnScrollChangedListener(newListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scrollChangedListener?.let { viewTreeObserver.addOnScrollChangedListener(it) }
    }

    override fun onDetachedFromWindow() {
        // Pairs with the add in onAttachedToWindow so the observer holds no listener while the
        // view is detached.
        scrollChangedListener?.let { viewTreeObserver.removeOnScrollChangedListener(it) }
        super.onDetachedFromWindow()
    }

    /**
     * Returns how much of the root view's height lies outside the window's visible frame, or 0
     * without a parentView. Example: root height 2000 with frame top 80 and bottom 1200 gives 2000
     * - 1120 = 880.
     */
    private fun getScrollHeight(): Float {
        parentView?.let {
            val r = Rect()

            // r will be populated with the visible display frame of the window.
            rootView?.getWindowVisibleDisplayFrame(r)
            return it.rootView?.let { rootVia -> rootVia.height - (r.bottom - r.top).toFloat() } ?: 0f
        } ?: return 0f

    }

    /**
     * The mode is chosen again on every scroll event from the current hidden height.
     */
    private fun onScroll(scrollY: Int) {
        if(shouldSimpleScroll(getScrollHeight())) {
            scrollSimple(scrollY)
        }else{
            scrollWithAlpha(scrollY)
        }
    }

    /**
     * True only with a parent view and a hidden height of at most 48% of the header height.
     * Example: a 300 px header gives a limit of 144, so 880 hidden px picks the fading mode.
     */
    private fun shouldSimpleScroll(popupHeight: Float): Boolean = popupHeight <= (header?.height?.toFloat() ?: AppUtils.convertDpToPixel(56f)) * 0.48f && hasParentView

    private fun scrollSimple(scrollY: Int) {
        // Example: a 300 px header gives a 126 px threshold; scrollY 130 shows the title and
        // subtitle at full alpha with elevation, while scrollY 100 hides both.
        if (scrollY > (header?.height?.toFloat() ?: AppUtils.convertDpToPixel(56f)) * 0.42f) {
            enableElevation(true)

            binding.titleToolbarSimpleView.alpha = 1f
            binding.toolbarSubtitleContainerLayout.alpha = 1f
        } else {
            binding.titleToolbarSimpleView.alpha = 0f
            binding.toolbarSubtitleContainerLayout.alpha = 0f

            enableElevation(false)
        }
    }

    /**
     * The thresholds here are raw pixels, not dp.
     */
    private fun scrollWithAlpha(scrollY: Int) {
        if (scrollY < 50f) {
            enableElevation(false)
        } else {
            enableElevation(true)
        }

        if (scrollY < 200f) {
            // Title and subtitle fade linearly over the first 200 px: scrollY 100 gives alpha 0.5.
            val currentTolerant = scrollY.toFloat() / 200f
            binding.titleToolbarSimpleView.alpha = currentTolerant
            binding.toolbarSubtitleContainerLayout.alpha = currentTolerant
            header?.let {
                // The header fades twice as fast, starting at 50 px: scrollY 100 gives 1 - (50 /
                // 200) * 2 = 0.5, and scrollY 150 gives 0.
                it.alpha =
                        1 - ((scrollY.toFloat() - 50f) / 200f) * 2
            }
        } else {
            binding.titleToolbarSimpleView.alpha = 1f
            binding.toolbarSubtitleContainerLayout.alpha = 1f
            header?.let { it.alpha = 0f }
        }
    }

    fun enableElevation(enable: Boolean) {
        if (enable) {
            binding.elevationView.visible(true)
        } else {
            // INVISIBLE keeps the elevation view's space in the layout.
            binding.elevationView.visibility = View.INVISIBLE
        }
    }

    /**
     * Changes only the back button's image; its click still calls onToolbarBackPressed.
     */
    fun setBackCloseIcon() {
        with(binding.backBtnToolbarSimpleView) {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.ic_close_16dp))
        }
    }

    /**
     * Exact comparison, so a title partway through a fade reports false.
     */
    fun isToolbarTitleVisibile() = binding.titleToolbarSimpleView.alpha == 1f

    fun setToolBarTitleVisibility(visible: Boolean) {
        // The next scroll event overwrites this alpha.
        binding.titleToolbarSimpleView.alpha = if (visible) 1f else 0f
    }

    fun setToolBarTitle(title: String) {
        binding.titleToolbarSimpleView.text = title
    }

    fun setToolBarTitle(titleResId: Int) {
        binding.titleToolbarSimpleView.setText(titleResId)
    }

    /**
     * The title gets the large bold style. A non-null subTitle goes on a first line in the small
     * style above it and allows two lines; otherwise the view is limited to one line. An empty but
     * non-null subTitle still takes the two-line path.
     */
    fun setEndTitle(title: String, subTitle: String? = null) {
        val titleSpan = SpannableString(title)
        titleSpan.setSpan(
            TextAppearanceSpan(context, StyleResources.Text_Large_Bold),
            0,
            titleSpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        var descToApply: CharSequence = titleSpan

        binding.endTitleToolbarSimpleView.apply {
            subTitle?.let {
                val subTitleSpan = SpannableString(it)
                subTitleSpan.setSpan(
                    TextAppearanceSpan(
                        this@CustomSimpleToolbar.context,
                        StyleResources.Base_Text_Small
                    ),
                    0,
                    subTitleSpan.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.endTitleToolbarSimpleView.maxLines = 2

                SpannableStringBuilder()
                    .append(subTitleSpan)
                    .append("\n")
                    .append(descToApply)?.let {
                        descToApply = it
                    } ?: run {
                    binding.endTitleToolbarSimpleView.maxLines = 1
                }
            } ?: run {
                binding.endTitleToolbarSimpleView.maxLines = 1
            }

            text = descToApply
        }
    }

    fun setEndTitleVisibility(visible: Boolean) {
        binding.endTitleToolbarSimpleView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun showBackButton() {
        binding.backBtnToolbarSimpleView.visible(true)
    }

    private fun setToolBarEndIconVisibility(visible: Boolean) {
        binding.closeBtnToolbarSimpleView.visible(visible)
    }

    private fun setToolBarEndIcon(icon: Drawable?) {
        binding.closeBtnToolbarSimpleView.setImageDrawable(icon)
    }

    private fun setToolBarEndIconTintColor(colorInt: Int?) {
        // A null color leaves any existing color filter on the icon.
        colorInt?.let {
            binding.closeBtnToolbarSimpleView.setColorFilter(
                it
            )
        }
    }

    /**
     * Always shows the subtitle container. The second text is set only when non-empty; otherwise
     * it is GONE and keeps whatever text it had. The image shows unless isSubtitleActionable is
     * false.
     */
    fun setToolBarSubtitle(firstText: String?, secondText: String?) {
        binding.apply {
            toolbarSubtitleContainerLayout.visibility = View.VISIBLE
            toolbarSubtitleFirstTextView.text = firstText
            toolbarSubtitleSecondTextView.apply {
                val showSecond = !secondText.isNullOrEmpty()
                if (showSecond) {
                    text = secondText
                }
                visibility = if (showSecond) View.VISIBLE else View.GONE
            }

            toolbarSubtitleImageView.visibility =
                if (!(isSubtitleActionable ?: true)) View.GONE else View.VISIBLE
        }
    }

    /**
     * The handlers call listener through safe calls at click time, so with a null listener back
     * and CLOSE clicks do nothing.
     */
    private fun setupListener() {
        binding.backBtnToolbarSimpleView.singleClick {
            listener?.onToolbarBackPressed()
        }
        binding.closeBtnToolbarSimpleView.singleClick {
            if (endButtonType == EndButtonType.CLOSE) {
                listener?.onToolbarBackPressed()
            } else {
                endButtonListener?.onEndButtonClicked()
            }
        }

        // Checked only when listener is assigned; setting isSubtitleActionable to false afterwards
        // does not remove a handler already set.
        if (isSubtitleActionable != false) {
            binding.toolbarSubtitleContainerLayout.singleClick {
                listener?.onSubtitleClicked()
            }
        }
    }
}
