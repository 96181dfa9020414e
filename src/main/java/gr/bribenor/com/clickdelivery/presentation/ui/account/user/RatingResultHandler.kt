/*
 * Sends a finished order rating to the rating-related fragments that a fragment manager currently
 * holds, so each one can refresh what it shows. Both onReviewResult overloads lead into
 * handleRating: one reads an activity-result Intent and the other takes a rating directly.
 * handleRating updates the rating list first, and only when the order id is zero or more. It then
 * updates the orders list and the single-order screen. Any screen whose fragment type is not found
 * is skipped, and exceptions are logged with Timber instead of being thrown.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.rating.order.DomainOrderRating
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingListFragment
import java.lang.ref.WeakReference
import timber.log.Timber

class RatingResultHandler constructor(private val fragmentManager: WeakReference<FragmentManager>) {

    private fun handleRating(orderId: Long, rating: DomainOrderRating, order: DomainUserOrder?) {
        // The manager is held weakly, so once it has been collected the call ends here silently.
        val fm = fragmentManager.get() ?: return
        // The rating list is only updated when the order id is known
        if (orderId >= 0L) {
            val overall: Float
            val comment: String?
            try {
                overall = rating.overall
                comment = rating.comment
            } catch (exception: Exception) {
                // If reading the rating fails, the whole update stops, and the orders-list and
                // order screens below are skipped too.
                return Timber.e(exception)
            }

            try {
                updateRatingListRating(orderId, overall, comment, fm)
            } catch (exception: Exception) {
                return Timber.e(exception)
            }
        }
        try {
            // Tells the orders list whether it is the fragment now shown in content_frame. Its
            // update runs whether or not it is.
            val isOrdersList = fm.findFragmentById(ViewIds.content_frame) is UserOrdersListFragment
            updateUserOrderListRating(rating, isOrdersList, fm, order)
            updateUserOrderRating(rating, fm)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    fun onReviewResult(requestCode: Int, resultCode: Int, data: Intent?, expectedRequestCode: Int, order: DomainUserOrder? = null) {
        // A result counts only if it is OK, matches the expected request code and carries data.
        // Without arg_rating nothing happens. A missing arg_order_id becomes -1, which skips only
        // the rating-list step.
        if (resultCode == RESULT_OK && requestCode == expectedRequestCode && data != null) {
            data.getParcelableExtra<DomainOrderRating>("arg_rating")?.let {
                val orderId = data.getLongExtra("arg_order_id", -1L)
                handleRating(orderId, it, order)
            }
        }
    }

    fun onReviewResult(rating: DomainOrderRating, order: DomainUserOrder?) {
        // A null order, a null id or a negative id updates nothing at all. The Intent path is
        // different: there, -1 still refreshes the order screens.
        order?.id?.takeIf { it >= 0L }?.let {
            handleRating(it, rating, order)
        }
    }

    /**
     * In each of these helpers, only the first matching fragment in fm.fragments is updated.
     */
    private fun  updateRatingListRating(orderId: Long, overall: Float, comment: String?, fm: FragmentManager) {
        val f = fm.fragments.filterIsInstance<UserRatingListFragment>().firstOrNull()
                ?: return
        f.updateRating(orderId, overall, comment)
    }

    private fun updateUserOrderListRating(rating: DomainOrderRating, fromOrdersList: Boolean, fm: FragmentManager, order: DomainUserOrder?) {
        val f = fm.fragments.filterIsInstance<UserOrdersListFragment>().firstOrNull()
                ?: return
        f.updateRating(rating, fromOrdersList, order)
    }
    private fun updateUserOrderRating(rating: DomainOrderRating, fm: FragmentManager) {
        val f = fm.fragments.filterIsInstance<UserOrderFragment>().firstOrNull()
                ?: return
        f.updateRating(rating)
    }
}
