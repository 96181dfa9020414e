package network;

/**
 * The shop catalog's Retrofit service, created by NetworkServiceModule and handed to
 * ShopCatalogServiceImpl by AppRepositoryModule. Missing from the tree, and so is
 * ShopCatalogServiceImpl, its only caller: it declares no member until that caller is written.
 */
public interface NetworkRestaurantService {
}
