/*
 * Adds shop 102 to the demo user's favourites, checks its name, cuisine and flag in the list, then
 * removes it and checks it is gone.
 */
package gr.bribenor.com.clickdelivery.data.backend

import app.di2.JalnetecApi
import com.bribenor.domain.usecase.shop.list.FavoriteShopsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user's favourite shops through App's FavoriteShopsUseCase (the favourites screen's calls) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FavouriteJobsTest {
    @Test
    fun aShopAddedToFavouritesIsListedUntilRemoved() = runBlocking {
        val graph = AppGraph.component() as JalnetecApi
        AppGraph.await(graph.authenticationUseCase().login("demo@example.com", "demo1234"))
        val favourites = AppGraph.provided<FavoriteShopsUseCase>("provideFavoritesUseCaseProvider")

        // getOrThrow rethrows a failed Result, so the test fails at the call that went wrong.
        favourites.addShopToFavorites(102).getOrThrow()
        assertEquals(listOf(Triple("Green Bowl", "Salads", true)),
            favourites.getFavoriteShops(0).getOrThrow().filter { it.id == 102L }.map { Triple(it.name, it.cuisineName, it.isFavorite) })

        favourites.removeShopFromFavorites(102).getOrThrow()
        // Only id 102 is checked, which leaves room for other shops the user already favours.
        assertEquals(emptyList<Long>(), favourites.getFavoriteShops(0).getOrThrow().map { it.id }.filter { it == 102L })
    }
}
