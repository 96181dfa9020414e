/*
 * Declares the shop-screen use case: category and catalogue lookup, product and offer lookup,
 * favourites, search, shop info and profile components, jalnetec offers, sponsored info and item
 * replacement for an order. Most calls return an RxJava Single; getParentCategory and
 * getShopProfileDataModel answer synchronously, and the two replacement calls are suspend
 * functions returning a kotlin Result. A ShopProfileDataModel can be stored with
 * updateShopProfileDataModel and read back with getShopProfileDataModel, so implementations carry
 * that model between calls.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.shop

import app.domain.catalog.CategoryModel
import app.shop.CategoryItem
import app.component.LabelTextComponent
import app.codes.StatusCode
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoAddress
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.order.recent.DomainUserRecentOrder
import com.bribenor.domain.model.shopList.Filter
import app.domain.result.ApiError
import app.Action2
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import replacement.ItemsReplacement
import io.reactivex.rxjava3.core.Single
import app.navigation.CommandsContextWrapper
import replacement.ReplacedItem
import request.RestaurantApiRequestData
import app.shop.SponsoredInfo
import app.shopprofile.ShopProfileDataModel

interface ShopUseCase {

    fun getCategoryForExplore(categoryId: String): Single<CategoryModel>
    fun getCategoryModel(categoryId: String): Single<CategoryModel>
    fun getCatalogItems(categoryId: String, isPlain: Boolean): Single<Pair<List<CategoryItem>, LabelTextComponent?>>
    fun getCatalogWithSubCategories(parentCategorySlug: String, filters: List<Filter>, query: String?): Single<Pair<String, app.domain.catalog.CatalogModel>>
    /**
     * Synchronous and nullable, unlike the Single-based lookups around it, so callers must handle
     * a null result.
     */
    fun getParentCategory(categoryId: String): CategoryModel?
    fun getCategoryPath(categoryId: String, categoryList: List<CategoryModel>, hasBirthdayCategoryNavigation: Boolean): Single<List<StatusCode>>

    fun getOfferByIdCached(idOffer: Long): Single<ApiError>
    fun getProductByCode(code: String): Single<ApiError>
    fun getProductByCodeCached(code: String): Single<ApiError>
    fun checkForRecentOrdersWithinThreshold(thresholdDays: Int): Single<ApiError>
    /**
     * Each of the three filter parameters is nullable.
     */
    fun getUserOrdersForViewingShop(shopId: Long?, statusType: String?, deliveryToLaterType: Boolean?): Single<List<DomainUserOrder>>

    /**
     * Takes no shop id, so the shop it toggles must come from state the implementation already
     * holds, unlike setFavorite.
     */
    fun toggleToFavourite(): Single<Action2>
    fun setFavorite(shopId: Long, isFavorite: Boolean): Single<ApiError>

    /**
     * category_id defaults to null and can be omitted by callers.
     */
    fun loadSearchResults(offer: String, shopId: Long, category_id: String? = null): Single<ApiError>
    fun loadAutocompleteResults(offer: String, shopId: Long): Single<ApiError>

    fun getChainShops(): Single<List<DomainShopInfoAddress>>
    fun getShopInfo(restaurantApiRequestData: RestaurantApiRequestData): Single<DomainShopInfo>
    fun getShopBottomPanelDataMapModel(isLoading: Boolean, emptyAddresses: Boolean, isForCheckout: Boolean, recentOrder: DomainUserRecentOrder?): Single<CartViewState>
    fun getDeliveryTiersCostCommand(url:String):Single<CommandsContextWrapper>

    fun getShopProfileHeaderComponents(cart: Cart, slug: String?): Single<ApiError>
    fun getShopProfileBottomComponents(cart: Cart): Single<ApiError>

    fun getShop (options: ShopOptions, shouldForceShopReload: Boolean): Single<ShopProfileDataModel>
    fun updateShopProfileDataModel(shopProfileDataModel: ShopProfileDataModel?)
    /**
     * The getter may return null and the setter accepts null, so both sides must handle a missing
     * model.
     */
    fun getShopProfileDataModel(): ShopProfileDataModel?


    /**
     * Fetch jalnetec offers for a shop.
     */
    fun getJalnetecState(options: ShopOptions, forceRefresh: Boolean): Single<JalnetecUseCase.JalnetecOffersResult>

    /**
     * Get sponsored/promoted info for a shop.
     */
    fun getSponsoredInfo(shopId: Long): Single<SponsoredInfo>

    /**
     * These two must be called from a coroutine; their outcome comes back in a Result rather than
     * as a Single.
     */
    suspend fun getItemsReplacement(orderId: Long): Result<ItemsReplacement>
    suspend fun replaceItems(
        orderId: Long,
        replaced: List<ReplacedItem>,
        idsNotProceed: List<String>
    ): Result<Boolean>
}
