/*
 * Serves address and city data from a remote service, in two styles. Each Single call runs on the
 * io scheduler and turns the response into a value through handleResponse. A successful response
 * becomes ApiPayloadError holding the mapped model, and a failed one becomes ApiCodedError with
 * the response's code and message, so neither reaches the subscriber as a stream error. Most
 * suspend calls go through runSuspending on the injected dispatcher, and checkSuccess turns a
 * failed response into a thrown exception that becomes Result.failure. Only clearAddresses touches
 * the local DAO.
 */
package com.bribenor.data.repository

import address.mapper.toApiModel
import address.mapper.toDomainModel
import api.AddressService
import app.api.ApiResponse
import app.domain.result.ApiError
import city.DomainCity
import com.bribenor.data.database.dao.AddressDao
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.repository.AddressRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * AddressRepository over AddressService (AppRepositoryModule.provideAddressRepository). Missing from
 * the tree; written from the interface and its caller AddressUseCaseImpl, in the style of the other
 * repositories here: a Single call maps a successful response to an ApiPayloadError carrying the
 * domain model (a list of DomainAddress or DomainCity, or one DomainAddress) and any other response
 * to an ApiCodedError; a suspend call runs on the dispatcher and turns an exception or a failed
 * response into a failed Result. The DAO holds the stored addresses that clearAddresses removes.
 */
class AddressRepositoryImpl(
    private val service: AddressService,
    private val dispatcher: CoroutineDispatcher,
    private val addressDao: AddressDao
) : AddressRepository {

    /**
     * A successful response with null data still succeeds, carrying an empty list as its payload.
     */
    override fun getAddressList(latitude: Double?, longitude: Double?): Single<ApiError> =
        service.getAddressList(latitude, longitude)
            .subscribeOn(Schedulers.io())
            .map { handleResponse(it, it.data?.map { address -> address.toDomainModel() } ?: emptyList<DomainAddress>()) }

    override fun getAddressList(shopId: Long?): Single<ApiError> =
        service.getAddressList(shopId)
            .subscribeOn(Schedulers.io())
            .map { handleResponse(it, it.data?.map { address -> address.toDomainModel() } ?: emptyList<DomainAddress>()) }

    /**
     * Unlike the Result calls, an exception from the service propagates to the caller here. Null
     * data gives an empty list.
     */
    override suspend fun getAddressListSuspend(latitude: Double?, longitude: Double?): List<DomainAddress> =
        withContext(dispatcher) {
            service.getAddressListSuspend(latitude, longitude).data
                ?.map { it.toDomainModel() } ?: emptyList()
        }

    /**
     * checkSuccess runs before mapping, so a failed response yields a failed Result carrying its
     * message rather than an empty list.
     */
    override suspend fun getAddressListByShopId(
        shopId: Long?,
        latitude: Double?,
        longitude: Double?
    ): Result<List<DomainAddress>> = runSuspending {
        val response = service.getAddressListByShopId(shopId, latitude, longitude)
        checkSuccess(response)
        response.data?.map { it.toDomainModel() } ?: emptyList()
    }

    /**
     * mapNotNull drops every city whose mapping yields null, so the payload can be shorter than
     * the response's list.
     */
    override fun getCities(): Single<ApiError> =
        service.getCities()
            .subscribeOn(Schedulers.io())
            .map { handleResponse(it, it.data?.mapNotNull { city -> city.toDomainModel() } ?: emptyList<DomainCity>()) }

    /**
     * A successful response with null data gives ApiPayloadError(null).
     */
    override fun getAddressById(id: Long): Single<ApiError>? =
        service.getAddress(id)
            .subscribeOn(Schedulers.io())
            .map { handleResponse(it, it.data?.toDomainModel()) }

    /**
     * The first address found for the point is the payload.
     */
    override fun getAddressFromLatLon(latitude: Double, longitude: Double): Single<ApiError> =
        service.getAddressFromLatLon(latitude, longitude)
            .subscribeOn(Schedulers.io())
            .map { handleResponse(it, it.data?.addresses?.firstOrNull()?.toDomainModel()) }

    /**
     * A null address is passed on as a null API model.
     */
    override fun saveAddress(address: DomainAddress?): Single<ApiError> =
        service.saveAddress(address?.toApiModel())
            .subscribeOn(Schedulers.io())
            .map { handleResponse(it, it.data?.toDomainModel()) }

    override fun cleanAddress(address: DomainAddress): Single<ApiError> =
        service.cleanAddress(address.toApiModel())
            .subscribeOn(Schedulers.io())
            .map { handleResponse(it, it.data?.toDomainModel()) }

    /**
     * Even after a successful response, null data fails the Result with the ERROR_EMPTY_DATA
     * message.
     */
    override suspend fun saveAddressSuspend(address: DomainAddress): Result<DomainAddress> = runSuspending {
        val response = service.saveAddressSuspend(address.toApiModel())
        checkSuccess(response)
        (response.data ?: throw IllegalStateException(ApiError.ERROR_EMPTY_DATA)).toDomainModel()
    }

    override suspend fun cleanAddressSuspend(address: DomainAddress): Result<DomainAddress> = runSuspending {
        val response = service.cleanAddressSuspend(address.toApiModel())
        checkSuccess(response)
        (response.data ?: throw IllegalStateException(ApiError.ERROR_EMPTY_DATA)).toDomainModel()
    }

    override fun getAddressPredictionsList(address: String, latitude: Double?, longitude: Double?): Single<ApiError> =
        service.getAddressPredictionsList(address, latitude, longitude)
            .subscribeOn(Schedulers.io())
            .map { handleResponse(it, it.data?.addresses?.map { prediction -> prediction.toDomainModel() } ?: emptyList<DomainAddress>()) }

    override suspend fun getRegions(): Result<List<DomainCity>> = runSuspending {
        val response = service.getRegions()
        checkSuccess(response)
        response.data?.mapNotNull { it.toDomainModel() } ?: emptyList()
    }

    override suspend fun deleteAddressById(id: Long): Result<Unit> = runSuspending {
        // The Result succeeds with Unit only when the response reports success.
        checkSuccess(service.deleteAddressById(id))
    }

    /**
     * On success the payload is always null, since the response carries nothing the caller uses.
     */
    override fun deleteAddress(id: Long): Single<ApiError> =
        service.deleteAddress(id)
            .subscribeOn(Schedulers.io())
            .map { handleResponse(it, null) }

    override suspend fun getAddressSuggestions(
        query: String,
        latitude: Double?,
        longitude: Double?
    ): Result<List<DomainAddress>> = runSuspending {
        val response = service.getAddressPredictions(query, latitude, longitude)
        checkSuccess(response)
        response.data?.addresses?.map { it.toDomainModel() } ?: emptyList()
    }

    /**
     * A point with no address fails the Result.
     */
    override suspend fun resolveAddressFromLocation(latitude: Double, longitude: Double): Result<DomainAddress> =
        runSuspending {
            val response = service.resolveAddressFromLocation(latitude, longitude)
            checkSuccess(response)
            (response.data?.addresses?.firstOrNull() ?: throw IllegalStateException(ApiError.ERROR_EMPTY_DATA))
                .toDomainModel()
        }

    /**
     * The DAO call runs on the dispatcher. Its exceptions are not wrapped and reach the caller.
     */
    override suspend fun clearAddresses() {
        withContext(dispatcher) { addressDao.deleteAllAddresses() }
    }

    /**
     * Every Single call funnels through here, so errors arrive as an ApiError value in onSuccess,
     * not through onError.
     */
    private fun handleResponse(response: ApiResponse, payload: Any?): ApiError =
        if (response.isSuccess) ApiError.ApiPayloadError(payload)
        else ApiError.ApiCodedError(response.errorCode, response.message)

    /**
     * The exception's message is the response message, or the error code when the message is null.
     */
    private fun checkSuccess(response: ApiResponse) {
        if (!response.isSuccess) throw IllegalStateException(response.message ?: response.errorCode)
    }

    /**
     * Catches any Exception the block throws, whether from the service call, checkSuccess or an
     * empty-data check. For example, a response with isSuccess false and message "x" yields
     * failure(IllegalStateException("x")).
     */
    private suspend fun <T> runSuspending(block: suspend () -> T): Result<T> = withContext(dispatcher) {
        try {
            Result.success(block())
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }
}
