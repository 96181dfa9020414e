package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list;

/**
 * Refers to the view model class by a class-name string.
 */
public final class AddressListViewModelKeeper {
    /**
     * Typed reference naming the same class as the string below.
     */
    static AddressListViewModel keepFieldType;
    /**
     * Make the class holding the view model accessible via a String.
     */
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.j1";
}
