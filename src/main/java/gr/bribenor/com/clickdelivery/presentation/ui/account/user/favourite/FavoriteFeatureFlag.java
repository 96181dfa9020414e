/*
 * Feature switch for favourites; provide() always returns true, so the feature is always on.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite;

public final class FavoriteFeatureFlag {
    private FavoriteFeatureFlag() {}
    public static boolean provide() {
        return true;
    }
}
