/*
 * Shows a settings screen as a scrolling list with a title header, one row per setting and an
 * optional footer text. The list's scroll position drives the top bar: the same LazyListState is
 * read in SettingsList and handed down to Content's LazyColumn, so the toolbar title appears only
 * after the in-list header has started to scroll away.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.badge.SettingComposeModel as SettingItem
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountMenuItem
import ui.theme.Dimens

@Composable
fun SettingsList(
    title: String,
    items: List<SettingItem>,
    listState: LazyListState,
    onBackPressed: () -> Unit,
    onItemSelected: (UserAccountMenuItem) -> Unit,
    modifier: Modifier = Modifier,
    footer: String? = null
) {

    // True once the list has moved away from its very top.
    val scroll = remember {
        // derivedStateOf makes readers recompose only when this boolean flips, not on every pixel
        // of scroll; for example, index 0 with offset 12 gives true, and index 0 with offset 0
        // gives false.
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
        }
    }
    val isScrolled by scroll

    // The Scaffold's padding is passed to Content so the list starts below the top bar instead of
    // underneath it.
    Scaffold(
        modifier = modifier,
        topBar = {
            StaticToolbar(
                title = title,
                isVisible = isScrolled,
                onBackClick = onBackPressed
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground
    ) { paddingValues ->

        Content(
            modifier = Modifier.padding(paddingValues),
            items = items,
            title = title,
            footer = footer,
            listState = listState,
            onItemSelected = onItemSelected,
        )

    }
}

@Composable
private fun Content(
    modifier: Modifier,
    items: List<SettingItem>,
    title: String,
    footer: String?,
    listState: LazyListState,
    onItemSelected: (UserAccountMenuItem) -> Unit
) {
    LazyColumn(
        state = listState,
        modifier = modifier
    ) {
        item {
            ListHeader(
                title = title,
                modifier = Modifier
                    .padding(
                        start = Dimens.SpacingDimens.horizontalMedium,
                        top = Dimens.SpacingDimens.verticalSmall,
                        bottom = Dimens.SpacingDimens.verticalMedium
                    )
            )
        }

        // Keys come from each item's category ordinal, so every item in the list must have a
        // distinct category, because LazyColumn rejects duplicate keys.
        items(
            count = items.size,
            key = { items[it].category.ordinal }
        ) { index ->
            val setting = items[index]
            // The selection callback is passed through unchanged, so SettingsList's caller handles
            // every row click.
            SettingsItem(
                icon = setting.iconRes,
                contentDescription = null,
                title = setting.title,
                category = setting.category,
                subtitle = setting.subtitle,
                onClick = onItemSelected
            )
        }

        // This slot is always added to the list, but it draws nothing when footer is null.
        item {
            footer?.let { ListFooter(text = it) }
        }
    }
}
