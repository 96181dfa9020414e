/*
 * Contract the generated component must implement so the sheet's inject() can hand it the sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec;

public interface JalnetecShopListInjector {
    void injectJalnetecShopListBottomSheet(JalnetecShopListBottomSheet sheet);
}
