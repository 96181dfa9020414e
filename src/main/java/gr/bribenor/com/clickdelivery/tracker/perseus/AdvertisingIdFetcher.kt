/*
 * Serves as the step inside an Rx flatMap that turns the Perseus initialisation result into an
 * advertising-id lookup.
 */
package gr.bribenor.com.clickdelivery.tracker.perseus

import android.content.Context
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class AdvertisingIdFetcher(private val context: Context) : Function<Boolean, SingleSource<out String>> {

    override fun apply(initialized: Boolean): SingleSource<out String> {
        return if (initialized) {
            PerseusTracker.getAdvertisingId(context)
        } else {
            // A false result ends the chain with this error, so the advertising id is never read.
            Single.error(Throwable("Perseus not initialized"))
        }
    }

}
