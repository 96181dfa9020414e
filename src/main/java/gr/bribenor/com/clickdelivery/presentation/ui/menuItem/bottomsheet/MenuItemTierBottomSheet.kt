/*
 * Shows the options of one menu-item tier in a bottom sheet and returns the chosen option codes
 * through a callback supplied to newInstance. When the view is created it checks that both the
 * tier and the callback are present, then fills in the title and badge, builds the option adapter,
 * sets up the buttons and registers itself as the sheet's listener. A required tier hands back the
 * first tapped code and closes at once. An optional tier keeps collecting selections until Apply
 * is pressed. In full-screen mode the scroll helpers size a bottom spacer and scroll the list's
 * top into view, and tracking events are posted on the injected EventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TierOptionsBottomSheetBinding
import app.component.UiState
import app.product.TierObject as TierSelection
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.adapter.TierOptionAdapter
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.tracker.ProductChoiceEvent
import gr.bribenor.com.clickdelivery.utils.BadgeUtils
import gr.bribenor.com.clickdelivery.utils.extensions.getTotalScrollRange
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import timber.log.Timber

/**
 * The tier and callback live in plain fields, not in the arguments Bundle, so a recreated instance
 * has both null and onViewCreated dismisses it.
 */
@AndroidEntryPoint
class MenuItemTierBottomSheet : Hilt_MenuItemTierBottomSheet<TierOptionsBottomSheetBinding>(), BaseBottomSheet2.BottomSheetListener {

    @Inject
    lateinit var eventBus: EventBus

    override val contentMatchParent: Boolean
        get() = true

    private var tierObject: TierSelection? = null
    private var onOptionsSelected: ((List<String>) -> Unit)? = null
    private var optionsAdapter: TierOptionAdapter? = null
    /**
     * The first entry into full screen jumps to the offset instantly and later entries animate, so
     * this flag flips once and is never reset.
     */
    private var initialFullScreen = false

    companion object {
        /**
         * Passed to showSnackBar as the duration of the max-selection warning.
         */
        private const val MAX_SELECTION_MESSAGE_TIME_MILLIS = 1800

        /**
         * Both values are assigned directly on the new instance; if the callback is null, the
         * sheet dismisses itself in onViewCreated.
         */
        fun newInstance(tierObject: TierSelection, onOptionsSelected: ((List<String>) -> Unit)?): MenuItemTierBottomSheet {
            return MenuItemTierBottomSheet().also {
                it.tierObject = tierObject
                it.onOptionsSelected = onOptionsSelected
            }
        }
    }

    /**
     * Returns the recycler's top edge in the coordinates of the container layout, plus the generic
     * spacing, or 0 without a binding or recycler. For example, a recycler top of 420px and
     * spacing of 16px give 436, the scroll position that puts the list just below that spacing.
     */
    fun getScrollOffset(): Int {
        val rect = Rect()

        val offset = if (binding != null && binding?.menuItemRequiredOptionsRecyclerView != null) {
            // The drawing rect starts in the recycler's own coordinates, and
            // offsetDescendantRectToMyCoords then shifts it into the container's, which requires
            // the recycler to be a descendant of the container.
            binding?.menuItemRequiredOptionsRecyclerView?.getDrawingRect(rect)
            binding?.menuItemContainerConstraintLayout?.offsetDescendantRectToMyCoords(
                binding?.menuItemRequiredOptionsRecyclerView,
                rect
            )
            rect.top + this.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
        } else {
            0
        }
        Timber.d("MenuItemTierBottomSheet > getScrollOffset > offset = $offset")
        return offset
    }

    // Sizes the bottom spacer once the scroll view has been laid out
    private class ScrollRangeLayoutListener(
        private val scrollView: NestedScrollView,
        private val sheet: MenuItemTierBottomSheet
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // The listener removes itself first, so each registration measures only once, on the
            // first layout after it was added.
            view.removeOnLayoutChangeListener(this)
            val totalScrollRange = scrollView.getTotalScrollRange()
            val scrollOffset = sheet.getScrollOffset()
            // With a total scroll range of 200 and an offset of 436, the spacer gets a height of
            // 236, so the scroll view can travel far enough to reach the offset.
            if (totalScrollRange < scrollOffset) {
                sheet.binding?.bottomSpaceView?.let { spacer ->
                    spacer.layoutParams?.height =
                        scrollOffset - totalScrollRange
                    spacer.isVisible = true
                }
            }else{
                sheet.binding?.bottomSpaceView?.isVisible = false
            }
        }
    }

    /**
     * The spacer is sized either immediately or from a one-shot layout listener, because scroll
     * ranges are only valid after a layout pass.
     */
    private fun checkScrollRanges() {
        binding?.menuItemNestedScrollView?.let { scrollView ->
            // We need layout to have been completed before checking scroll ranges
            scrollView.requestLayout()
            if (scrollView.isLaidOut && !scrollView.isLayoutRequested) {
                val totalScrollRange = scrollView.getTotalScrollRange()
                val scrollOffset = getScrollOffset()
                // The content can already scroll to the offset, so no spacer is needed.
                if (totalScrollRange >= scrollOffset) {
                    binding?.bottomSpaceView?.visibility = View.GONE
                    return
                }

                binding?.bottomSpaceView?.let { spacer ->
                    spacer.layoutParams?.height =
                        scrollOffset - totalScrollRange
                    spacer.visibility = View.VISIBLE
                }
            } else {
                scrollView.addOnLayoutChangeListener(ScrollRangeLayoutListener(scrollView, this))
            }
        }
    }

    /**
     * Does nothing unless both the tier and the adapter exist, so it has to run after setAdapter.
     */
    private fun handleButtons() {
        tierObject?.let { tierObject ->
            optionsAdapter?.let { adapter ->
                if (tierObject.isOptional) {
                    binding?.applyOptionsButton?.visibility = View.VISIBLE
                    // Apply delivers whatever codes the adapter holds at the moment of the click.
                    binding?.applyOptionsButton?.singleClick {
                        onOptionsSelected?.invoke(adapter.getSelectedCodes())
                        onSafeDismiss()
                    }

                    binding?.resetOptionsButton?.visibility = View.VISIBLE
                    // Reset closes the sheet without invoking the callback, so the caller receives
                    // nothing.
                    binding?.resetOptionsButton?.singleClick { onSafeDismiss() }
                } else {
                    // A required tier is picked by tapping an option, so neither button is shown.
                    binding?.apply {
                        applyOptionsButton.visibility = View.GONE
                        resetOptionsButton.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * For an optional tier, the second lambda is what the adapter calls when the selection limit
     * is hit.
     */
    private fun initAdapter() {
        optionsAdapter = tierObject?.let { tierObject ->
            if (tierObject.isOptional) {
                TierOptionAdapter(tierObject,
                    {
                        postItemChoiceOptionsEvent(ProductChoiceEvent.ProductChoiceType.ITEM_CHOICE_OPTIONS_CLICKED)
                    },
                    { showMaxSelectionView() })
            } else {
                TierOptionAdapter(tierObject, {
                    postItemChoiceOptionsEvent(ProductChoiceEvent.ProductChoiceType.ITEM_CHOICE_OPTIONS_CLICKED)
                    // An empty code list only posts the click event and leaves the sheet open.
                    it.firstOrNull()?.let { tierCode ->
                        onOptionsSelected?.invoke(listOf(tierCode))
                        onSafeDismiss()
                    }
                })
            }
        }
    }

    private fun postItemChoiceOptionsEvent(type: ProductChoiceEvent.ProductChoiceType) {
        // Nothing is posted when the tier carries no tracking data.
        tierObject?.tracking?.let {
            eventBus.post(
                ProductChoiceEvent(
                    it.eventOrigin,
                    it.productId,
                    it.productName,
                    it.productCategory,
                    type
                )
            )
        }
    }

    private fun setAdapter() {
        initAdapter()
        binding?.menuItemRequiredOptionsRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Once the list stops scrolling, if the outer scroll view sits above the
                    // list's top offset, it is snapped back down to that offset. The scroll is
                    // posted so it runs after the current frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding?.menuItemNestedScrollView?.apply {
                            if (this.scrollY < getScrollOffset()) {
                                post {
                                    this.smoothScrollTo(0, getScrollOffset())
                                }
                            }
                        }
                    }
                }
            })
            adapter = optionsAdapter
        }
    }

    private fun showMaxSelectionView() {
        optionsAdapter?.let { adapter ->
            context?.let { context ->
                val selectedOptions = adapter.getSelectedCodes()
                // The quantity string is chosen by the number of selected codes, and that same
                // number is formatted into it; three selected codes pick the plural form and
                // insert 3.
                val message = String.format(resources.getQuantityString(StringResources.menu_item_max_selection_warning, selectedOptions.count()), selectedOptions.count())
                showSnackBar(
                    snackBarText = message,
                    snackBarType = UiState.Outcome.ErrorOutcome,
                    anchorViewId = ViewIds.button_container_constraint_layout,
                    container = binding?.rootContainerConstraintLayout,
                    backgroundColor = context.getThemeColor(AttrIds.colorMainBackground),
                    duration = MAX_SELECTION_MESSAGE_TIME_MILLIS
                )
            }
        }
    }

    override fun inflate(inflater: LayoutInflater): TierOptionsBottomSheetBinding {
        return TierOptionsBottomSheetBinding.inflate(inflater)
    }

    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
        // Calls the listener interface's default implementation explicitly, because the class gets
        // this member both from its base class and from the interface.
        super<BaseBottomSheet2.BottomSheetListener>.onBottomSheetDismiss(bottomSheetDismissState)
    }

    /**
     * On entering full screen it sizes the spacer, titles the toolbar and posts the scroll so it
     * runs after layout. On leaving, it hides the spacer and returns to the top.
     */
    override fun onFullScreenModeChange(isFullScreen: Boolean) {
        tierObject?.let { item ->
            if (isFullScreen) {
                checkScrollRanges()
                setToolbarTitle(item.tier.name)

                binding?.menuItemNestedScrollView?.post {
                    if (!initialFullScreen) {
                        binding?.menuItemNestedScrollView?.scrollTo(0, getScrollOffset())
                        initialFullScreen = true
                    }else{
                        binding?.menuItemNestedScrollView?.smoothScrollTo(0, getScrollOffset())
                    }
                }

            } else {
                binding?.apply {
                    bottomSpaceView.visibility = View.GONE
                    menuItemNestedScrollView.post {
                        menuItemNestedScrollView.scrollTo(0, 0)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This event is posted before the null checks below, so it is sent even when the sheet
        // goes on to dismiss itself.
        postItemChoiceOptionsEvent(ProductChoiceEvent.ProductChoiceType.ITEM_CHOICE_OPTIONS_LOADED)
        tierObject?.let { tierObject ->
            onOptionsSelected?.let {
                binding?.menuItemTitleBottomSheet?.setTranslatableText(text = tierObject.tier.name)
                val optional = tierObject.isOptional
                BadgeUtils.createCustomBadge(
                    if (optional) BadgeUtils.BadgeStyle.OPTIONAL_ITEM else BadgeUtils.BadgeStyle.REQUIRED_ITEM,
                    binding?.menuItemBadgeBottomSheet
                )
                setAdapter()
                handleButtons()
                setBottomSheetListener(this)
            } ?: run {
                dismissAllowingStateLoss()
            }
        } ?: run {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Moves the button container so its bottom edge sits at the given y; an end y of 1800 and a
     * height of 160 place it at 1640.
     */
    override fun setBottomViewEndY(bottomViewEndY: Int) {
        binding?.buttonContainerConstraintLayout?.let { layout ->
            layout.y = (bottomViewEndY - layout.height).toFloat()
            layout.elevation = 5f
        }
    }

    override fun updateScrollBehavior(isFullScreen: Boolean) {
        // Calls the interface's default explicitly, for the same reason as onBottomSheetDismiss.
        super<BaseBottomSheet2.BottomSheetListener>.updateScrollBehavior(isFullScreen)
    }
}
