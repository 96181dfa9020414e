/*
 * Top-level composable lambdas. One is a tooltip that shows the delivery indicator text. The other
 * three are previews of AddressDetailsScreenContent. The previews differ only in the form values
 * and the two booleans they pass, and each builds fresh default errors and map config.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import address.AddressDetailsErrors
import address.AddressDetailsForm

import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.Tooltip
import gr.bribenor.com.clickdelivery.data.model.MapConfig

import ui.theme.Dimens

internal val deliveryIndicatorTooltip: @Composable () -> Unit = {
    Tooltip {
        // The padding sits inside Tooltip, so it spaces the text from the tooltip's own edges
        // rather than from its surroundings.
        Text(
            text = stringResource(R.string.checkout_map_preview_delivery_indicator_text),
            modifier = Modifier.padding(
                horizontal = Dimens.Spacing.horizontalMedium,
                vertical = Dimens.Spacing.verticalSmall
            ),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

// The two trailing booleans are passed straight to the fourth and fifth parameters of AddressDetailsScreenContent.
internal val emptyFormPreview: @Composable () -> Unit = {
    AddressDetailsScreenContent(
        AddressDetailsForm(),
        AddressDetailsErrors(),
        MapConfig(),
        true,
        false
    )
}

/**
 * Puts sample text into the form's first two state values and passes the booleans as false, true,
 * the reverse of emptyFormPreview's true, false.
 */
internal val filledFormPreview: @Composable () -> Unit = {
    AddressDetailsScreenContent(
        AddressDetailsForm(mutableStateOf("Οδός Παραδείγματος"), mutableStateOf("1")),
        AddressDetailsErrors(),
        MapConfig(),
        false,
        true
    )
}

/**
 * Same empty form as emptyFormPreview, but with both booleans false.
 */
internal val defaultFormPreview: @Composable () -> Unit = {
    AddressDetailsScreenContent(
        AddressDetailsForm(),
        AddressDetailsErrors(),
        MapConfig(),
        false,
        false
    )
}
