/*
 * Declares storage for recently used search terms and recently seen vendors. Term and vendor
 * writes and deletes return RxJava Completables, reads return Singles, and two operations also
 * come as Kotlin coroutine variants taking a Continuation. Vendor reads and bulk deletes are
 * scoped by a latitude and longitude pair.
 */
package com.bribenor.data.database.dao;

import kotlin.coroutines.Continuation;

import search.ApiSearchTerm;
import search.ApiVendor;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Unit;

public interface RecentTermVendorDao {
    Completable insertRecentTerm(ApiSearchTerm recentSearchTerm);

    Object insertAllRecentTerms(List<ApiSearchTerm> allRecentSearchTerms, Continuation<? super Unit> continuation);

    Single<List<ApiSearchTerm>> getAllRecentTerms();

    Completable insertRecentVendor(ApiVendor recentVendor);

    Completable deleteRecentTerm(ApiSearchTerm recentSearchTerm);

    Completable deleteRecentVendor(ApiVendor recentVendor);

    /**
     * Only vendors stored under the given latitude and longitude pair are returned, so callers
     * must pass the same coordinates they saved with.
     */
    Single<List<ApiVendor>> getAllRecentVendorsByLatLon(double lat, double lon);

    Completable deleteAllRecentVendorsByLatLon(double lat, double lon);

    /**
     * Coroutine form of the bulk vendor delete above, for callers that suspend instead of
     * subscribing to a Completable.
     */
    Object deleteAllRecentVendorsByLatLonSuspend(double lat, double lon, Continuation<? super Unit> continuation);
}
