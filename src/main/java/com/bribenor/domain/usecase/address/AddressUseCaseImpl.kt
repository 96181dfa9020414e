/*
 * Offers address operations over AddressRepository in two styles: RxJava Single methods that
 * unwrap or pass on ApiError responses, and suspend methods returning Result. The user's location
 * is read from DeliveryCache on each use and sent as latitude and longitude, or as nulls. Areas
 * are found by loading the whole city list and searching it locally. sortAddresses stores its list
 * in the cache under ADDRESSES, and updateSessionAddress only edits that stored list, so it has no
 * effect until a list has been sorted.
 */
package com.bribenor.domain.usecase.address

import android.location.Location
import app.domain.result.ApiError
import app.location2.DomainLocation
import city.DomainCity
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.repository.AddressRepository
import io.reactivex.rxjava3.core.Single

class AddressUseCaseImpl(
    private val addressRepository: AddressRepository,
    private val memoryCache: DeliveryCache
) : AddressUseCase {
    /**
     * Read from the cache on every access, so a location cached later is picked up at once; a
     * cached value of another type makes the cast throw.
     */
    override val location: DomainLocation?
        get() = memoryCache.get(DeliveryCache.CacheKey.LOCATION) as DomainLocation?

    override fun getAddressList(): Single<List<DomainAddress>>
        {
            // Reads the location once so lat and lon come from one snapshot; with nothing cached
            // both are null and the repository gets no position.
            val loc = location
            val lat = loc?.lat
            val lon = loc?.long
            return addressRepository.getAddressList(lat, lon).map {
                // A response with null data becomes an empty list instead of an error.
                val output = (it.data as List<DomainAddress>?) ?: listOf()
                output
            }
        }

    override fun getCityList(): Single<List<DomainCity>>
        {
            return addressRepository.getCities().map {
                val output = it.data as List<DomainCity>? ?: listOf()
                output
            }
        }

    /**
     * Unlike the parameterless overload, this sends no location, only the shop id, which may be
     * null.
     */
    override fun getAddressList(shopId: Long?): Single<List<DomainAddress>> {
        return addressRepository.getAddressList(shopId).map {
            (it.data as List<DomainAddress>?) ?: listOf()
        }
    }

    override suspend fun getAddressListSuspend(): List<DomainAddress> {
        val loc = location
        val lat = loc?.lat
        val lon = loc?.long
        return addressRepository.getAddressListSuspend(lat, lon)
    }

    override suspend fun getAddressListByShopId(shopId: Long?, withLocation: Boolean): Result<List<DomainAddress>> {
        // With withLocation false the coordinates are null even when a location is cached.
        val loc: DomainLocation? = if (withLocation) location else null
        return addressRepository.getAddressListByShopId(
            shopId,
            loc?.lat,
            loc?.long
        )
    }

    override fun getAreaList(cityName: String): Single<List<DomainArea>> {
        // An empty name returns an empty list at once, with no repository call.
        if (cityName.isEmpty()) return Single.just(arrayListOf())

        // Each call fetches the full city list; names match ignoring case and the first match
        // wins, so "paris" finds a city named "Paris", while an unknown city yields an empty list.
        return getCityList().map { cityList ->
            cityList.firstOrNull {
                it.name.equals(cityName, ignoreCase = true)
            }?.areas ?: arrayListOf()
        }
    }

    override suspend fun getAreasByCityName(cityName: String): Result<List<DomainArea>> {
        if (cityName.isEmpty()) return Result.success(emptyList())
        // Uses getCities, which reads regions, not the getCityList source used by getAreaList; a
        // failure is passed on with its original exception.
        val citiesResult = getCities()
        return if (citiesResult.isSuccess) {
            val areas = citiesResult.getOrThrow()
                .firstOrNull { it.name.equals(cityName, ignoreCase = true) }
                ?.areas ?: emptyList()
            Result.success(areas)
        } else {
            Result.failure(citiesResult.exceptionOrNull()!!)
        }
    }

    override fun getArea(slug: String): Single<ApiError> {
        return addressRepository.getCities().map(AreaBySlugMapper(slug))
    }

    override fun getAddressById(id: Long?): Single<ApiError> {
        // A null id and a null Single from the repository both give the same coded error.
        if (id == null) return Single.just(ApiError.ApiCodedError("error_empty_id"))
        return addressRepository.getAddressById(id)
            ?: Single.just(ApiError.ApiCodedError("error_empty_id"))
    }

    override fun getAddressFromLocation(latLng: DomainLocation): Single<ApiError> {
        return addressRepository.getAddressFromLatLon(latLng.lat, latLng.long)
    }

    override fun updateAddress(address: DomainAddress, save: Boolean): Single<ApiError> {
        return if (save) {
            addressRepository.saveAddress(address)
        } else {
            addressRepository.cleanAddress(address)
        }
    }

    override suspend fun saveAddress(address: DomainAddress, save: Boolean): Result<DomainAddress> {
        return if (save) addressRepository.saveAddressSuspend(address)
        else addressRepository.cleanAddressSuspend(address)
    }

    override fun getPredictionsList(
        address: String,
        useLocation: Boolean
    ): Single<List<DomainAddress>> {
        val loc: DomainLocation? = if (useLocation) location else null
        return addressRepository.getAddressPredictionsList(
            address,
            loc?.lat,
            loc?.long
        ).map(PredictionsMapper)
    }

    override suspend fun getCities(): Result<List<DomainCity>> = addressRepository.getRegions()

    override suspend fun deleteAddressById(id: Long): Result<Unit> =
        addressRepository.deleteAddressById(id)

    override fun getAddressFromString(address: String): Single<ApiError> {
        // Searches without location bias and keeps only the first prediction, or a coded error
        // when there is none.
        return getPredictionsList(address, false).map(FirstAddressMapper)
    }

    override fun deleteAddress(id: Long): Single<ApiError> {
        return addressRepository.deleteAddress(id)
    }

    // Sorts by distance to the cached location when known, otherwise default address first,
    // and caches the sorted list.
    override fun sortAddresses(addresses: List<DomainAddress>): List<DomainAddress> {
        val list: List<DomainAddress>
        memoryCache.let {
            val loc = location
            list = if (loc == null) {
                addresses.sortedWith(DefaultAddressComparator())
            } else {
                // An android Location is built so DistanceComparator can measure with distanceTo.
                val location = Location("current")
                location.latitude = loc.lat
                location.longitude = loc.long
                addresses.sortedWith(DistanceComparator(location))
            }
            // The stored list replaces any earlier one and is what updateSessionAddress later
            // edits.
            memoryCache.set(DeliveryCache.CacheKey.ADDRESSES, list)
        }
        return list
    }

    override fun updateSessionAddress(address: DomainAddress) {
        address?.let {
            memoryCache.let {
                val list = memoryCache.get(DeliveryCache.CacheKey.ADDRESSES) as List<DomainAddress>?
                list?.let {
                    // Matches on id and replaces only the first hit; an address absent from the
                    // cached list leaves the cache unchanged.
                    val index = it.indexOfFirst { addr -> addr.id == address.id }
                    if (index != -1) {
                        // The cached list is copied, changed and stored back as a new read-only
                        // list rather than edited in place.
                        val resultList = list.toMutableList().apply {
                            this[index] = address
                        }.toList()
                        memoryCache.set(DeliveryCache.CacheKey.ADDRESSES, resultList)
                    }
                }
            }
        }
    }

    override suspend fun getAddressSuggestions(query: String, useLocation: Boolean): Result<List<DomainAddress>> {
        val loc = if (useLocation) location else null
        return addressRepository.getAddressSuggestions(query, loc?.lat, loc?.long)
    }

    override suspend fun resolveAddressFromLocation(latLng: DomainLocation): Result<DomainAddress> {
        return addressRepository.resolveAddressFromLocation(latLng.lat, latLng.long)
    }

    override suspend fun resolveAddress(query: String): Result<DomainAddress> {
        // Looks up without location bias; a successful but empty result becomes a failure with
        // NoSuchElementException.
        val result = getAddressSuggestions(query, false)
        return if (result.isSuccess) {
            runCatching {
                result.getOrThrow().firstOrNull() ?: throw NoSuchElementException("Address not found")
            }
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}
