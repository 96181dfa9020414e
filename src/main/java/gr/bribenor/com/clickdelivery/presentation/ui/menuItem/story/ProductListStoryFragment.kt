/*
 * Shows a full-screen, swipeable slideshow of featured products inside a bottom sheet, and
 * dragging the sheet down closes the screen. The presenter gets the parcelled story list from the
 * arguments and calls back into initStories. That builds the ViewPager2 adapter, the page-change
 * handling, the overscroll listeners and a 3D page transformer. On each page selection the page's
 * prevalent colour is observed, and its luminance decides whether the status bar text turns white;
 * that decision passes through a debounced processor to the main thread. Navigation posts an
 * EventBus event and then asks the host, through Callbacks, to close.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.ProductListStoryBinding2 as ProductListStoryBinding
import app.slideshow.toEvent
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import featureditem.ItemFeaturedProductNavigationAction
import featureditem.ShopFeaturedProductNavigationAction
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItem
import gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItemListStory
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.item.ProductStoryItemFragment
import gr.bribenor.com.clickdelivery.presentation.views.gestures.GesturesFrameLayout
import gr.bribenor.com.clickdelivery.presentation.views.story.StoriesProgressView
import gr.bribenor.com.clickdelivery.utils.extensions.addOverScrollListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.core.view.children
import story.ProductStoryAdapter
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ProductListStoryFragment : Hilt_ProductListStoryFragment<ProductListStoryBinding, ProductListStoryView, ProductStoryListModelImpl, StoryPresenter>(), ProductListStoryView, ProductStoryItemFragment.Callbacks {

    companion object {
        /**
         * Debounce window, so that during rapid page changes only the last status bar decision is
         * applied.
         */
        private const val DEFAULT_DEBOUNCE_DURATION_MILLIS = 550L

        private const val FEATURED_ITEMS = "featured_items"

        fun newInstance(featuredItemListStory: ViewFeaturedItemListStory): ProductListStoryFragment {
            val fragment = ProductListStoryFragment()
            val bundle = Bundle()
            bundle.putParcelable(FEATURED_ITEMS, featuredItemListStory)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Resolved once, on first use, and then cached; falls back to white if no context is attached
     * at that moment.
     */
    private val defaultBackgroundColor by lazy {
        context?.let {
            it.getThemeColor(AttrIds.colorAlwaysGreyDark)
        } ?: Color.WHITE
    }

    /**
     * Host set in onAttach only when it implements Callbacks, and cleared in onDetach.
     */
    private var callbacks: Callbacks? = null
    private var storiesPagerAdapter: ProductStoryAdapter? = null

    private var prevalentColorDisposable: Disposable? = null
    private var toolbarTextColorDisposable: Disposable? = null

    /**
     * Each emission is true when the current page's prevalent colour is dark; the consumer is set
     * up in initToolBarTextColorObservable.
     */
    private val toolbarTextColorObservable = PublishProcessor.create<Boolean>()

    private fun initBottomSheet() {
        binding?.gesturesFrameLayout?.let {
            // The sheet starts expanded with a peek height of zero, so dragging it down collapses
            // it fully instead of leaving a strip visible.
            BottomSheetBehavior.from(it).also { bottomSheetBehavior ->
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                bottomSheetBehavior.setPeekHeight(0, true)
                bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // Fades the background over the first 15% of the drag: slideOffset 1 gives
                        // value 0 and alpha 1, 0.925 gives alpha 0.5, and 0.85 or lower gives
                        // alpha 0.
                        val value = ((1 - slideOffset) / 0.15f).coerceIn(0F, 1F)
                        binding?.backgroundContainerView?.let {
                            it.alpha = com.google.android.material.math.MathUtils.lerp(1F, 0F, value)
                        }
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            // Collapsed means the user dragged the sheet closed, so the host
                            // closes immediately.
                            callbacks?.close(true)
                        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            // Story progress resumes whenever the sheet settles back to expanded.
                            storiesPagerAdapter?.resumeStory()
                        }
                    }
                })
            }
        }
    }

    private fun initLayout() {
        initBottomSheet()
        initToolBarTextColorObservable()
    }

    private fun initToolBarTextColorObservable() {
        // Disposes any earlier subscription so that repeated calls never leave two consumers
        // changing the status bar.
        toolbarTextColorDisposable?.dispose()

        // The debounce timer runs on the computation scheduler, and results switch to the main
        // thread because changing the status bar text touches the window.
        toolbarTextColorDisposable = toolbarTextColorObservable
            .subscribeOn(Schedulers.computation())
            .debounce(DEFAULT_DEBOUNCE_DURATION_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.d(it)
                },
                onNext = {
                    if (it) setWhiteStatusBarTextColor() else setDefaultStatusBarTextColor()
                }
            )
    }

    private fun initViewPager(featuredItems: List<ViewFeaturedItem>, selectedIndex: Int) {
        storiesPagerAdapter = ProductStoryAdapter(this, featuredItems, defaultBackgroundColor)

        binding?.storiesViewPager?.adapter = storiesPagerAdapter

        // ViewPager2 keeps an inner RecyclerView as a child; it is found by type to turn off
        // nested scrolling and to detect overscroll past the first or last page, which moves
        // stories through the presenter.
        val recyclerView = binding?.storiesViewPager?.let {
            it.children
        }?.firstOrNull {
            it is RecyclerView
        } as? RecyclerView

        recyclerView?.let {
            it.isNestedScrollingEnabled = false
            recyclerView.addOverScrollListener(
                onPrevious = {
                    presenter?.previousStory(false, true)
                },
                onNext = {
                    presenter?.nextStory(false, true)
                }
            )
        }

        binding?.storiesViewPager?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Story progress pauses while the pager is dragging or settling and resumes at
                // idle; idle also re-enables swipes that setSelectedStory may have disabled.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        storiesPagerAdapter?.resumeStory()
                        binding?.storiesViewPager?.setUserInputEnabled(true)
                    } else {
                        storiesPagerAdapter?.pauseStory()
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Drops the previous page's colour subscription, so a late colour from an old
                    // page cannot override the current one.
                    prevalentColorDisposable?.dispose()

                    storiesPagerAdapter?.currentPosition = position

                    // On error the default background colour is used, so the status bar text still
                    // gets a decision.
                    prevalentColorDisposable = storiesPagerAdapter?.getPrevalentColorObservable(position)?.subscribeBy(
                        onError = { throwable ->
                            Timber.d(throwable)
                            updateBasedOnPrevalentColor(defaultBackgroundColor)
                        },
                        onNext = { color -> updateBasedOnPrevalentColor(color) }
                    )

                    presenter?.onStory(position, true)
                }
            })

        binding?.storiesViewPager?.setPageTransformer { view, absPos ->
            when {
                // While the pager is not being swiped, pages are shown flat and opaque
                isScrollIdle(recyclerView) -> {
                    view.rotationY = 0F
                    view.alpha = 1F
                }
                // Pages more than one page width away are hidden.
                absPos > 1.0F || absPos < -1.0F -> {
                    view.alpha = 0.0F
                }
                else -> {
                    // A page on the left (negative position) pivots on its right edge and stays
                    // opaque; a page on the right pivots on its left edge and fades. For example,
                    // 0.5 gives alpha lerp(1, 0.3, 0.5) = 0.65 and a rotation of 10°, while -0.5
                    // gives alpha 1 and a rotation of -10°.
                    val rightEdge = view.width.toFloat()
                    val leftEdge = 0.toFloat()
                    val centerYEdge = view.height * 0.5f
                    val isLeftPageInView = absPos < 0.0F
                    view.pivotX = if (isLeftPageInView) rightEdge else leftEdge
                    view.alpha = if (isLeftPageInView) 1F else com.google.android.material.math.MathUtils.lerp(1F, 0.3F, absPos)
                    view.pivotY = centerYEdge
                    view.rotationY = 20f * absPos
                }
            }
        }

        // Keeps one neighbouring page alive on each side only when there is more than one story.
        if (featuredItems.size > 1) {
            binding?.storiesViewPager?.offscreenPageLimit = 1
        }
        // Jumps to the starting story without animation. The adapter's position is then set
        // directly instead of relying on onPageSelected.
        binding?.storiesViewPager?.setCurrentItem(selectedIndex, false)

        storiesPagerAdapter?.currentPosition = selectedIndex
    }

    /**
     * A missing RecyclerView counts as not idle, so the transformer falls through to the
     * distance-based branches.
     */
    private fun isScrollIdle(view: RecyclerView?): Boolean {
        return view?.run { scrollState == RecyclerView.SCROLL_STATE_IDLE } ?: false
    }

    private fun updateBasedOnPrevalentColor(prevalentColor: Int) {
        // Luminance runs from 0 (black) to 1 (white). Anything below 0.5 counts as dark and
        // requests white status bar text; for example, pure black gives 0, which is dark.
        val colorLuminance = androidx.core.graphics.ColorUtils.calculateLuminance(prevalentColor)
        val isColorDark = colorLuminance < 0.5
        toolbarTextColorObservable.onNext(isColorDark)
    }

    override fun initStories(featuredItems: List<ViewFeaturedItem>, selectedIndex: Int) {
        initViewPager(featuredItems, selectedIndex)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ProductListStoryBinding {
        return ProductListStoryBinding.inflate(inflater, container, false)
    }

    override fun onAddToBasketClicked() {
        presenter?.onAddToBasketClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host without Callbacks leaves this null and close requests are
        // silently ignored.
        callbacks = context as? Callbacks
    }

    override fun onCloseClicked() {
        callbacks?.close(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both subscriptions live until the fragment itself is destroyed, not just its view.
        prevalentColorDisposable?.dispose()
        toolbarTextColorDisposable?.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    /**
     * Item-driven navigation passes the item's userInitiated flag with false as the second
     * argument, while the overscroll path passes false and true.
     */
    override fun onNextStory(userInitiated: Boolean) {
        presenter?.nextStory(userInitiated, false)
    }

    override fun onPreviousStory(userInitiated: Boolean) {
        presenter?.previousStory(userInitiated, false)
    }

    override fun onShopClicked() {
        presenter?.onShopClicked()
    }

    override fun onStoriesCompleted() {
        presenter?.onStoriesCompleted()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()

        // Passes the story list stored by newInstance; this is null if the arguments lack it.
        presenter?.init(arguments?.getParcelable(FEATURED_ITEMS))
    }

    override fun resetCurrentStory(position: Int) {
        // The progress view is looked up by a tag string rather than through the binding.
        val tag = this.getString(StringResourceIds.tag_stories_progress_view)
        binding?.root?.findViewWithTag<StoriesProgressView>(tag)?.setSelectedStory(position, true)
    }

    override fun setSelectedStory(position: Int, immediately: Boolean) {
        binding?.storiesViewPager?.let {
            // A jump with immediately set disables swipes, which the idle scroll-state callback
            // turns back on; an animated change keeps input enabled.
            it.setUserInputEnabled(immediately.not())
            it.setCurrentItem(position, immediately)
            if (!immediately) {
                // After an animated change, the page transformer is re-run 50 ms later so page
                // rotation and alpha match the new scroll state.
                it.postDelayed({
                    it.requestTransform()
                }, 50)
            }
        }
    }

    interface Callbacks {
        fun close(immediately: Boolean)
    }

    override fun close() {
        callbacks?.close(false)
    }

    override fun getGesturesView(): GesturesFrameLayout? = binding?.gesturesFrameLayout

    override val screenType: String get() = "popular_items_slideshow"

    override fun goToProductDetails(action: ItemFeaturedProductNavigationAction) {
        // toEvent may return null, in which case nothing is posted but the close is still
        // scheduled. The close runs 100 ms after posting, and only if the view still exists.
        action.toEvent()?.let {
            org.greenrobot.eventbus.EventBus.getDefault().post(it)
        }
        view?.postDelayed({
            callbacks?.close(true)
        }, 100)
    }

    override fun goToShopDetails(action: ShopFeaturedProductNavigationAction) {
        // Same flow as goToProductDetails, using the shop action's event.
        action.toEvent()?.let {
            org.greenrobot.eventbus.EventBus.getDefault().post(it)
        }
        view?.postDelayed({
            callbacks?.close(true)
        }, 100)
    }
}
