/*
 * Draws a titled, single-choice list for picking an address label, with five rows: PERSONAL, HOME,
 * WORK, FRIEND and VERY_FRIENDLY. AddressTypes holds no state. It marks the row whose label equals
 * `selected` and passes every tap to `onSelect`. The caller must store the new label and recompose
 * with it, or the marked row never changes. Each private AddressType row draws a radio, a one-line
 * label and an icon, and reports its own label when tapped.
 */
package app.address.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * Draws one selectable row. It never changes its own `selected` state. The row click and the radio
 * click both call `onClick` with this row's `label`, so either tap reports the same value. If no
 * arguments are given, the row shows the "other" text and location icon for PERSONAL, unselected,
 * with a no-op handler.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun AddressType (
    modifier: Modifier = Modifier,
    text: String = stringResource(id = R.string.address_label_other),
    iconId: Painter = painterResource(id = R.drawable.ic_location),
    label: DomainAddress.Label = DomainAddress.Label.PERSONAL,
    selected: Boolean = false,
    onClick: (DomainAddress.Label) -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .padding( vertical = Dimens.Spacing.verticalMedium )
                // the whole row is announced as one radio button
                .semantics(mergeDescendants = false) {
                    // The role and selected flag come from the `selected` parameter, so
                    // accessibility services read the same state the radio shows.
                    role = Role.RadioButton
                    this.selected = selected
                }
                .singleClick(useRipple = false) {
                    onClick.invoke(label)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Setting the minimum interactive size to zero stops the RadioButton from padding
            // itself out to the Material minimum touch target. Its height then stays at its own
            // size, and the row's vertical padding sets the spacing.
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
                RadioButton(
                    selected = selected,
                    onClick = { onClick.invoke(label) },
                    // the row already carries the radio semantics
                    modifier = Modifier.semantics { invisibleToUser() },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.secondary,
                        unselectedColor = MaterialTheme.colorScheme.surfaceVariant
                    )
                )
            }
            // `weight(1f)` makes the text take all width the radio and icon leave, which keeps the
            // icon at the end. A long label is cut to one line with an ellipsis instead of
            // wrapping.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .padding( horizontal = Dimens.Spacing.horizontalMedium ),
                color = MaterialTheme.colorScheme.outline,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
            // The null content description makes the icon decorative. The text beside it names the
            // label.
            Icon(
                painter = iconId,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onTertiaryContainer
            )
        }
        // The divider is inset from the start by the same horizontal spacing as the text, so it
        // begins under the label, not under the radio.
        Divider(modifier = Modifier.padding(start = Dimens.Spacing.horizontalMedium))
    }
}

/**
 * Sets each row's `selected` by equality with the `selected` argument, so exactly one row is
 * marked. For example, with `selected = HOME` only the second row is true. A tap on WORK calls
 * `onSelect(WORK)`, but HOME stays marked until the caller passes WORK back in.
 */
@Composable
fun AddressTypes(
    selected: DomainAddress.Label,
    modifier: Modifier = Modifier,
    onSelect: (DomainAddress.Label) -> Unit = {}

) {
    Column( modifier = modifier.background(MaterialTheme.colorScheme.surfaceContainerHigh) ) {

        Text(
            text = stringResource(id = R.string.address_type),
            color = MaterialTheme.colorScheme.onTertiaryContainer,
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = Dimens.TextSize.large,
                fontWeight = FontWeight.Bold
            )
        )

        // `selectableGroup` lets accessibility services treat the five rows as one group of
        // mutually exclusive choices. The first row, PERSONAL, uses the "other" string and
        // location icon.
        Column(
            modifier = Modifier
                .padding( top = Dimens.Spacing.verticalExtraSmall )
                .selectableGroup()
        ) {
            // region: label icons
            AddressType(
                text = stringResource(id = R.string.address_label_other),
                iconId = painterResource(id = R.drawable.ic_location),
                label = DomainAddress.Label.PERSONAL,
                selected = selected == DomainAddress.Label.PERSONAL,
                onClick = onSelect
            )
            // Every row gets `onSelect` directly, so the value reported is the `label` given here,
            // not the text shown.
            AddressType(
                text = stringResource(id = R.string.address_label_home),
                iconId = painterResource(id = R.drawable.ic_home),
                label = DomainAddress.Label.HOME,
                selected = selected == DomainAddress.Label.HOME,
                onClick = onSelect
            )
            AddressType(
                text = stringResource(id = R.string.address_label_work),
                iconId = painterResource(id = R.drawable.ic_work),
                label = DomainAddress.Label.WORK,
                selected = selected == DomainAddress.Label.WORK,
                onClick = onSelect
            )
            AddressType(
                text = stringResource(id = R.string.address_label_friendly_place),
                iconId = painterResource(id = R.drawable.ic_address_friendly),
                label = DomainAddress.Label.FRIEND,
                selected = selected == DomainAddress.Label.FRIEND,
                onClick = onSelect
            )
            // VERY_FRIENDLY is the last row, and its heart icon is the only icon not shared with
            // another row.
            AddressType(
                text = stringResource(id = R.string.address_label_very_friendly_place),
                iconId = painterResource(id = R.drawable.ic_heart),
                label = DomainAddress.Label.VERY_FRIENDLY,
                selected = selected == DomainAddress.Label.VERY_FRIENDLY,
                onClick = onSelect
            )
            // endregion
        }
    }
}

@Preview
@Composable
private fun AddressTypesPreview() {
    // The preview renders the dark theme with PERSONAL selected and the default no-op `onSelect`,
    // so taps in the preview change nothing.
    AppTheme(
        darkTheme = true
    ) {
        AddressTypes(selected = DomainAddress.Label.PERSONAL)
    }
}
