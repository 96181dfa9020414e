package app.api.model

import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.product.ApiImages

/**
 * One "items" entry of the discovery search answer (app.api.model2.ApiSearchResults): a product
 * that matched the term, naming its shop by restaurant_id. Missing from the tree; written from its
 * user, remotemapper.SearchResultsMapper (DomainItemSearchResultItem's fields), with only the
 * fields it reads. JSON keys GUESSED: item_code, title, description, price and restaurant_id as
 * the older search item (data.model.search.SearchRestaurantItemsResult.SearchItem), images,
 * calculated_price and show_discount as OfferSearchResult, tracking_product_id as ApiProduct;
 * "id" and "terms" have no counterpart anywhere. A key that does not match leaves its field null.
 */
data class ItemSearchResult(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("terms")
    val terms: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("item_code")
    val itemCode: String? = null,
    @SerializedName("price")
    val price: Double? = null,
    @SerializedName("restaurant_id")
    val shopId: Long? = null,
    @SerializedName("images")
    val images: ApiImages? = null,
    @SerializedName("calculated_price")
    val minimumPrice: String? = null,
    @SerializedName("tracking_product_id")
    val trackingProductId: String? = null,
    @SerializedName("show_discount")
    val showDiscount: Boolean? = null
)
