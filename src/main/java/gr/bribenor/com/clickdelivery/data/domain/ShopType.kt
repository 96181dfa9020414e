package gr.bribenor.com.clickdelivery.data.domain

/**
 * The kind of shop a list or banner opens (categories or catalog), stored by constant name.
 * Written from its callers (BannerModel, ProductModel, the search fragments).
 */
enum class ShopType {
    CATEGORIES,
    CATALOG
}
