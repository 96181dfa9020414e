/*
 * Shows a full-screen drawer where the user picks cancellation reasons, optionally adds a comment
 * and confirms cancelling a subscription. State flows one way: CancelSubmitViewModel exposes
 * uiState, which drives the list, the checkboxes, the comment fields and the button colour, and
 * the drawer sends each user action back to it as a call. One-off outcomes (loading, success and
 * error) arrive on a separate uiEvent stream and are turned into local dialog flags or the
 * onSubscriptionCanceled callback. A preview renders the shared preview content inside the app
 * theme.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.CommentTextField
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.FullScreenDrawer
import gr.bribenor.com.clickdelivery.compose.composable.FullscreenDrawerDefaultTopBar
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing
import gr.bribenor.com.clickdelivery.compose.composable.LoadingDialog
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * The parent decides what happens on dismiss and after a successful cancellation. The view model
 * defaults to the one scoped to the current ViewModelStoreOwner, so recompositions and the event
 * collector share one instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionCancelSubmitDrawer(onSubscriptionCanceled: () -> Unit, onDismissRequest: () -> Unit, modifier: Modifier = Modifier, viewModel: CancelSubmitViewModel = viewModel<CancelSubmitViewModel>()) {
    // These dialog flags are plain remembered state owned by this composable, not by the view
    // model, so they reset if the drawer leaves composition.
    var showLoadingDialog by remember { mutableStateOf(value = false) }
    var showErrorDialog by remember { mutableStateOf(value = false) }

    if (showLoadingDialog) {
        // The trailing callback only clears the local flag, and the next Loading event can raise
        // it again.
        LoadingDialog(modifier = Modifier.width(Dimens.ProgressDimens.width)) {
            showLoadingDialog = false
        }
    }

    if (showErrorDialog) {
        ErrorDrawer(modifier = Modifier.fillMaxWidth(), onDismissRequest = {
            showErrorDialog = false
        })
    }

    // The Unit key starts the collector once per entry into composition and never restarts it on
    // recomposition. Events emitted while it is not collecting are handled only as far as the view
    // model's stream allows.
    LaunchedEffect(key1 = Unit) {
        viewModel.uiEvent.collect { uiEvent ->
            when (uiEvent) {
                is CancelSubmitViewModel.UiEvent.Loading -> {
                    // A Loading event carries its own boolean, so the same event type both opens
                    // and closes the loading dialog.
                    showLoadingDialog = uiEvent.value
                }
                is CancelSubmitViewModel.UiEvent.SubscriptionCancelled -> {
                    onSubscriptionCanceled()
                }
                // Error is matched as a single object rather than with is, and it only opens the
                // error drawer without touching uiState.
                CancelSubmitViewModel.UiEvent.Error -> {
                    showErrorDialog = true
                }
            }
        }
    }

    // Collection pauses while the lifecycle is below STARTED and resumes with the latest state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Skipping the partial state makes the sheet open straight to full height.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    FullScreenDrawer(modifier = modifier, state = state, onClose = onDismissRequest, content = {
        FullscreenDrawerDefaultTopBar(title = "", onClose = onDismissRequest)
    }, drawerContent = {
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.SpacingDimens.verticalLarge), horizontalAlignment = Alignment.CenterHorizontally) {
            // These fixed items come before the reasons and don't depend on uiState.
            item(content = SubscriptionCancelSubmitComposables.lottieItem)
            item(content = SubscriptionCancelSubmitComposables.titleItem)
            item(content = SubscriptionCancelSubmitComposables.subtitleItem)
            // Each reason's key ties its checkbox, comment field and animation state to that
            // reason across list changes, and LazyColumn rejects duplicate keys.
            items(uiState.cancellationReasons, key = { it.key }) { cancellationReason ->
                Row(modifier = Modifier
                    .padding(vertical = Dimens.SpacingDimens.medium)
                    .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Drops the minimum touch target so the checkbox sits close to its label
                    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                        // The colours start from the Material defaults and only the checkmark and
                        // unchecked border are overridden.
                        val checkboxColors = CheckboxDefaults.colors().copy(checkedCheckmarkColor = MaterialTheme.colorScheme.secondary, uncheckedBorderColor = MaterialTheme.colorScheme.surfaceContainerLowest)
                        Checkbox(
                            checked = cancellationReason.isChecked,
                            onCheckedChange = { viewModel.onCheckedChange(cancellationReason) },
                            modifier = Modifier.padding(horizontal = Dimens.SpacingDimens.medium),
                            colors = checkboxColors
                        )
                    }
                    // Tapping the label calls the same onCheckedChange as the checkbox, so either
                    // one toggles the reason through the view model.
                    Text(text = cancellationReason.title, modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = Dimens.SpacingDimens.medium)
                        .singleClick { viewModel.onCheckedChange(cancellationReason) }, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.onSurface)
                }
                // The divider and the comment field swap places, so a reason shows its divider
                // only while its comment field is hidden.
                if (!cancellationReason.showComments)
                    Divider(modifier = Modifier.padding(horizontal = Dimens.SpacingDimens.medium))
                // showComments comes from the view model, so the field expands or collapses
                // whenever a state update changes that flag.
                AnimatedVisibility(visible = cancellationReason.showComments, enter = expandVertically(), exit = shrinkVertically()) {
                    // Each edit is forwarded to the view model, which holds the comment text.
                    CommentTextField(
                        hint = stringResource(id = StringResourceIds.subscription_cancel_submit_comments_hint),
                        modifier = Modifier
                            .height(Dimens.CommentDimens.commentsHeight)
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(id = ClickDeliveryDimens.spacing_16)),
                        onValueChanged = {
                            viewModel.onCommentTextChange(it)
                        }
                    )
                }
            }
            // isFormValid only picks the button colour, and the click always calls
            // onConfirmClicked, leaving any validity check to the view model.
            item {
                MainButton(
                    stringResource(id = StringResourceIds.subscription_cancel_submit_cta),
                    { viewModel.onConfirmClicked() },
                    Modifier.padding(top = Dimens.SpacingDimens.verticalLarge),
                    ItemSpacing.SPACING_WITHOUT_BORDER,
                    if (uiState.isFormValid) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceContainer,
                )
            }
        }
    })
}

/**
 * Renders the shared preview content instead of the drawer itself, so no view model is created in
 * the preview.
 */
@Preview
@Composable
private fun SubscriptionCancelSubmitDrawerPreview() {
    AppTheme(true) {
        SubscriptionCancelSubmitComposables.previewContent()
    }
}
