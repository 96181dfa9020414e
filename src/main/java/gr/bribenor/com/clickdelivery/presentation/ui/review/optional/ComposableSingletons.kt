/*
 * Keeps ready-made composable lambdas that draw the optional review screen and its parts with
 * sample data. Each lambda is built once when the object is initialized and the same instance is
 * returned on every access.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object ComposableSingletons {

    /**
     * Wraps the screen content in a full-width column aligned to the top start, filled with four
     * dummy rating likes and with buttons shown.
     */
    val lambda1621684523: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OptionalReviewScreenContent(
                modifier = Modifier.fillMaxWidth(),
                state = OptionalReviewViewModel.UiState(createDummyComposeOrderRatingLikes(4)),
                listState = rememberLazyListState(),
                displayButtons = true
            )
        }
    }

    /**
     * Same layout as the lambda above, but with eleven dummy rating likes.
     */
    val lambda1746160594: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OptionalReviewScreenContent(
                modifier = Modifier.fillMaxWidth(),
                state = OptionalReviewViewModel.UiState(createDummyComposeOrderRatingLikes(11)),
                listState = rememberLazyListState(),
                displayButtons = true
            )
        }
    }

    /**
     * Its receiver is LazyItemScope, so it can run only as an item of a lazy list.
     */
    val lambda796735842: @Composable LazyItemScope.() -> Unit = {
        Header()
    }

    /**
     * Both callbacks only print, so toggling changes no state.
     */
    val lambdaNeg516106285: @Composable () -> Unit = {
        OptionalReviewItem(
            title = "Γεύση",
            subtitle = "Πως ήταν η γεύση των προϊόντων που παρήγγειλες;",
            onThumbsUp = { println("Thumbs up toggled") },
            onThumbsDown = { println("Thumbs down toggled") },
            displayButtons = true,
            isLiked = true,
            0
        )
    }

    /**
     * Shows the item with no subtitle, buttons hidden and not liked.
     */
    val lambdaNeg311038950: @Composable () -> Unit = {
        OptionalReviewItem(
            title = "Εμφάνιση",
            subtitle = null,
            onThumbsUp = { println("Thumbs up toggled") },
            onThumbsDown = { println("Thumbs down toggled") },
            displayButtons = false,
            isLiked = false,
            1
        )
    }
}
