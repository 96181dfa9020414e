/*
 * Declares storage for per-shop recent searches: a Single read by shop id, a blocking insert of a
 * whole entity, and a blocking overwrite of the term list.
 */
package com.bribenor.data.database.dao;

import search.RecentSearchesEntity;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface ShopSearchDao {
    Single<RecentSearchesEntity> getRecentSearchesByShopId(long shopId);

    void updateSearchTermsForShopId(long shopId, List<String> searchTerms);

    void insertNewRecentSearch(RecentSearchesEntity search);
}
