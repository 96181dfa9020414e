/*
 * Shows a modal bottom sheet of help options for an order and routes every user action through
 * ZenleRoViewModel. ZenleRoDrawer listens for the view model's one-off events to hide the sheet or
 * open the help center. It also turns the view model's state into DrawerContent, which draws an
 * optional cover asset above one row per option. Option taps and dismiss requests are not handled
 * here; each is sent to the view model as an intent, and the drawer acts only on the event that
 * comes back. UiOption builds each row and merges its title, description and availability into one
 * accessibility description.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.help

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bribenor.domain.model.order.help.ZenleRoInfo
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.Badge
import gr.bribenor.com.clickdelivery.compose.composable.DynamicAsset
import gr.bribenor.com.clickdelivery.compose.composable.NotificationBadge
import gr.bribenor.com.clickdelivery.compose.composable.CustomDrawer
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.media.RectImage
import gr.bribenor.com.clickdelivery.utils.toPx
import ui.theme.AppTheme
import ui.theme.Dimens.LargeIconDimens
import ui.theme.Dimens.SpacingDimens
import theme.shapes
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZenleRoDrawer(
    onDismissRequest: () -> Unit,
    openHelpCenter: (Long, String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ZenleRoViewModel = viewModel(),
) {
    // The sheet opens straight to full height, with no half-open stop.
    val drawerState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so the collection starts once when the drawer enters composition and survives
    // recompositions. It is cancelled when the drawer leaves composition, and events sent after
    // that are not handled.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is ZenleRoViewModel.UiEvent.DismissFlow -> {
                    // The sheet is hidden first so the caller is notified only once it is gone
                    coroutineScope.launch {
                        // hide() suspends until the hide animation ends, so it runs in a separate
                        // coroutine and the collector can keep receiving events meanwhile.
                        drawerState.hide()
                        onDismissRequest()
                    }
                }

                is ZenleRoViewModel.UiEvent.OpenHelpCenter -> {
                    // The sheet stays shown; only the order id and mode from the event go to the
                    // caller.
                    openHelpCenter(event.orderId, event.mode)
                }
            }
        }
    }
    // This state is collected only while the lifecycle is at least STARTED.
    val data by viewModel.uiState.collectAsStateWithLifecycle()
    CustomDrawer(
        modifier = modifier,
        sheetState = drawerState,
        onDismissRequest = { viewModel.processIntent(ZenleRoDismissClicked.INSTANCE) },
    ) {
        // When data.data is null, DrawerContent draws an empty column.
        DrawerContent(
            data = data.data,
            onOptionClick = { option -> viewModel.processIntent(OptionClicked(option)) },
        )
    }
}

@Composable
private fun DrawerContent(
    data: ZenleRoViewModel.ZenleRoData?,
    onOptionClick: (ZenleRoViewModel.UiOption) -> Unit = {},
) {
    val backgroundColor = MaterialTheme.colorScheme.surfaceContainer
    // Reading the cover asset into a local value lets the null check below smart-cast it.
    val coverAsset = data?.coverAsset
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(backgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        if (coverAsset != null) {
            DynamicAsset(
                asset = coverAsset,
                modifier = Modifier.padding(top = SpacingDimens.verticalMedium)
                    .fillMaxWidth(),
                ContentScale.FillBounds,
                null,
            )
        }

        // If data or its options are null, no rows are drawn; otherwise rows follow the list
        // order.
        data?.options?.forEach { helpOption ->
            UiOption(
                option = helpOption,
                onClick = { onOptionClick(helpOption) },
            )
        }
    }
}

/**
 * Sample data with two enabled options and no icons or cover, drawn in the dark theme. Only the
 * first option has a floating title ("5"), so only its icon gets a badge.
 */
@Composable
private fun DrawerContentPreview() {
    val data = ZenleRoViewModel.ZenleRoData(
        coverAsset = null,
        options = listOf(
            ZenleRoViewModel.UiOption(
                title = "Επικοινώνησε με τον διανομέα",
                description = "Πάτησε εδώ για απευθείας συνομιλία μέσω chat.",
                icon = null,
                titleFloating = "5",
                isEnabled = true,
                type = ZenleRoInfo.HelpOption.HelpOptionType.RIDER_CHAT,
            ),
            ZenleRoViewModel.UiOption(
                title = "Βρες πληροφορίες για την παραγγελία",
                description = "Ξεκίνα από εδώ για να δεις τις επιλογές σου.",
                icon = null,
                isEnabled = true,
                type = ZenleRoInfo.HelpOption.HelpOptionType.HELP_CENTER,
            ),
        ),
    )
    AppTheme(
        darkTheme = true,
        content = { DrawerContent(data = data) },
    )
}

@Composable
private fun UiOption(
    option: ZenleRoViewModel.UiOption,
    onClick: () -> Unit,
) {
    val iconSize = LargeIconDimens.iconSize
    // The description is built as title, then ".", then description: title "A" with description
    // "B" gives "A.B". When there is no description, the title alone is used. A disabled option
    // ignores its description and gets the localized not-available text after the dot instead.
    val contentDescription = if (option.isEnabled) {
        option.description?.let { "${option.title}${"."}$it" } ?: option.title
    } else {
        "${option.title}${"."}${stringResource(StringResourceIds.not_available)}"
    }
    // Modifier order matters here. The bottom padding comes before the clip and background, so the
    // gap stays outside the rounded card. The click comes after the clip, so its ripple is clipped
    // to the card. The inner padding comes after the click, so the whole card is tappable.
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(bottom = SpacingDimens.verticalSmall)
            .clip(shapes.medium)
            .background(MaterialTheme.colorScheme.surface)
            .singleClick(
                enabled = option.isEnabled,
                onClick = { onClick() },
            )
            .padding(
                horizontal = SpacingDimens.horizontalMedium,
                vertical = SpacingDimens.verticalLarge,
            )
            .clearAndSetSemantics {
                this.contentDescription = contentDescription
                // Disabled rows get no button role, matching the click handler, which is also
                // disabled for them.
                if (option.isEnabled) {
                    this.role = Role.Button
                }
            },
    ) {
        Box(
            modifier = Modifier.size(iconSize),
        ) {
            RectImage(
                url = option.icon,
                width = iconSize.toPx(),
                height = iconSize.toPx(),
                modifier = Modifier.size(iconSize),
            )

            // The floating title is drawn as a badge over the bottom-end corner of the icon.
            option.titleFloating?.let { floatingTitle ->
                NotificationBadge(
                    title = floatingTitle,
                    modifier = Modifier.align(Alignment.BottomEnd),
                )
            }
        }
        Column(
            modifier = Modifier.padding(start = SpacingDimens.horizontalMedium),
        ) {
            Text(
                text = option.title,
                color = if (option.isEnabled) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.outlineVariant
                },
                style = MaterialTheme.typography.bodyLarge,
            )

            if (option.description != null) {
                Text(
                    text = option.description,
                    modifier = Modifier.padding(top = SpacingDimens.verticalExtraSmall),
                    color = if (option.isEnabled) {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    } else {
                        MaterialTheme.colorScheme.outlineVariant
                    },
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The optional badge goes below the title and description.
            option.badge?.let { badge ->
                Badge(
                    badgeType = badge,
                    modifier = Modifier.padding(top = SpacingDimens.verticalExtraSmall),
                )
            }
        }
    }
}
