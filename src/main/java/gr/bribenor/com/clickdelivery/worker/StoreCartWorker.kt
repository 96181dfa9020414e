/*
 * Background job that copies a cart from the in-memory cache into the local database: an empty
 * cart deletes that shop's stored cart, otherwise the cart and its items are inserted. Exceptions
 * are logged and reported as failure.
 */
package gr.bribenor.com.clickdelivery.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bribenor.data.database.LocalDatabase
import com.bribenor.data.database.dao.CartDao
import com.bribenor.domain.cache.Cache
import gr.bribenor.com.clickdelivery.utils.logging.Logger
import rj.toCartItemsEntity
import tl.CartDto

class StoreCartWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            // A cached value of another type makes this cast throw, which ends in failure.
            val cartDto = Cache.get(Cache.Key.CART_TO_STORE, true) as CartDto?
            val cartEntities = cartDto?.toCartItemsEntity()
            // With no cached cart, nothing is stored and the work fails.
            val result = if (cartEntities != null) {
                val cartDao: CartDao =
                    LocalDatabase.getDatabase(applicationContext).cartDao()

                // Removes the stored cart for this shop instead of saving one without items.
                if (cartEntities.items.isEmpty()) {
                    Logger.log("[CART] > Worker > empty items > deleteCart()")
                    cartDao.deleteCart(cartEntities.cartEntity.shopId)
                } else {
                    Logger.log("[CART] > Worker > insertCartWithItems() > $cartEntities")
                    cartDao.insertCartWithItems(cartEntities)
                }
                Result.success()
            } else {
                Result.failure()
            }
            result ?: Result.failure()
        } catch (e: Exception) {
            Logger.error(e)
            Result.failure()
        }
    }
}
