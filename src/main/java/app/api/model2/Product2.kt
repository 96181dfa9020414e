package app.api.model2

import api.product.ApiProduct
import app.api.ApiResponse

/**
 * The product lookup's response (ProductService.getProduct): data parses as a single ApiProduct.
 * Written from its callers (ProductRepositoryImpl reads data and maps it with toDomainModel()),
 * in the shape of DataResponse.
 */
class Product2(
    val data: ApiProduct? = null
) : ApiResponse()
