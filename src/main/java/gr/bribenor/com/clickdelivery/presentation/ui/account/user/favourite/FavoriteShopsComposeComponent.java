/*
 * Injection entry point that the generated component implements for FavoriteShopsComposeFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite;

public interface FavoriteShopsComposeComponent {
    void injectFavoriteShopsComposeFragment(final FavoriteShopsComposeFragment fragment);
}
