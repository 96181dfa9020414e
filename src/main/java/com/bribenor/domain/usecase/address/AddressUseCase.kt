/*
 * Declares the address operations the app uses, in two styles: RxJava Single calls, several of
 * which report through ApiError, and suspend functions that return a Kotlin Result. Many tasks
 * appear in both styles, such as getCityList and getCities, or deleteAddress and
 * deleteAddressById, so each caller picks one style at the call site.
 */
package com.bribenor.domain.usecase.address

import app.location2.DomainLocation
import city.DomainCity
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.address.DomainArea
import app.domain.result.ApiError
import io.reactivex.rxjava3.core.Single

interface AddressUseCase {
    fun getCityList(): Single<List<DomainCity>>
    fun sortAddresses(al: List<DomainAddress>): List<DomainAddress>
    fun getAddressList(shopId: Long?): Single<List<DomainAddress>>
    fun getAreaList(cityName: String): Single<List<DomainArea>>
    suspend fun resolveAddress(address: String): Result<DomainAddress?>
    fun getAddressFromString(address: String): Single<ApiError>
    fun getAddressFromLocation(location: DomainLocation): Single<ApiError>
    suspend fun resolveAddressFromLocation(location: DomainLocation): Result<DomainAddress?>
    fun updateSessionAddress(address: DomainAddress)
    /**
     * forceRefresh defaults to false, so callers that leave it out get whatever the implementation
     * does when a refresh is not forced.
     */
    suspend fun getAddressListByShopId(shopId: Long?, forceRefresh: Boolean = false): Result<List<DomainAddress>>
    fun getAddressById(id: Long?): Single<ApiError>
    fun deleteAddress(id: Long): Single<ApiError>
    suspend fun deleteAddressById(id: Long): Result<Unit>
    fun updateAddress(address: DomainAddress, isUpdateSelectedAddress: Boolean): Single<ApiError>
    suspend fun saveAddress(address: DomainAddress, selectedAddress: Boolean): Result<DomainAddress>
    suspend fun getCities(): Result<List<DomainCity>>
    suspend fun getAreasByCityName(cityName: String): Result<List<DomainArea>>
    suspend fun getAddressSuggestions(address: String, withDetails: Boolean): Result<List<DomainAddress>>
    fun getPredictionsList(address: String, withDetails: Boolean): Single<List<DomainAddress>>
    /**
     * Read-only and nullable; the interface does not say when it is filled.
     */
    val location: DomainLocation?
    fun getArea(city: String): Single<ApiError>
    suspend fun getAddressListSuspend(): List<DomainAddress>

    /**
     * Overload of getAddressList without a shop id; callers choose between them by argument count.
     */
    fun getAddressList(): Single<List<DomainAddress>>
}
