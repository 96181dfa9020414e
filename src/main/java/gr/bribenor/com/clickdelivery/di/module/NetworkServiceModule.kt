/*
 * Creates the Retrofit client and turns it into one implementation per API interface.
 * provideRetrofit comes first, and every other function takes that Retrofit and calls create with
 * a single interface class. Retrofit.create returns a proxy that turns each annotated interface
 * method into an HTTP call using that Retrofit's base URL, converters and client, so all services
 * built from the same instance share that setup. No function here caches its result; each call
 * builds a new proxy.
 */
package gr.bribenor.com.clickdelivery.di.module

import api.AddressService
import api.AdjustThirdPartySharingApi
import api.AuthService2
import api.ComponentService
import api.DownloadFileService
import api.GeneralService
import api.LauncherService
import api.LoyaltyService
import api.NotificationService
import api.OrderRatingApi
import api.OrderService
import api.PaymentService
import api.ProductService
import api.RestaurantDiscoveryApi
import api.ShopApi
import api.ShopCatalogApi
import api.UserAccountApi
import network.RetrofitProvider
import retrofit2.Retrofit
import network.NetworkOrderService
import network.NetworkJalnetecService as NetworkPinataService
import network.NetworkPrivacyService
import network.NetworkRestaurantService
import routing.RouteService

object NetworkServiceModule {

    /**
     * All client configuration comes from RetrofitProvider.createRetrofit; a differently built
     * Retrofit passed to the functions below changes every service made from it.
     */
    fun provideRetrofit(): Retrofit = RetrofitProvider.createRetrofit()

    /**
     * Retrofit.create throws IllegalArgumentException if the class is not an interface, so each
     * type passed here must be a Retrofit service interface.
     */
    fun provideNetworkAddressService(retrofit: Retrofit): AddressService {
        return retrofit.create(AddressService::class.java)
    }

    fun provideAuthenticationService(retrofit: Retrofit): AuthService2 {
        return retrofit.create(AuthService2::class.java)
    }

    fun provideDownloadFileService(retrofit: Retrofit): DownloadFileService {
        return retrofit.create(DownloadFileService::class.java)
    }

    fun provideComponentService(retrofit: Retrofit): ComponentService {
        return retrofit.create(ComponentService::class.java)
    }

    fun provideLauncherService(retrofit: Retrofit): LauncherService {
        return retrofit.create(LauncherService::class.java)
    }

    fun provideConfigurationService(retrofit: Retrofit): GeneralService {
        return retrofit.create(GeneralService::class.java)
    }

    fun provideNotificationService(retrofit: Retrofit): NotificationService {
        return retrofit.create(NotificationService::class.java)
    }

    fun provideNetworkOrderService(retrofit: Retrofit): NetworkOrderService {
        return retrofit.create(NetworkOrderService::class.java)
    }

    fun provideNetworkPaymentService(retrofit: Retrofit): PaymentService {
        return retrofit.create(PaymentService::class.java)
    }

    /**
     * NetworkPinataService is an import alias of network.NetworkJalnetecService, so this returns a
     * proxy for that interface despite the differing names.
     */
    fun provideNetworkJalnetecService(retrofit: Retrofit): NetworkPinataService {
        return retrofit.create(NetworkPinataService::class.java)
    }

    fun provideNetworkPrivacyService(retrofit: Retrofit): NetworkPrivacyService {
        return retrofit.create(NetworkPrivacyService::class.java)
    }

    fun provideNetworkRestaurantService(retrofit: Retrofit): NetworkRestaurantService {
        return retrofit.create(NetworkRestaurantService::class.java)
    }

    fun provideNetworkUserService(retrofit: Retrofit): UserAccountApi {
        return retrofit.create(UserAccountApi::class.java)
    }

    fun provideProductService(retrofit: Retrofit): ProductService {
        return retrofit.create(ProductService::class.java)
    }

    fun provideLoyaltyService(retrofit: Retrofit): LoyaltyService {
        return retrofit.create(LoyaltyService::class.java)
    }

    fun provideRatingsService(retrofit: Retrofit): OrderRatingApi {
        return retrofit.create(OrderRatingApi::class.java)
    }

    fun provideShopProfileService(retrofit: Retrofit): ShopApi {
        return retrofit.create(ShopApi::class.java)
    }

    fun provideSearchService(retrofit: Retrofit): RestaurantDiscoveryApi {
        return retrofit.create(RestaurantDiscoveryApi::class.java)
    }

    fun provideShopListService(retrofit: Retrofit): ShopCatalogApi {
        return retrofit.create(ShopCatalogApi::class.java)
    }

    /**
     * This OrderService from the api package is a separate interface from NetworkOrderService
     * above; both are created from the same Retrofit.
     */
    fun provideOrderServiceNew(retrofit: Retrofit): OrderService {
        return retrofit.create(OrderService::class.java)
    }

    fun provideAdjustService(retrofit: Retrofit): AdjustThirdPartySharingApi {
        return retrofit.create(AdjustThirdPartySharingApi::class.java)
    }

    /**
     * RouteService comes from the routing package rather than api or network, but it is built the
     * same way and shares the same client.
     */
    fun provideRouteService(retrofit: Retrofit): RouteService {
        return retrofit.create(RouteService::class.java)
    }

}
