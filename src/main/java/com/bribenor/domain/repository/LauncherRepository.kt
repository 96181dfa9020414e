/*
 * Declares the launcher-screen components as RxJava Singles of ApiError, plus one suspend variant.
 */
package com.bribenor.domain.repository

import app.component.OfferComponent
import app.domain.result.ApiError
import io.reactivex.rxjava3.core.Single

/**
 * Written from its implementation, LauncherComponentsRepository: the members it overrides.
 */
interface LauncherRepository {
    /**
     * The chosen location and the device's GPS position are passed as separate nullable pairs.
     */
    fun getLauncherComponents(
        latitude: Double?,
        longitude: Double?,
        gpsLatitude: Double?,
        gpsLongitude: Double?,
        areaSlug: String?,
        category: String?
    ): Single<ApiError>

    /**
     * The suspend variant also takes deeplink parameters and returns the component itself, or
     * null, instead of an ApiError.
     */
    suspend fun getLauncherComponentsSuspend(
        latitude: Double?,
        longitude: Double?,
        gpsLatitude: Double?,
        gpsLongitude: Double?,
        areaSlug: String?,
        category: String?,
        deeplinkParameters: Map<String, Any>?,
    ): OfferComponent?

    fun getLauncherHeaderComponents(
        latitude: Double?,
        longitude: Double?,
        areaSlug: String?,
    ): Single<ApiError>
}

