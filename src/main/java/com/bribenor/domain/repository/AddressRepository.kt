/*
 * Declares the address operations in two styles: RxJava Singles that wrap every outcome in
 * ApiError, and suspend functions that return domain addresses or cities in a Result. Several
 * operations appear in both styles, such as listing, saving, cleaning and deleting, so a caller
 * picks the variant that matches its threading model.
 */
package com.bribenor.domain.repository

import app.domain.result.ApiError
import city.DomainCity
import com.bribenor.domain.model.address.DomainAddress
import io.reactivex.rxjava3.core.Single

/**
 * The user's addresses, cities and address lookups. Missing from the tree (no implementation
 * either); written from its callers (AddressUseCaseImpl, AuthenticationUseCaseImpl, the order,
 * checkout and take-away presenters).
 */
interface AddressRepository {

    /**
     * This overload looks addresses up by nullable coordinates; the next one looks them up by a
     * nullable shop id.
     */
    fun getAddressList(latitude: Double?, longitude: Double?): Single<ApiError>

    fun getAddressList(shopId: Long?): Single<ApiError>

    /**
     * Unlike its siblings, this returns the plain list and has no Result to carry a failure.
     */
    suspend fun getAddressListSuspend(latitude: Double?, longitude: Double?): List<DomainAddress>

    suspend fun getAddressListByShopId(shopId: Long?, latitude: Double?, longitude: Double?): Result<List<DomainAddress>>

    fun getCities(): Single<ApiError>

    /**
     * The Single itself is nullable, so callers must handle a null before subscribing.
     */
    fun getAddressById(id: Long): Single<ApiError>?

    fun getAddressFromLatLon(latitude: Double, longitude: Double): Single<ApiError>

    fun saveAddress(address: DomainAddress?): Single<ApiError>

    /**
     * cleanAddress and saveAddress take the same DomainAddress, but saveAddress alone accepts
     * null.
     */
    fun cleanAddress(address: DomainAddress): Single<ApiError>

    suspend fun saveAddressSuspend(address: DomainAddress): Result<DomainAddress>

    suspend fun cleanAddressSuspend(address: DomainAddress): Result<DomainAddress>

    fun getAddressPredictionsList(address: String, latitude: Double?, longitude: Double?): Single<ApiError>

    suspend fun getRegions(): Result<List<DomainCity>>

    suspend fun deleteAddressById(id: Long): Result<Unit>

    fun deleteAddress(id: Long): Single<ApiError>

    suspend fun getAddressSuggestions(query: String, latitude: Double?, longitude: Double?): Result<List<DomainAddress>>

    suspend fun resolveAddressFromLocation(latitude: Double, longitude: Double): Result<DomainAddress>

    /**
     * This is the only member here that neither takes input nor returns a value.
     */
    suspend fun clearAddresses()
}
