/*
 * Names the caching modes a repository can use, from no caching through memory to database
 * storage, with a separate database-synced mode.
 */
package com.bribenor.domain.repository;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CacheStrategy {
    NO_CACHE,
    MEMORY,
    DATABASE,
    DATABASE_SYNCED;

    private static final EnumEntries<CacheStrategy> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CacheStrategy> getEntries() {
        return $ENTRIES;
    }
}
