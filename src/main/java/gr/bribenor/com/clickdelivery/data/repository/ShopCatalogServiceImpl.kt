package gr.bribenor.com.clickdelivery.data.repository

import app.api.model2.ApiSponsoredInfoResponse
import app.domain.catalog.CatalogModel
import app.scheduler.SchedulerProvider
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import io.reactivex.rxjava3.core.Single
import network.NetworkRestaurantService
import request.CatalogApiRequestData
import request.RestaurantApiRequestData
import service.ShopCatalogService
import shop3.ShopListResponse

/**
 * ShopCatalogService over NetworkRestaurantService (AppRepositoryModule.provideRestaurantRepository).
 * Missing from the tree; written from the interface and its caller ShopUseCaseImpl. Every call runs
 * on the io scheduler and delivers on the ui scheduler; the shop info is mapped by ShopInfoResponse.toDomainModel and the catalog by
 * ApiCatalogModel.toDomainModel. A response without a shop or a menu fails the Single.
 */
class ShopCatalogServiceImpl(
    private val service: NetworkRestaurantService,
    private val schedulerProvider: SchedulerProvider
) : ShopCatalogService {

    /**
     * name is the stored catalog body, if any: generateRequest uses it as the base of the request.
     */
    override fun loadShopCatalog(data: CatalogApiRequestData, name: String?): Single<CatalogModel> =
        service.getShopCatalog(data.generateRequest(name))
            .subscribeOn(schedulerProvider.io())
            .map { response ->
                (response.data?.menu ?: throw IllegalStateException("no menu"))
                    .toDomainModel(false, response.data?.meta?.joker, response.data?.meta?.businessDiscounts == true)
            }
            .observeOn(schedulerProvider.ui())

    override fun getChainShops(data: Long?, data2: String?): Single<ShopListResponse> =
        service.getChainShops(data, data2)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

    override fun getSponsoredInfo(data: Long?): Single<ApiSponsoredInfoResponse> =
        service.getSponsoredInfo(data)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

    override fun getShopInfo(data: RestaurantApiRequestData): Single<DomainShopInfo> =
        service.getShopInfo(data.restaurantId, data.slug, data.latitude, data.longitude, data.businessSlug)
            .subscribeOn(schedulerProvider.io())
            .map { response -> response.toDomainModel() ?: throw IllegalStateException("no shop") }
            .observeOn(schedulerProvider.ui())
}
