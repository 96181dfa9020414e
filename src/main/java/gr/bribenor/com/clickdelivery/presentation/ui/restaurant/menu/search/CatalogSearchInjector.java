/*
 * Declares the component hook that performs field injection on a CatalogSearchFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search;

public interface CatalogSearchInjector {
    void injectCatalogSearchFragment(CatalogSearchFragment fragment);
}
