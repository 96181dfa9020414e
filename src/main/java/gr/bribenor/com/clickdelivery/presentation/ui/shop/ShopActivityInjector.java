/*
 * Lets the component inject dependencies into a ShopActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop;

public interface ShopActivityInjector {
    void injectShopActivity(ShopActivity shopActivity);
}
