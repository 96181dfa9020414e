/*
 * Declares the method the component uses to inject the drawer bottom sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet;

public interface ComponentListDrawerBottomSheetComponent {
    void injectComponentListDrawerBottomSheet(ComponentListDrawerBottomSheet bottomSheet);
}
