package app.data.popular

import app.api.ApiResponse

/**
 * Written from its caller (missing from the tree): the answer of ShopCatalogApi.getPopularItems. No caller
 * reads more than the common response fields.
 */
class PopularItemsResponse : ApiResponse()
