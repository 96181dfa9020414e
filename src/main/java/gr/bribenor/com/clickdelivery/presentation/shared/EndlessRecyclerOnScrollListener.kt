/*
 * Requests the next page of a list once scrolling brings the last visible item within a set
 * distance of the end. Each scroll event compares the layout manager's item count with the count
 * it saw before. The loading flag is raised after every onLoadMore call and is cleared only when
 * the item count grows, so no second request is made until data arrives. Subclasses supply
 * onLoadMore, and disable/enable switch the whole check off and on.
 */
package gr.bribenor.com.clickdelivery.presentation.shared

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@Suppress("unused")
abstract class EndlessRecyclerOnScrollListener : RecyclerView.OnScrollListener {

    /**
     * A GridLayoutManager is a LinearLayoutManager, so both grid constructors store it here.
     */
    private var linearLayoutManager: LinearLayoutManager
    private val startingPageIndex = 0
    private var previousTotalItemCount = 0
    private var loading: Boolean = true
    private var visibleThreshold = 5
    var currentPage = 0
    private var enabled = true

    constructor(linearLayoutManager: LinearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager
    }

    constructor(linearLayoutManager: LinearLayoutManager, visibleThreshold: Int) {
        this.linearLayoutManager = linearLayoutManager
        this.visibleThreshold = visibleThreshold
    }

    constructor(gridLayoutManager: GridLayoutManager) : super() {
        this.linearLayoutManager = gridLayoutManager
    }

    constructor(gridLayoutManager: GridLayoutManager, visibleThreshold: Int) : super() {
        this.linearLayoutManager = gridLayoutManager
        this.visibleThreshold = visibleThreshold
    }

    fun disable(){
        enabled = false
    }

    fun enable(){
        enabled = true
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)
        if (enabled) {
            val totalItemCount = linearLayoutManager.itemCount
            val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
            // A smaller count than before means the list was replaced or cleared, so paging
            // restarts at page 0; an empty list keeps loading set, so the next growth counts as
            // the first page arriving.
            if (totalItemCount < previousTotalItemCount) {
                this.currentPage = this.startingPageIndex
                this.previousTotalItemCount = totalItemCount
                if (totalItemCount == 0)
                    this.loading = true
            }
            if (loading && totalItemCount > previousTotalItemCount) {
                loading = false
                previousTotalItemCount = totalItemCount
            }
            // Example with threshold 5: total 20 and last visible 16 gives 16 + 5 = 21 > 20, so a
            // page is requested.
            if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
                // currentPage starts at 0, so the first request passes page 1.
                currentPage++
                onLoadMore(currentPage)
                // This blocks further requests until the item count rises above
                // previousTotalItemCount.
                loading = true
            }
        }
    }

    abstract fun onLoadMore(current_page: Int)
}
