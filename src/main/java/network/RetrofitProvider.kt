/*
 * Builds the app's Retrofit instance on an OkHttp client whose first interceptor rewrites each
 * outgoing request with a lang query parameter, device and session metadata headers and optional
 * testing headers. An AuthorizationInterceptor is added next and receives the same metadata
 * function and two callbacks. createRetrofit assembles the client, adds a Cronet interceptor when
 * a stored preference allows it, and then attaches the RxJava3 adapter and Gson converter against
 * baseUrl. The metadata function is a mutable property, so updateScenario changes the headers of
 * later requests without rebuilding the client.
 */
package network

import android.os.Build
import app.auth.AuthorizationInterceptor
import com.taltedex.perseus.PerseusApp
import com.google.android.gms.net.CronetProviderInstaller
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.configuration.Provisioning
import com.google.net.cronet.okhttptransport.CronetInterceptor
import app.di2.ServiceAccessor
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.BuildConfig
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import json.GsonFactory
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.chromium.net.CronetProvider
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit

object RetrofitProvider {
    const val HEADER_ACCEPT_LANGUAGE: String = "Accept-Language"
    const val HEADER_X_CORE_ADJUST_ID: String = "X-core-adjust-id"
    const val HEADER_X_CORE_CARRIER: String = "X-core-carrier"
    const val HEADER_X_CORE_DEVICE_MODEL: String = "X-core-device-model"
    const val HEADER_X_CORE_INSTALLATION_ID: String = "X-core-installation-id"
    const val HEADER_X_CORE_OS: String = "X-core-os"
    const val HEADER_X_CORE_PERSEUS_CLIENT_ID: String = "X-core-perseus-client-id"
    const val HEADER_X_CORE_PERSEUS_SESSION_ID: String = "X-core-perseus-session-id"
    const val HEADER_X_CORE_PLATFORM: String = "X-core-platform"
    const val HEADER_X_CORE_PROVISIONING_ID: String = "X-core-provisioning-id"
    const val HEADER_X_CORE_SESSION_ID: String = "X-core-session-id"
    const val HEADER_X_CORE_THEME: String = "X-core-theme"
    const val HEADER_X_CORE_VERSION: String = "X-core-version"
    private const val HEADER_X_TESTING_DELAY = "X-testing-delay"
    private const val HEADER_X_TESTING_SCENARIO = "X-testing-scenario"
    private const val QUERY_LANG = "lang"

    /**
     * Read by the AuthorizationInterceptor constructor and the Retrofit builder during
     * createRetrofit, so a change only affects instances built afterwards.
     */
    var baseUrl: String = "https://api.delivery-app.example/api/v1/"

    private fun buildGson(): Gson = GsonFactory.build()

    /**
     * Each metadata header is removed before it is added because addHeader appends. A value
     * already on the request is therefore replaced rather than duplicated. Session and
     * provisioning headers are only written when a value exists.
     */
    private fun buildRequestWithMetaData(
        request: Request,
        scenario: Int?,
        delay: Boolean?
    ): Request {
        // The same language string feeds both the lang query parameter and Accept-Language. The
        // BuildConfig default is used when the session has no language.
        val language = AppSession.getInstance().language?.getHttpHeaderLanguage()
            ?: BuildConfig.DEFAULT_LANGUAGE.getHttpHeaderLanguage()
        val theme = ServiceAccessor.configurationUseCaseAccessor.themeAsHeader
        val installationId = ServiceAccessor.configurationUseCaseAccessor.installationId
        val carrier = AppSession.getInstance().carrier ?: ""
        // With no cached adjust id the header is still sent, with an empty value; the carrier
        // header behaves the same way.
        val adjustId = DeliveryCache.get(DeliveryCache.CacheKey.ADJUST_ID) as String? ?: ""

        // addQueryParameter appends lang to whatever query the URL already carries.
        val newRequestUrl = request.url.newBuilder()
            .addQueryParameter(QUERY_LANG, language)
            .build()

        val requestBuilder = request.newBuilder()
            .url(newRequestUrl)
            .removeHeader(HEADER_ACCEPT_LANGUAGE)
            .addHeader(HEADER_ACCEPT_LANGUAGE, language)
            .removeHeader(HEADER_X_CORE_PLATFORM)
            .addHeader(HEADER_X_CORE_PLATFORM, "android")
            .removeHeader(HEADER_X_CORE_DEVICE_MODEL)
            .addHeader(HEADER_X_CORE_DEVICE_MODEL, Build.MODEL)
            .removeHeader(HEADER_X_CORE_OS)
            .addHeader(HEADER_X_CORE_OS, Build.VERSION.RELEASE)
            .removeHeader(HEADER_X_CORE_THEME)
            .addHeader(HEADER_X_CORE_THEME, theme)
            .removeHeader(HEADER_X_CORE_INSTALLATION_ID)
            .addHeader(HEADER_X_CORE_INSTALLATION_ID, installationId)
            .removeHeader(HEADER_X_CORE_PERSEUS_CLIENT_ID)
            .addHeader(HEADER_X_CORE_PERSEUS_CLIENT_ID, PerseusApp.b())
            .removeHeader(HEADER_X_CORE_PERSEUS_SESSION_ID)
            .addHeader(HEADER_X_CORE_PERSEUS_SESSION_ID, PerseusApp.h())
            .removeHeader(HEADER_X_CORE_CARRIER)
            .addHeader(HEADER_X_CORE_CARRIER, carrier)
            .removeHeader(HEADER_X_CORE_VERSION)
            .addHeader(HEADER_X_CORE_VERSION, "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})")
            .removeHeader(HEADER_X_CORE_ADJUST_ID)
            .addHeader(HEADER_X_CORE_ADJUST_ID, adjustId)

        // When there is no user or the sessionId is null or empty, nothing is removed, so any
        // session header the caller set is kept.
        UserManager.getInstance().user?.let { user ->
            val sessionId = user.sessionId
            if (sessionId != null && sessionId.isNotEmpty()) {
                requestBuilder.removeHeader(HEADER_X_CORE_SESSION_ID)
                    .addHeader(HEADER_X_CORE_SESSION_ID, sessionId)
            }
        }

        // Provisioning is handled like the session: without a provisioning id, an existing header
        // on the request is left untouched.
        AppSession.getInstance().provisioning?.let {
            val provisioningId = it.id
            if (provisioningId != null) {
                requestBuilder.removeHeader(HEADER_X_CORE_PROVISIONING_ID)
                    .addHeader(HEADER_X_CORE_PROVISIONING_ID, provisioningId)
            }
        }

        //remove all headers that perform testing scenarios
        requestBuilder
            .removeHeader(HEADER_X_TESTING_SCENARIO)
            .removeHeader(HEADER_X_TESTING_DELAY)
            .removeHeader(HEADER_X_TESTING_SCENARIO)

        // add headers for testing scenarios
        val delayEnabled = delay ?: false
        // Testing headers appear only when a scenario is given. For example, scenario 3 with delay
        // null sends "3" and "false". A delay without a scenario sends nothing.
        scenario?.let {
            requestBuilder.addHeader(HEADER_X_TESTING_SCENARIO, it.toString())
                .addHeader(HEADER_X_TESTING_DELAY, delayEnabled.toString())
        }

        return requestBuilder.build()
    }

    /**
     * The initial version adds no testing headers. The first interceptor reads this property on
     * every request, whereas AuthorizationInterceptor gets the value current at construction time.
     */
    private var addRequestMetaDataLambda: (Request) -> Request = { request ->
        buildRequestWithMetaData(request, null, null)
    }

    /**
     * Callback handed to AuthorizationInterceptor; it forwards a received Provisioning to the
     * configuration use case.
     */
    private val updateProvisioningLambda: (Provisioning) -> Unit = {
        ServiceAccessor
            .configurationUseCaseAccessor
            .updateProvisioning(it)
    }

    /**
     * Callback handed to AuthorizationInterceptor; it clears the session locally through the
     * authentication use case.
     */
    private val silentLoginFailedLambda: () -> Unit = {
        ServiceAccessor
            .authenticationUseCaseAccessor
            .logoutLocal()
    }

    /**
     * Interceptor order matters: the metadata interceptor runs first, so the authorization
     * interceptor sees the enriched request. A Cronet interceptor, if any, is appended later by
     * createRetrofit and runs after both.
     */
    private fun getHttpClientBuilder(): OkHttpClient.Builder {
        val okHttpClientBuilder = OkHttpClient.Builder()

        okHttpClientBuilder.addInterceptor { chain ->
            // make a request with headers
            val original = chain.request()
            // The property is read here per call, so a replacement from updateScenario takes
            // effect on the next request.
            val modifiedRequest = addRequestMetaDataLambda(original)

            // make a request
            chain.proceed(modifiedRequest)
        }

        // add an auth interceptor
        okHttpClientBuilder
            .addInterceptor(
                AuthorizationInterceptor(
                    baseUrl,
                    addRequestMetaDataLambda,
                    ServiceAccessor.storageRepositoryAccessor,
                    ServiceAccessor.userManagerRepositoryAccessor,
                    updateProvisioningLambda,
                    silentLoginFailedLambda,
                    ServiceAccessor.eventLoggerAccessor
                )
            )

        // add an basic auth interceptor
        setupBasicAuth(okHttpClientBuilder)

        // Connecting gets 5 seconds, while reading a response may take up to one minute.
        okHttpClientBuilder.connectTimeout(5, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(1, TimeUnit.MINUTES)

        return okHttpClientBuilder
    }

    private fun setupBasicAuth(okHttpClientBuilder: OkHttpClient.Builder) {
        // No basic auth
    }

    private fun setupBasicAuthClient(route: Route?, response: Response): Request? {
        return response.request.newBuilder()
            .header(
                "Authorization",
                Credentials.basic("client", "<CLIENT_SECRET>")
            )
            .build()
    }

    private fun setupBasicAuthAlternative(route: Route?, response: Response): Request? {
        return response.request.newBuilder()
            .header("Authorization", Credentials.basic("<BASIC_AUTH_USER>", "<BASIC_AUTH_PASSWORD>"))
            .build()
    }

    /**
     * The stored flag defaults to true, and a null result is also treated as enabled.
     */
    private fun shouldCheckForCronet(): Boolean {
        return ServiceAccessor.storageRepositoryAccessor
            .loadBooleanData("pref_cronet_enabled", true) ?: true
    }

    /**
     * Picks the first enabled provider not named "Fallback-Cronet-Provider" and builds an engine
     * with Brotli on it. When no such provider exists, the builder is left unchanged and OkHttp's
     * own transport is used. A missing native library is reported to Crashlytics and logged; other
     * exceptions are only logged.
     */
    private fun initializeCronet(okHttpClientBuilder: OkHttpClient.Builder) {
        try {
            // A failed install is already swallowed inside installCronetProvider, so provider
            // lookup still runs on whatever is available.
            installCronetProvider()
            val providers = CronetProvider.getAllProviders(App.getInstance().applicationContext)
            val validProvider = providers
                .filter { it.isEnabled }
                .filter { it.name != "Fallback-Cronet-Provider" }
                .firstOrNull()
            val client = validProvider?.createBuilder()
                ?.enableBrotli(true)
                ?.build()

            client?.let {
                okHttpClientBuilder
                    .addInterceptor(CronetInterceptor.newBuilder(it).build())
            }
        } catch (e: UnsatisfiedLinkError) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.w(e, "Cronet native library missing")
        } catch (e: Exception) {
            Timber.w(e, "Cronet initialization failed")
        }
    }

    /**
     * runCatching keeps installer failures from propagating; the result is only logged.
     */
    private fun installCronetProvider() = runCatching {
        CronetProviderInstaller.installProvider(App.getInstance().applicationContext)
    }.onSuccess {
        Timber.i("Cronet provider initialisation")
    }.onFailure {
        Timber.e(it)
    }


    /**
     * Each call builds a fresh client and Retrofit, reading baseUrl and the Cronet preference at
     * that moment.
     */
    fun createRetrofit(): Retrofit {
        val httpClientBuilder = getHttpClientBuilder()

        // add cronet configuration if enabled
        if (shouldCheckForCronet()) {
            initializeCronet(httpClientBuilder)
        }

        // build Retrofit
        return Retrofit.Builder()
            .client(httpClientBuilder.build())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(buildGson()))
            .baseUrl(baseUrl)
            .build()
    }

    /**
     * Only the first interceptor picks up the new function. AuthorizationInterceptor instances
     * already built keep the function they received.
     */
    fun updateScenario(scenario: Int, delay: Boolean) {
        addRequestMetaDataLambda = {
            buildRequestWithMetaData(it, scenario, delay)
        }
    }
}
