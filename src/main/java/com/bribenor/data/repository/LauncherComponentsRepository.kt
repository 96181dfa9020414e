/*
 * Fetches launcher components from LauncherService and offers them in two styles. The RxJava
 * Singles turn every outcome into an ApiError: a payload on success, or a coded error. The suspend
 * variant runs on the injected dispatcher and returns the domain OfferComponent, or null. Both
 * launcher-component calls time the request with a DiscoverRequestEvent trace, which stops on
 * success and on failure. Header requests are not traced. The Singles never emit onError, because
 * onErrorReturn turns any throwable into an ApiCodedError with EMPTY_DATA.
 */
package com.bribenor.data.repository

import app.component.EmptyComponent
import app.component.OfferComponent
import app.api.model2.ComponentDataResponse
import app.domain.result.ApiError
import app.domain.result.ApiError.ApiCodedError
import app.domain.result.ApiError.ApiPayloadError
import app.tracing.TraceEvent.DiscoverRequestEvent
import app.tracing.TraceHandler
import api.LauncherService
import api.request.ApiLauncherHeaderRequest
import api.request.ApiLauncherRequest
import com.bribenor.domain.repository.LauncherRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class LauncherComponentsRepository(
    private val service: LauncherService,
    private val dispatcher: CoroutineDispatcher,
    private val performanceTracker: TraceHandler,
) : LauncherRepository {

    /**
     * The trace starts when this method is called, not when the Single is subscribed, so the
     * measured time includes any delay before subscription.
     */
    override fun getLauncherComponents(
        latitude: Double?,
        longitude: Double?,
        gpsLatitude: Double?,
        gpsLongitude: Double?,
        areaSlug: String?,
        category: String?
    ): Single<ApiError> =
        ApiLauncherRequest.generateRequest(latitude, longitude, gpsLatitude, gpsLongitude, areaSlug, category)
            .let { request ->
                performanceTracker.startTrace(arrayOf(DiscoverRequestEvent))
                service.getLauncherComponents(request)
                    .map { response ->
                        performanceTracker.stopTrace(arrayOf(DiscoverRequestEvent))
                        handleLauncherResponse(response)
                    }.subscribeOn(Schedulers.io())
                    .onErrorReturn {
                        // This path also catches exceptions thrown inside map, so the trace is
                        // stopped for both network and mapping failures.
                        performanceTracker.stopTrace(arrayOf(DiscoverRequestEvent))
                        // Every kind of failure gets the same EMPTY_DATA code, and only the
                        // throwable's message tells them apart.
                        ApiCodedError(code = EMPTY_DATA, message = it.message)
                    }
            }

    override suspend fun getLauncherComponentsSuspend(
        latitude: Double?,
        longitude: Double?,
        gpsLatitude: Double?,
        gpsLongitude: Double?,
        areaSlug: String?,
        category: String?,
        deeplinkParameters: Map<String, Any>?,
    ): OfferComponent? = withContext(dispatcher) {
        // The trace starts before the request is built, so the finally block stops it even if
        // generateRequest throws.
        performanceTracker.startTrace(arrayOf(DiscoverRequestEvent))

        try {
            val request = ApiLauncherRequest.generateRequest(
                latitude,
                longitude,
                gpsLatitude,
                gpsLongitude,
                areaSlug,
                category,
                deeplinkParameters
            )

            val response = service.getLauncherComponentsSuspend(request)

            // A response whose data is null yields null, the same result a caught exception gives.
            return@withContext response.data?.toDomainComponent()

        } catch (exception: Exception) {
            // Any Exception is logged and swallowed, and execution falls through to the null
            // return below.
            Timber.e(exception)
        } finally {
            performanceTracker.stopTrace(arrayOf(DiscoverRequestEvent))
        }

        return@withContext null
    }

    override fun getLauncherHeaderComponents(
        latitude: Double?,
        longitude: Double?,
        areaSlug: String?,
    ): Single<ApiError> {
        // Unlike the component requests, this one takes no GPS coordinates, category or deeplink
        // parameters, and it is not traced.
        val request = ApiLauncherHeaderRequest.generateRequest(latitude, longitude, areaSlug)

        return service.getLauncherHeaderComponents(request)
            .map { handleLauncherResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiCodedError(code = EMPTY_DATA, message = it.message) }
    }

    /**
     * A successful response becomes an ApiPayloadError that wraps a domain component. A failed one
     * becomes an ApiCodedError carrying the server's errorCode and message.
     */
    private fun handleLauncherResponse(response: ComponentDataResponse): ApiError {
        System.err.println(response)
        return if (response.isSuccess) {
            // A successful response without data yields an empty component
            val domainComponent = response.data?.toDomainComponent()
                ?: EmptyComponent("", null, null, null, null, null, null, null)
            ApiPayloadError(domainComponent)
        } else {
            ApiCodedError(code = response.errorCode, message = response.message)
        }
    }

    companion object {
        const val EMPTY_DATA = "error_empty_data"
    }
}
