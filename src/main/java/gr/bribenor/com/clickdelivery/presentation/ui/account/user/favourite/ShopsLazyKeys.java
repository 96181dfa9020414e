package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite;

/** Holds the view model class key so it can be looked up by name. */
public final class ShopsLazyKeys {
    static FavoritesViewModel keepFieldType;

    /**
     * This is the same string as FavoriteStateLazyKeys.lazyClassKeyName, so keep the two in step.
     */
    public static String lazyClassKeyName =
            "gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.u0";
}
