/*
 * Declares Rx Single calls that load a shop catalog, the shops of a chain, sponsored info and shop
 * info. Each call emits one result or an error, and loadShopCatalog's name argument defaults to
 * null.
 */
package service

import app.api.model2.ApiSponsoredInfoResponse
import app.domain.catalog.CatalogModel
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import io.reactivex.rxjava3.core.Single
import request.CatalogApiRequestData
import request.RestaurantApiRequestData
import shop3.ShopListResponse

interface ShopCatalogService {

    fun loadShopCatalog(
        data: CatalogApiRequestData,
        name: String? = null
    ): Single<CatalogModel>

    fun getChainShops(
        data: Long?,
        data2: String?
    ): Single<ShopListResponse>

    fun getSponsoredInfo(
        data: Long?
    ): Single<ApiSponsoredInfoResponse>

    fun getShopInfo(
        data: RestaurantApiRequestData
    ): Single<DomainShopInfo>

}
