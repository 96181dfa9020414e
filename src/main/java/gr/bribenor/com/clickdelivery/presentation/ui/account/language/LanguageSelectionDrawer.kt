/*
 * Presents a bottom-sheet drawer where the user picks a language from a list of FilterUiModel rows
 * under a header. The top-level drawer wraps the list content in FullScreenDrawer and passes the
 * selection callback down to each row unchanged. A row counts as selected when its id equals
 * selectedLanguage. The header shows an optional globe animation above the title and description.
 * Closing through the top bar first animates the sheet out, then reports the dismissal.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.language

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.FullScreenDrawer
import gr.bribenor.com.clickdelivery.compose.composable.FullscreenDrawerDefaultTopBar
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import kotlinx.coroutines.launch
import model.FilterUiModel
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * The composable holds no selected state of its own: the caller supplies selectedLanguage and must
 * update it from onLanguageSelected for the highlight to move.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageSelectionDrawer(
    languages: List<FilterUiModel>,
    selectedLanguage: String,
    animateGlobe: Boolean,
    onDismissRequest: () -> Unit = {},
    onLanguageSelected: (String) -> Unit = {}
) {
    // With partial expansion skipped, the sheet has only expanded and hidden positions, so hide()
    // moves it straight from fully open to gone.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A composition-bound scope is needed because sheetState.hide() is a suspend function;
    // coroutines launched here are cancelled if the drawer leaves composition.
    val drawerScope = rememberCoroutineScope()
    // onDismissRequest is given to FullScreenDrawer directly and is also called from the close
    // button. The button path differs only in waiting for the hide animation first.
    FullScreenDrawer(
        sheetState = sheetState,
        scrimColor = Color.Transparent,
        onDismissRequest = onDismissRequest,
        topBar = {
            FullscreenDrawerDefaultTopBar(title = "", showCloseButton = true) {
                // Hide the sheet with its animation before notifying the dismissal
                drawerScope.launch {
                    sheetState.hide()
                    // This runs only after hide() returns; if the scope is cancelled
                    // mid-animation, the callback is not reached.
                    onDismissRequest()
                }
            }
        },
        content = {
            LanguageSelectionDrawerContent(
                languages = languages,
                onLanguageSelected = onLanguageSelected,
                selectedLanguage = selectedLanguage,
                animateGlobe = animateGlobe
            )
        },
    )
}

/**
 * Builds one lazy list: a single header item, then one row per entry in languages. Selection is
 * matched on id, not value. For example, selectedLanguage "id_en" highlights the English row even
 * though that row's value is "en-US". If no id matches, no row is highlighted.
 */
@Composable
fun LanguageSelectionDrawerContent(
    modifier: Modifier = Modifier,
    languages: List<FilterUiModel>,
    onLanguageSelected: (String) -> Unit = {},
    selectedLanguage: String,
    animateGlobe: Boolean,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // The header is an item inside the LazyColumn rather than a fixed element above it, so it
        // scrolls away with the rows.
        item {
            LanguageSelectionDrawerTitle(animateGlobe)
        }
        // Each row's key comes from the model's hashCode, so Compose can keep track of a row's
        // state when the list changes.
        items(languages, key = { it.hashCode() }) { language ->
            LanguageItem(
                languageUiModel = language,
                selected = language.id == selectedLanguage,
                onLanguageSelected = onLanguageSelected,
                modifier = modifier
                    .fillMaxSize()
                    .padding(Dimens.SpacingDimens.medium)
            )
        }
    }
}

/**
 * Lays out, top to bottom: the optional globe animation, the localized title and the localized
 * description, all centred horizontally.
 */
@Composable
fun LanguageSelectionDrawerTitle(animateGlobe: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.RadioDimens.lottieTopPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When animateGlobe is false, the animation is left out entirely rather than reserving its
        // height, so the header becomes shorter.
        if (animateGlobe) {
            DynamicLottie(
                resource = DrawableResources.language_change_globe,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.RadioDimens.lottieHeight)
            )
        }

        // This spacer is always present, so the title keeps the same gap below either the
        // animation or the top padding.
        Spacer(modifier = Modifier.height(Dimens.SpacingDimens.medium))

        Text(
            text = stringResource(StringResourceIds.choose_language_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.RadioDimens.titleHorizontalPadding),

            style = MaterialTheme.typography.titleLarge.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold
            ),
        )

        Spacer(modifier = Modifier.height(Dimens.SpacingDimens.extraSmall))

        Text(
            text = stringResource(StringResourceIds.choose_language_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.RadioDimens.titleHorizontalPadding),

            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        )
    }
}

/**
 * Dark-theme preview with three sample languages and the globe shown. Passing "id_en" marks
 * English as selected because matching uses ids.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun LanguageSelectionDrawerContentPreview() {
    val languages = listOf(
        FilterUiModel(
            id = "id_fr",
            title = "Français",
            value = "fr-FR",
            iconRes = DrawableResources.fr,
            anchorRes = ""
        ),
        FilterUiModel(
            id = "id_en",
            title = "English",
            value = "en-US",
            iconRes = DrawableResources.us3,
            anchorRes = ""
        ),
        FilterUiModel(
            id = "id_ar",
            title = "العربية",
            value = "ar-SA",
            iconRes = DrawableResources.sa,
            anchorRes = ""
        )
    )
    AppTheme(darkTheme = true) {
        LanguageSelectionDrawerContent(
            languages = languages,
            selectedLanguage = "id_en",
            animateGlobe = true
        )
    }
}

/**
 * Uses the same sample data as the preview above and differs only in turning the globe animation
 * off.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun LanguageSelectionDrawerContentLimitedResourcesPreview() {
    val languages = listOf(
        FilterUiModel(
            id = "id_fr",
            title = "Français",
            value = "fr-FR",
            iconRes = DrawableResources.fr,
            anchorRes = ""
        ),
        FilterUiModel(
            id = "id_en",
            title = "English",
            value = "en-US",
            iconRes = DrawableResources.us3,
            anchorRes = ""
        ),
        FilterUiModel(
            id = "id_ar",
            title = "العربية",
            value = "ar-SA",
            iconRes = DrawableResources.sa,
            anchorRes = ""
        )
    )
    AppTheme(darkTheme = true) {
        LanguageSelectionDrawerContent(
            languages = languages,
            selectedLanguage = "id_en",
            animateGlobe = false
        )
    }
}

/**
 * Previews the header alone with the globe animation.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun LanguageSelectionDrawerHeaderPreview() {
    AppTheme(darkTheme = true) {
        LanguageSelectionDrawerTitle(
            animateGlobe = true,
        )
    }
}

/**
 * Previews the header alone without the animation, showing the spacer directly under the top
 * padding.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun LanguageSelectionDrawerHeaderLimitedResourcesPreview() {
    AppTheme(darkTheme = true) {
        LanguageSelectionDrawerTitle(
            animateGlobe = false,
        )
    }
}
