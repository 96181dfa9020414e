package addon.api

import app.shop.CategoryItem

/**
 * A catalog entry as the API sends it (ApiProduct or ApiOffer, told apart by CatalogDeserializer).
 * Written from its subclasses and callers.
 */
abstract class ApiEntity {
    abstract fun toDomainModel(): CategoryItem?
}
