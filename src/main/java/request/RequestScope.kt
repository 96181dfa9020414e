package request

/**
 * How much of a catalog the server returns for a catalog request ("scope"); the value is sent
 * as is. Written from its callers (CatalogApiRequestData, toCatalogRequest, ShopPresenter).
 */
enum class RequestScope(val value: String) {
    TREE("tree")
}
