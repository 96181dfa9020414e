package com.bribenor.data.database.dao;

import api.request.ApiSearchRequest;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Recent searches are read and updated by shop id, not by request.
 */
public interface ShopSearchDao {
    Single<ApiSearchRequest> getRecentSearchesByShopId(long shopId);

    void updateSearchTermsForShopId(long shopId, List<String> searchTerms);

    void insertNewRecentSearch(ApiSearchRequest search);
}
