/*
 * Starts loading the next page of a RecyclerView when downward scrolling brings the last visible
 * item within a threshold of the list's end. Subclasses report whether a load is running and do
 * the load, given the current item count as offset. setFinished stops further triggers once every
 * page is in.
 */
package gr.bribenor.com.clickdelivery.presentation.shared;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The grid constructors multiply this by the span count, so the margin counts rows; for
     * example, 3 spans gives 15 items.
     */
    private int mVisibleThreshold = 5; // The minimum amount of items to have below your current scroll position before loading more.
    private boolean mFinished;
    RecyclerView.LayoutManager mLayoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        super();
        mLayoutManager = layoutManager;
    }

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        super();
        mLayoutManager = layoutManager;
        mVisibleThreshold = mVisibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        super();
        mLayoutManager = layoutManager;
        mVisibleThreshold = mVisibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Returns the largest of the per-span last visible positions, for example {7, 9, 8} gives 9;
     * an empty array gives 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            }
            else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        // Only forward scrolls (dy > 0) are checked, so upward scrolls, and any scroll after
        // setFinished(true), never load.
        if (!mFinished && dy > 0) {
            int totalItemCount = mLayoutManager.getItemCount();
            int lastVisibleItem = 0;

            // A staggered grid reports one last position per span, so the furthest of them is
            // used.
            if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager tLayoutManager = (StaggeredGridLayoutManager) mLayoutManager;
                lastVisibleItem = getLastVisibleItem(tLayoutManager.findLastVisibleItemPositions(null));
            } else if (mLayoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager tLayoutManager = (LinearLayoutManager) mLayoutManager;
                lastVisibleItem = tLayoutManager.findLastVisibleItemPosition();
            } else if (mLayoutManager instanceof GridLayoutManager) {
                GridLayoutManager tLayoutManager = (GridLayoutManager) mLayoutManager;
                lastVisibleItem = tLayoutManager.findLastVisibleItemPosition();
            }

            // Example: with 40 items and threshold 5, last visible position 36 gives 41 > 40 and
            // loads with offset 40; isLoading keeps later scroll events from starting a second
            // load.
            if (!isLoading() && lastVisibleItem + mVisibleThreshold > totalItemCount) {
                onLoadMore(totalItemCount);
            }
        }
    }

    public abstract boolean isLoading();

    public abstract void onLoadMore(int offset);

    public void setFinished(boolean finished) {
        mFinished = finished;
    }
}
