package gr.bribenor.com.clickdelivery.presentation.ui.refresh

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Written from its callers (missing from the tree): the pull-to-refresh container of the launcher,
 * tab and shop list screens. A pull calls the RefreshCallback; the callers then show the spinner
 * with setRefreshing(true) and hide it with setRefreshing(false).
 */
class RefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    interface RefreshCallback {
        fun onRefresh()
    }

    fun setRefreshListener(callback: RefreshCallback) {
        setOnRefreshListener { callback.onRefresh() }
    }
}
