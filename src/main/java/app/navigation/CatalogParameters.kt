/*
 * Carries the values a catalog screen is opened with; of these, only categorySlug can be
 * reassigned after construction.
 */
package app.navigation

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum

data class CatalogParameters(
    val body: String,
    val title: String?,
    val shopId: Long?,
    val slug: String?,
    val view: DomainShopInfoViewEnum?,
    var categorySlug: String? = null,
)
