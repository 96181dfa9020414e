package gr.bribenor.com.clickdelivery.data.domain

/**
 * The kind of shop a list or banner opens (categories or catalog), stored by constant name and
 * matched by value against a shop's vertical view (ApiShopInfoModel, CATEGORIES when none
 * matches). Written from its callers (BannerModel, ProductModel, ApiShopInfoModel, the search
 * fragments); the values follow the constant names. The identifier is the tag a shop's tag list
 * carries for that kind (UserOrder, JalnetecOffer); its strings are a guess, the same as the values.
 */
enum class ShopType(val value: String, val identifier: String) {
    CATEGORIES("categories", "categories"),
    CATALOG("catalog", "catalog")
}
