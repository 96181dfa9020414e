/*
 * Connects a ViewPager2 to a CarouselDotsView. On construction it sets the offscreen page limit,
 * registers one page-change callback and creates one dot per item. The callback passes scroll
 * events to the supplied lambdas, and on each selection it maps the pager position to a dot index,
 * so pagers that start at a large offset still line up. Calling clear detaches the callback and
 * removes the dots.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.common

import androidx.viewpager2.widget.ViewPager2

class CarouselPagerBinder(
    private val viewPager: ViewPager2,
    private val dotsView: CarouselDotsView,
    private val itemCount: Int,
    private val initElementPosition: Int = DEFAULT_INIT_PAGER_POSITION,
    private val onScrollStateChanged: (Int) -> Unit = {},
    private val onScrolled: Function3<Int, Float, Int, Unit> = { _, _, _ -> },
    private val onSelected: (Int) -> Unit = {},
) {
    // Nullable so clear can drop it, which makes a second clear do nothing.
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                onScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
                onScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {

                // Maps the pager position to a dot index, e.g. itemCount 3, initElementPosition
                // 300, position 304 gives 1. Positions below 300 wrap around, e.g. 299 gives 2.
                val newPosition = if (initElementPosition > 0) {
                    // floorMod keeps the result in 0 until itemCount even below
                    // initElementPosition; an itemCount of 0 throws here and in the modulo below.
                    Math.floorMod(position - initElementPosition, itemCount)
                } else {
                    position % itemCount
                }
                // The dots change only when the index changes, but onSelected still gets every
                // selection.
                if (oldDotPosition != newPosition) {
                    // Moving from the last dot to the first is a wrap jump, so it happens without
                    // animation instead of a smooth scroll back across the whole row.
                    val isCircularScroll = (oldDotPosition == -1 && newPosition == itemCount - 1) ||
                        (oldDotPosition == itemCount - 1 && newPosition == 0)
                    dotsView.selectDot(newPosition, !isCircularScroll)
                }
                // Receives the raw pager position, not the dot index.
                onSelected(position)
                oldDotPosition = newPosition
            }
        }
    // Starts outside every valid index, so the first selection always updates the dots.
    private var oldDotPosition: Int = Int.MAX_VALUE

    init {
        setup()
    }

    private fun setup() {
        viewPager.offscreenPageLimit = if (itemCount > 2) 3 else itemCount
        pageChangeCallback?.let {
            viewPager.registerOnPageChangeCallback(it)
        }
        dotsView.setDotCount(itemCount)
        // With two or more items, setDotCount has already selected dot 0, so this call returns
        // early.
        dotsView.selectDot(0)
    }

    fun clear() {
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        dotsView.clearDots()
    }

    private companion object {
        const val DEFAULT_INIT_PAGER_POSITION = 0
    }
}
