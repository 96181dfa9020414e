/*
 * Shows one featured product as a full-screen story page inside a parent fragment that implements
 * Callbacks. Product data, page index and fallback colour come from the arguments written by
 * newInstance. When the pager marks the page visible through setMenuVisibility, it installs tap
 * handling on the parent's gesture view and starts the timed progress bar. Taps and timer events
 * go back to the parent as next, previous, close or complete. When the cover image loads, its
 * average colour tints the background, picks a light or dark text colour, and is replayed to
 * subscribers of prevalentColorObservable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.item

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import app.accessibility.isTouchExplorationEnabled
import androidx.core.graphics.ColorUtils

import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItem
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2
import gr.bribenor.com.clickdelivery.presentation.views.gestures.GesturesFrameLayout
import gr.bribenor.com.clickdelivery.presentation.views.story.StoriesProgressView
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.getAverageColor
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.media.setTintColor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.ReplaySubject

import app.binding.ProductStoryItemBinding

import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor

import timber.log.Timber

/**
 * If the parent fragment does not implement Callbacks, every callback call is skipped and only
 * local UI updates happen.
 */
class ProductStoryItemFragment : BaseFragment2<ProductStoryItemBinding>() {

    override val screenType: String
        get() = "popular_items_slideshow"

    /**
     * When the item argument is missing, initLayout only sizes the status bar space and leaves
     * every product view unbound.
     */
    private val item: ViewFeaturedItem? by lazy {
        arguments?.getParcelable(ARGS_ITEM)
    }

    /**
     * Zero-based index of this page among totalStories; it selects the progress segment and is the
     * index startStories begins from.
     */
    private val position: Int by lazy {
        arguments?.getInt(ARGS_POSITION, 0) ?: 0
    }

    /**
     * Defaults to 1 so the progress bar still gets one segment when the argument is absent.
     */
    private val totalStories: Int by lazy {
        arguments?.getInt(ARGS_TOTAL_STORIES, 1) ?: 1
    }

    /**
     * Used whenever the cover gives no bitmap, fails to load, or the average-colour calculation
     * errors.
     */
    private val defaultBackgroundColor: Int by lazy {
        arguments?.getInt(ARGS_DEFAULT_BG_COLOR, Color.WHITE) ?: Color.WHITE
    }

    private var callbacks: Callbacks? = null
    private var prevalentColorDisposable: Disposable? = null

    /**
     * A size-one replay keeps only the latest colour, so a subscriber that arrives after the image
     * loaded still receives it; nothing is emitted until the load resolves.
     */
    private val prevalentColorSubject: ReplaySubject<Int> = ReplaySubject.createWithSize(1)
    val prevalentColorObservable: Observable<Int> = prevalentColorSubject

    companion object {

        private const val ARGS_ITEM = "args_item"
        private const val ARGS_POSITION = "args_position"
        private const val ARGS_TOTAL_STORIES = "args_total_stories"
        private const val ARGS_DEFAULT_BG_COLOR = "args_default_bg_color"

        /**
         * The second duration is four times longer and is used while touch exploration is on,
         * giving screen-reader users more time per story.
         */
        private const val DEFAULT_STORY_DURATION_MILLIS = 5000L
        private const val DEFAULT_STORY_DURATION_ACCESSIBILITY_MILLIS = 20000L

        fun newInstance(
            item: ViewFeaturedItem,
            position: Int,
            totalStories: Int,
            defaultBgColor: Int
        ): ProductStoryItemFragment {
            val fragment = ProductStoryItemFragment()

            val args = Bundle()
            args.putParcelable(ARGS_ITEM, item)
            args.putInt(ARGS_POSITION, position)
            args.putInt(ARGS_TOTAL_STORIES, totalStories)
            args.putInt(ARGS_DEFAULT_BG_COLOR, defaultBgColor)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = true

        // A safe cast leaves callbacks null instead of throwing when the parent is missing or of
        // another type.
        callbacks = parentFragment as? Callbacks
    }

    override fun onDestroy() {
        super.onDestroy()
        prevalentColorDisposable?.dispose()
        callbacks = null
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProductStoryItemBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        // The progress view is released before the base class teardown runs.
        binding?.storiesProgressView?.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initGestures() {
        // The gesture view belongs to the parent and is not inside this page; this runs from
        // setMenuVisibility each time the page becomes visible.
        callbacks?.getGesturesView()?.listenForGestures(object : GesturesFrameLayout.OnGesturesListener() {
            // Pressing down pauses the timer so holding a finger on the screen freezes the story;
            // onUp and onSingleTapUp resume it.
            override fun onDown(event: MotionEvent): Boolean {
                pauseStory()
                return super.onDown(event)
            }

            override fun onSingleTapUp(event: MotionEvent): Boolean {
                resumeStory()
                // With a width of 1080 the split is at 378, so a tap at x 300 goes back and one at
                // x 500 goes forward; if the gesture view is gone the width is 0 and nearly every
                // tap counts as next.
                val screenWidth = callbacks?.getGesturesView()?.measuredWidth ?: 0
                val x = event.x
                val y = event.y
                // Taps over the shop info, close button or add button are left to those views' own
                // click handlers instead of also changing story.
                if (shouldIgnoreMotionEvent(x.toInt(), y.toInt())) //bypass gestures
                {
                    return super.onSingleTapUp(event)
                } else if (x <= (0.35 * screenWidth)) //left tap
                {
                    // False tells the parent the change came from the user, not from the timer.
                    callbacks?.onPreviousStory(false)
                } else //default right tap to next story
                {
                    callbacks?.onNextStory(false)
                }

                return super.onSingleTapUp(event)
            }

            override fun onUp(event: MotionEvent): Boolean {
                resumeStory()
                return super.onUp(event)
            }
        })

    }

    private fun initLayout() {
        initStatusBarSpace()
        item?.let { item ->
            binding?.storiesProgressView?.run {
                // Marks this page's segment before any timer runs so the bar shows the right
                // position while the image loads.
                setStoriesCount(totalStories)
                setSelectedStory(position, false)
            }

            binding?.shopLogoImageView?.loadCircleImage(
                item.logoUrl,
                false,
                blurHash = item.logoBlurHash
            )
            binding?.shopNameTextView?.text = item.restaurantName
            binding?.shopInfoContainer?.singleClick {
                callbacks?.onShopClicked()
            }
            binding?.closeImageView?.singleClick {
                // The progress view is destroyed first so its timer cannot fire a next or complete
                // callback while the parent closes.
                binding?.storiesProgressView?.destroy()
                callbacks?.onCloseClicked()
            }

            binding?.productImageView?.loadRectImage(
                item.coverUrl,
                false,
                item.coverBlurHash,
                listener = object : ImageLoadCallback {
                    override fun onResourceReady(drawable: Drawable?) {
                        // Drawables that are not bitmaps skip the colour calculation and use the
                        // default colour directly.
                        val bitmapDrawable = drawable as? BitmapDrawable
                        // Falls back to the default colour when no bitmap is available
                        val averageColor = bitmapDrawable?.bitmap?.getAverageColor(defaultBackgroundColor)
                            ?: Single.just(defaultBackgroundColor)
                        // Both outcomes update the views and publish a colour the same way, so
                        // subscribers get one value whether or not the calculation fails.
                        prevalentColorDisposable = averageColor.subscribeBy(
                            { error ->
                                Timber.d(error)
                                updateBasedOnBackgroundLuminance(defaultBackgroundColor)
                                prevalentColorSubject.onNext(defaultBackgroundColor)
                            },
                            { bgColor ->
                                updateBasedOnBackgroundLuminance(bgColor)
                                prevalentColorSubject.onNext(bgColor)
                            }
                        )
                    }

                    // A failed load still publishes the default colour so subscribers are not left
                    // without a value.
                    override fun onLoadFailed() {
                        updateBasedOnBackgroundLuminance(defaultBackgroundColor)
                        prevalentColorSubject.onNext(defaultBackgroundColor)
                    }
                }
            )

            binding?.run {
                productNameTextView.text = item.productName
                productDescriptionTextView.text = item.productDescription
                productPriceTextView.setProductPrice(item.price)
                addButton.singleClick {
                    callbacks?.onAddToBasketClicked()
                }
            }
        }
    }

    private fun initStatusBarSpace() {
        // Runs only while an activity is attached, which getStatusBarHeight is called within.
        activity?.let {
            setToolbarHeight(getStatusBarHeight())
        }
    }

    private fun setToolbarHeight(height: Int) {
        binding?.statusBarSpace?.layoutParams?.height = height
    }

    /**
     * Checks the three interactive views with one reused Rect; getHitRect gives each view's bounds
     * in its parent's coordinates, and when the binding is gone the Rect stays empty so nothing
     * matches.
     */
    private fun shouldIgnoreMotionEvent(x: Int, y: Int): Boolean {
        Rect().let { rect ->
            binding?.shopInfoContainer?.getHitRect(rect)
            if (rect.contains(x, y)) return true

            binding?.closeImageView?.getHitRect(rect)
            if (rect.contains(x, y)) return true

            binding?.addButton?.getHitRect(rect)
            if (rect.contains(x, y)) return true
        }
        return false
    }

    private fun startStory() {
        // Pausing first stops a run left from an earlier visit before the bar is reconfigured and
        // restarted.
        pauseStory()
        binding?.storiesProgressView?.run {
            setStoriesCount(totalStories)

            val isAccessibilityEnabled = context.isTouchExplorationEnabled
            val storyDurationMillis = if (isAccessibilityEnabled) {
                DEFAULT_STORY_DURATION_ACCESSIBILITY_MILLIS
            } else {
                DEFAULT_STORY_DURATION_MILLIS
            }
            setStoryDuration(storyDurationMillis)

            setStoriesListener(object : StoriesProgressView.Listener {
                // True marks these moves as timer-driven, unlike the user taps in initGestures.
                override fun onNext() {
                    pauseStory()
                    callbacks?.onNextStory(true)
                }

                override fun onPrev() {
                    pauseStory()
                    callbacks?.onPreviousStory(true)
                }

                // Reached when the bar finishes its last segment; the parent decides what ends the
                // slideshow.
                override fun onComplete() {
                    pauseStory()
                    callbacks?.onStoriesCompleted()
                }
            })
            startStories(position)
        }
    }

    /**
     * Luminance below 0.5 counts as dark: black (0.0) gets white text and a white close icon,
     * white (1.0) gets dark grey; the close icon receives the attribute id, while the text colours
     * are resolved from the theme first.
     */
    private fun updateBasedOnBackgroundLuminance(bgColor: Int) {
        context?.let {
            val isDark = ColorUtils.calculateLuminance(bgColor) < 0.5
            val textColor = if (isDark) {
                it.getThemeColor(AttrIds.colorAlwaysWhite)
            } else {
                it.getThemeColor(AttrIds.colorAlwaysGreyDarker)
            }
            binding?.run {
                backgroundView.setBackgroundColor(bgColor)
                shopNameTextView.setTextColor(textColor)
                productNameTextView.setTextColor(textColor)
                productDescriptionTextView.setTextColor(textColor)
                productPriceTextView.setTextColor(textColor)
                closeImageView.setTintColor(if (isDark) {
                    AttrIds.colorAlwaysWhite
                } else {
                    AttrIds.colorAlwaysGreyDarker
                })
            }
        }
    }

    /**
     * Pager adapters call this with true for the current page and false for the others, so it acts
     * as this page's start and stop signal.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            binding?.contentContainerConstraintLayout?.run {
                // Moves screen-reader focus onto the new page's content and announces it when the
                // page appears.
                performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }

            initGestures()
            startStory()
        } else {
            (view?.parent as? View)?.run {
                rotationY = 0f
                alpha = 1f
            }

            // Resets the bar to this page's segment and pauses it, so returning to the page starts
            // from a clean state.
            binding?.storiesProgressView?.setSelectedStory(position, false)
            pauseStory()
        }
    }

    fun pauseStory() {
        binding?.storiesProgressView?.pause()
    }

    fun resumeStory() {
        binding?.storiesProgressView?.resume()
    }

    /**
     * Implemented by the parent fragment; isFromTimer separates automatic moves from tap-driven
     * ones.
     */
    interface Callbacks {
        fun getGesturesView(): GesturesFrameLayout?
        fun onNextStory(isFromTimer: Boolean)
        fun onPreviousStory(isFromTimer: Boolean)
        fun onAddToBasketClicked()
        fun onShopClicked()
        fun onCloseClicked()
        fun onStoriesCompleted()
    }

}
