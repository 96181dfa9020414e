/*
 * Builds the app's Retrofit instance: Gson reads and writes dates in one fixed pattern, the base
 * URL comes from the tracker's environment, and every injected interceptor is added to the OkHttp
 * client that buildClient creates for each createRetrofit call.
 */
package app.network

import app.di.Services
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider(
    private val interceptors: Set<Interceptor>
) {

    fun createRetrofit(): Retrofit {
        val gson: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create()

        return Retrofit.Builder()
            .baseUrl(Services.getTracker().environment().providesBackendBaseUrl)
            .client(buildClient(interceptors))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private fun buildClient(
        interceptors: Collection<Interceptor>
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order they are added, so that order is this
        // collection's iteration order.
        interceptors.forEach {
            builder.addInterceptor(it)
        }
        return builder.build()
    }

    companion object
}
