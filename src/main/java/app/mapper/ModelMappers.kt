/*
 * Converts recent-search data between layers: a stored recent-searches entity becomes a domain
 * value, API search terms and vendors become domain terms and vendors, and those domain types
 * convert back into the API types. Each conversion copies fields one to one under the same names,
 * with no filtering or defaults.
 */
package app.mapper

import app.search.items.DomainGlobalRecentSearchesTerm as GlobalRecentSearchesTerm
import app.search.items.DomainGlobalRecentSearchesVendor as GlobalRecentSearchesVendor
import app.search.items.DomainRecentSearches as RecentSearches
import search.RecentSearchesEntity
import search.ApiSearchTerm
import search.ApiVendor

/**
 * Arguments are positional, so they must stay in the order of the RecentSearches constructor.
 */
fun RecentSearchesEntity.toDomainModel() =
	RecentSearches(
		shopId,
		searchTerms
	)

fun List<ApiSearchTerm>.toDomainTermModel() = this.map {
	GlobalRecentSearchesTerm(
		termName = it.termName,
		verticalType = it.verticalType,
		description = it.description,
		timestamp = it.timestamp
	)
}

fun List<ApiVendor>.toDomainVendorModel() = this.map {
	GlobalRecentSearchesVendor(
		shopId = it.shopId,
		shopName = it.shopName,
		logo = it.logo,
		latitude = it.latitude,
		longitude = it.longitude,
		timestamp = it.timestamp
	)
}

/**
 * All four fields are copied both ways, so a term converted to ApiSearchTerm and back has the same
 * values.
 */
fun GlobalRecentSearchesTerm.toEntity() =
	ApiSearchTerm(
		termName = termName,
		verticalType = verticalType,
		description = description,
		timestamp = timestamp
	)

fun ApiSearchTerm.toDomainModel() =
	GlobalRecentSearchesTerm(
		termName = termName,
		verticalType = verticalType,
		description = description,
		timestamp = timestamp
	)

fun GlobalRecentSearchesVendor.toEntity() =
	ApiVendor(
		shopId = shopId,
		shopName = shopName,
		logo = logo,
		latitude = latitude,
		longitude = longitude,
		timestamp = timestamp
	)

fun ApiVendor.toDomainModel() =
	GlobalRecentSearchesVendor(
		shopId = shopId,
		shopName = shopName,
		logo = logo,
		latitude = latitude,
		longitude = longitude,
		timestamp = timestamp
	)
