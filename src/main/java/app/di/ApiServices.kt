/*
 * Builds one Retrofit instance from the Perseus app's interceptors when the object is first used,
 * and creates the logger and hits API interfaces from it.
 */
package app.di

import app.api.PerseusHitsApi
import app.api.PerseusLoggerApi
import app.network.RetrofitProvider
import com.taltedex.perseus.PerseusApp
import retrofit2.Retrofit

internal object ApiServices {
    private val retrofit: Retrofit = RetrofitProvider(
        interceptors = PerseusApp.interceptors(),
    ).createRetrofit()

    val loggerApi = retrofit.create(PerseusLoggerApi::class.java)

    val hitsApi = retrofit.create(PerseusHitsApi::class.java)
}
