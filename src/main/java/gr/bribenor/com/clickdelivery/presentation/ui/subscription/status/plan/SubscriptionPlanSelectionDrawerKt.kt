/*
 * Renders a drawer in which the user picks one of the subscription plans held by
 * SubscriptionStatusViewModel, sees an optional coupon and proceeds. The drawer reads uiState for
 * its title, subtitle, plans, footer, coupon code and button text. Plan taps and the proceed tap
 * go back to the view model, which answers through its one-shot uiEvent stream. That stream is
 * collected while the drawer is in composition and is turned into local loading and error flags or
 * passed on to the caller's callbacks. Each plan row is drawn by the private Plan card, whose
 * colours and radio state follow its PlanData.isSelected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import subscription.SubscriptionInfo
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.badge.BadgeState
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.Badge
import gr.bribenor.com.clickdelivery.compose.composable.Coupon
import gr.bribenor.com.clickdelivery.compose.composable.CustomDrawer
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.LoadingDialog
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * Draws one plan as a card. A tap anywhere on the card, or on its radio button, calls
 * onPlanSelected with the same PlanData. The card keeps no selection of its own: a change only
 * shows once a recomposition delivers a PlanData with an updated isSelected.
 */
@Composable
private fun Plan(
    planData: SubscriptionStatusViewModel.PlanData,
    onPlanSelected: (SubscriptionStatusViewModel.PlanData) -> Unit,
    modifier: Modifier = Modifier
) {
    // A selected card gets a secondaryContainer background and a primary border; an unselected
    // card gets surface and outline.
    val backgroundColor = if (planData.isSelected) {
        MaterialTheme.colorScheme.secondaryContainer
    } else {
        MaterialTheme.colorScheme.surface
    }

    val borderColor = if (planData.isSelected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.outline
    }

    // Modifier order matters here: clip comes before background and border so that both follow the
    // small shape's corners, and padding comes last so it sits inside the bordered, clickable
    // area.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.small)
            .background(backgroundColor)
            .border(Dimens.divider, borderColor, MaterialTheme.shapes.small)
            .singleClick(throttleDurationMillis = 0L, useRipple = false, onClick = { onPlanSelected(planData) })
            .padding(Dimens.Spacing.medium)
    ) {
        // All refs are created up front so that constraints can point at siblings declared later,
        // for example the label ending at badgeRef or the old price aligning with periodRef.
        val (labelRef, priceRef, priceWithoutDiscountRef, periodRef, descriptionRef, badgeRef, radioRef) = createRefs()

        Text(
            text = planData.label,
            modifier = Modifier.constrainAs(labelRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(badgeRef.start)
                // A zero bias keeps the label at the start of the span between the parent start
                // and the badge instead of centring it.
                horizontalBias = 0f
            },
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium,
        )

        // Copying the property to a local lets the null check smart-cast it to a non-null String
        // for BadgeState.
        val badgeLabel = planData.badgeLabel
        if (badgeLabel != null) {
            // The badge colours are the reverse of the card's: selected gives a primary fill with
            // surface text, unselected gives a secondaryContainer fill with primary text.
            val badgeBackgroundColor = if (planData.isSelected) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.secondaryContainer
            }
            val badgeTextColor = if (planData.isSelected) {
                MaterialTheme.colorScheme.surface
            } else {
                MaterialTheme.colorScheme.primary
            }
            Badge(
                BadgeState.Dynamic(badgeBackgroundColor, badgeTextColor, badgeLabel, null),
                modifier = Modifier
                    .padding(start = Dimens.Spacing.small)
                    .constrainAs(badgeRef) {
                        // Linking both top and bottom to the label centres the badge vertically on
                        // the label, right after its end.
                        start.linkTo(labelRef.end)
                        top.linkTo(labelRef.top)
                        bottom.linkTo(labelRef.bottom)
                    },
            )
        }

        // The price starts under the label, at the label's start edge.
        Text(
            text = planData.price,
            modifier = Modifier
                .padding(top = Dimens.Spacing.small)
                .constrainAs(priceRef) {
                    top.linkTo(labelRef.bottom)
                    start.linkTo(labelRef.start)
                },
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
        )

        // Price, struck-through old price and period read left to right, each starting at the
        // previous one's end. The old price shares its bottom edge with the period, so its smaller
        // labelMedium text sits level with the bold period text.
        Text(
            text = planData.priceWithoutDiscount,
            modifier = Modifier
                .padding(top = Dimens.Spacing.small)
                .constrainAs(priceWithoutDiscountRef) {
                    start.linkTo(priceRef.end)
                    bottom.linkTo(periodRef.bottom)
                },
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium.copy(textDecoration = TextDecoration.LineThrough),
        )

        Text(
            text = planData.period,
            modifier = Modifier
                .padding(top = Dimens.Spacing.small)
                .constrainAs(periodRef) {
                    top.linkTo(labelRef.bottom)
                    start.linkTo(priceWithoutDiscountRef.end)
                },
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
        )

        // The description is optional. fillToConstraints stretches it from the price's start to
        // the radio button's start, so a long text is ellipsized before it reaches the radio.
        val description = planData.description
        if (description != null) {
            Text(
                text = description,
                modifier = Modifier
                    .padding(top = Dimens.Spacing.small)
                    .constrainAs(descriptionRef) {
                        top.linkTo(priceRef.bottom)
                        start.linkTo(priceRef.start)
                        end.linkTo(radioRef.start)
                        width = Dimension.fillToConstraints
                    },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Drop the minimum touch target so the radio button lines up with the card content
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            // The radio button is pinned to the card's end and centred vertically over the whole
            // card by linking both its top and bottom to the parent.
            RadioButton(
                selected = planData.isSelected,
                onClick = { onPlanSelected(planData) },
                modifier = Modifier.constrainAs(radioRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
            )
        }
    }
}


/**
 * Preview of the drawer in dark theme with no-op callbacks; the view model comes from the default
 * viewModel() argument.
 */
@Composable
@Preview
private fun SubscriptionCancelConfirmPreview() {
    AppTheme(darkTheme = true) {
        SubscriptionPlanSelectionDrawer(
            onPaymentMethodButtonClicked = { },
            onDismissRequest = { },
            onSubscriptionCreated = { },
            onOpenScaWebViewFragment = { },
            onHtmlLinkClicked = { },
            onCouponClicked = { },
        )
    }
}

/**
 * Drawer for choosing a plan. onDismissRequest receives whether a non-blank coupon code is
 * present, and onCouponClicked receives the same check. All other outcomes arrive as view model
 * events and are mapped onto the remaining callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionPlanSelectionDrawer(
    onPaymentMethodButtonClicked: () -> Unit,
    onDismissRequest: (couponApplied: Boolean) -> Unit,
    onSubscriptionCreated: (subscriptionInfo: SubscriptionInfo) -> Unit,
    onOpenScaWebViewFragment: (url: String) -> Unit,
    onHtmlLinkClicked: (url: String?) -> Unit,
    onCouponClicked: (isCheckForSuccess: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SubscriptionStatusViewModel = viewModel(),
) {
    // Loading and error visibility are local remembered flags rather than part of uiState, so they
    // start false again whenever the drawer re-enters composition.
    val loading = remember { mutableStateOf(false) }
    if (loading.value) {
        LoadingDialog(
            modifier = Modifier.width(Dimens.Loading.width),
            onDismiss = { loading.value = false }
        )
    }
    // An Error event only ever sets this to true. Closing the ErrorDrawer clears it, so repeated
    // errors while the drawer is open change nothing.
    val errorDrawer = remember { mutableStateOf(false) }
    if (errorDrawer.value) {
        ErrorDrawer(
            onDismissRequest = { errorDrawer.value = false },
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.subscription_error_title),
        )
    }

    // With Unit as the key, collection starts once when the drawer enters composition and is
    // cancelled when it leaves. The callbacks used inside are therefore the ones captured at that
    // first composition.
    LaunchedEffect(Unit) {
        // The mapping is one to one, with two special cases: a SubscriptionCreated event whose
        // info is null is dropped, and Loading sets the spinner flag to the event's value.
        viewModel.uiEvent.collect { event ->
            when (event) {
                is SubscriptionStatusViewModel.UiEvent.Loading -> loading.value = event.value
                SubscriptionStatusViewModel.UiEvent.Error -> errorDrawer.value = true
                is SubscriptionStatusViewModel.UiEvent.SubscriptionCreated -> event.info?.let(onSubscriptionCreated)
                is SubscriptionStatusViewModel.UiEvent.OpenScaWebViewFragment -> onOpenScaWebViewFragment(event.url)
                is SubscriptionStatusViewModel.UiEvent.HtmlLinkClicked -> onHtmlLinkClicked(event.url)
                SubscriptionStatusViewModel.UiEvent.StartPaymentMethodSelection -> onPaymentMethodButtonClicked()
                // A Dismiss sent by the view model always reports couponApplied as false, unlike a
                // dismissal by the user below.
                SubscriptionStatusViewModel.UiEvent.Dismiss -> onDismissRequest(false)
            }
        }
    }

    // The state is collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the drawer.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // A user dismissal reports whether a coupon is present: a code of "SAVE10" gives true, while
    // null or "  " gives false.
    CustomDrawer(
        modifier = modifier,
        onDismissRequest = { onDismissRequest(uiState.couponCode.isNullOrBlank().not()) },
    ) {
        // Items appear in a fixed order: title, optional subtitle, one card per plan, optional
        // footer, then the coupon and the proceed button.
        LazyColumn (
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.Spacing.verticalLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item {
                Text(
                    modifier = Modifier.padding(
                        start = Dimens.Spacing.horizontalMedium,
                        end = Dimens.Spacing.horizontalMedium,
                        bottom = Dimens.Spacing.extraSmall,
                    ),
                    text = uiState.title,
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
                )
            }
            // The subtitle is shown only when it is non-null and non-empty, and it is parsed as
            // HTML. No link listener is passed here, so links in it never reach onHtmlLinkClicked.
            uiState.subtitle?.takeIf { it.isNotEmpty() }?.let { subtitle ->
                item {
                    Text(
                        modifier = Modifier.padding(
                            start = Dimens.Spacing.horizontalMedium,
                            end = Dimens.Spacing.horizontalMedium,
                            bottom = Dimens.Spacing.medium,
                        ),
                        text = AnnotatedString.fromHtml(subtitle),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }

            // Items are keyed by plan id, so ids must be unique within plans, because LazyColumn
            // rejects a key that is used twice. Every plan shares the same null content type.
            items(
                count = uiState.plans.count(),
                key = { uiState.plans[it].id },
                contentType = { null }
            ) { index ->
                Plan(
                    planData = uiState.plans[index],
                    onPlanSelected = viewModel::onPlanClicked
                )
            }

            // Footer links are underlined. Tapping one passes its URL to onHtmlLinkClicked, or
            // null when the annotation is not a LinkAnnotation.Url.
            uiState.footerLabel?.takeIf { it.isNotEmpty() }?.let { footerLabel ->
                item {
                    Text(
                        modifier = Modifier.padding(
                            start = Dimens.Spacing.horizontalMedium,
                            end = Dimens.Spacing.horizontalMedium,
                            bottom = Dimens.Spacing.medium,
                        ),
                        text = AnnotatedString.fromHtml(
                            footerLabel,
                            TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)),
                            LinkInteractionListener { link -> onHtmlLinkClicked((link as? LinkAnnotation.Url)?.url) },
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            item {
                // This layout gets no width modifier, so it wraps its content. The coupon and the
                // button are centred within it, and the column centres the whole block.
                ConstraintLayout(modifier = Modifier) {
                    val (couponRef, buttonRef) = createRefs()
                    // Without a coupon code the coupon button shows its add prompt; tapping it
                    // passes whether a non-blank code is already present.
                    Box(
                        modifier = Modifier
                            .constrainAs(couponRef) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                    ) {
                        Coupon(
                            code = uiState.couponCode.orEmpty(),
                            onClick = { onCouponClicked(uiState.couponCode.isNullOrBlank().not()) },
                        )
                    }
                    // The button proceeds through the view model, which opens the payment methods
                    // while no card is selected.
                    Button(
                        onClick = viewModel::onProceedClicked,
                        modifier = Modifier.constrainAs(buttonRef) {
                            // The button is placed below the coupon and centred between the
                            // parent's edges.
                            top.linkTo(couponRef.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    ) {
                        // The button label comes from uiState.ctaText, so it changes with the view
                        // model's state.
                        Text(text = uiState.ctaText)
                    }
                }
            }
        }
    }
}
