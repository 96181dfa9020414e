/*
 * Renders one cart item in the replacement flow with Jetpack Compose. ItemForReplacement wraps
 * ReplacementItem in a surface-coloured card and adds a Refund button and a Replace or Edit
 * button, each reporting the item id through a callback. ReplacementItemInReplacementMode shows
 * the same row in replacement mode, with end padding and a divider below. ReplacementItem places
 * the image, title, price, optional description, quantity chip, a note for the chosen refund or
 * replacement, and in replacement mode a Replace button, all in one ConstraintLayout. Its links
 * change with inReplacementMode and with whether a description exists. No state is kept here:
 * display text comes from ReplacementItemData getters, and each change arrives as new data from
 * the caller.
 */
@file:JvmName("ReplacementItemsKt")

package gr.bribenor.com.clickdelivery.compose.composable.item

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import gr.bribenor.com.clickdelivery.compose.composable.CompactButton
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.media.RectImage
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.utils.toPx
import cart.replacement.ReplacedItemData
import cart.replacement.ReplacementItemData
import com.bribenor.domain.model.models_from_main_project.CartItem
import cart.replacement.ReplacementSelection
import cart.replacement.ReplacementSelection.None as NoneSelection
import cart.replacement.ReplacementSelection.Refund as RefundSelection
import cart.replacement.ReplacementSelection.Item as SelectedReplacement
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 *
 * @param[data] Used for the title/Image/Price/Quantity of the item in the Replacements List.
 * @param[inReplacementMode] Whether the item is shown in replacement mode.
 * @param[modifier] Applied to the container after its background and padding.
 * @param[onRefundClicked] Triggered when the [CompactButton] labeled "Refund" is triggered.
 * @param[onEditClicked] Triggered when the second [CompactButton] is triggered while a replacement is selected.
 * @param[onReplaceClicked] Triggered when the [CompactButton] labeled "Replace" is triggered.
 */
@Composable
fun ItemForReplacement(
    data: ReplacementItemData,
    inReplacementMode: Boolean,
    modifier: Modifier = Modifier,
    onRefundClicked: (id: String) -> Unit = {},
    onEditClicked: (id: String) -> Unit = {},
    onReplaceClicked: (id: String) -> Unit = {}
) {
    // The background and padding come before the caller's modifier, so anything the caller passes,
    // such as fillMaxWidth in the previews, acts inside the coloured, padded card. The Column sets
    // no bottom padding; the button row below supplies verticalSmall at the bottom.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.medium)
            .padding(
                start = Dimens.SpacingDimens.horizontalMedium,
                top = Dimens.SpacingDimens.verticalMedium,
                end = Dimens.SpacingDimens.horizontalMedium
            ).then(modifier)

    ) {
        // The selection comes from data itself, so the note and icon under the row follow
        // data.selectedReplacement. No onItemClicked is passed, so singleClick on the row gets
        // enabled = false and only the buttons respond to taps.
        ReplacementItem(
            replacementItemData = data,
            inReplacementMode = inReplacementMode,
            selectedReplacement = data.selectedReplacement,
            onReplaceClicked = onReplaceClicked,
        )

        //Buttons
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = Dimens.SpacingDimens.verticalSmall,
                    top = Dimens.SpacingDimens.verticalMedium
                ),
            horizontalArrangement = Arrangement.spacedBy(
                Dimens.SpacingDimens.horizontalSmall,
                Alignment.CenterHorizontally
            )
        ) {
            // Every button reports data.id, so the caller learns which item a tap belongs to
            // without any other lookup.
            ReplaceItemButtons(
                replacementItemData = data,
                onReplaceClicked = onReplaceClicked,
                onRefundClicked = onRefundClicked,
                onEditClicked = onEditClicked
            )
        }
    }

}

/**
 * Draws the two action buttons side by side; the RowScope receiver is what makes weight available.
 * Each button takes weight 0.5f, so after the parent's spacedBy gap they split the remaining width
 * equally. Refund is the only button given a primary flag, true only for a Refund selection. The
 * second button reads Edit and calls onEditClicked for an Item selection, and reads Replace and
 * calls onReplaceClicked for None or Refund.
 */
@Composable
private fun RowScope.ReplaceItemButtons(
    replacementItemData: ReplacementItemData,
    onRefundClicked: (id: String) -> Unit,
    onReplaceClicked: (id: String) -> Unit,
    onEditClicked: (id: String) -> Unit
) {
    // Example: with RefundSelection this button gets primary = true; with NoneSelection or an Item
    // selection it gets primary = false.
    CompactButton(
        modifier = Modifier.weight(0.5f),
        onClick = { onRefundClicked(replacementItemData.id) },
        text = stringResource(StringResourceIds.item_replacement_refund),
        disabled = false,
        primary = replacementItemData.selectedReplacement is RefundSelection,
    )

    // An already selected replacement is edited instead of replaced again
    val onSecondButtonClicked =
        if (replacementItemData.selectedReplacement is SelectedReplacement) onEditClicked else onReplaceClicked
    // The label and the click handler both switch on SelectedReplacement and must stay in step.
    CompactButton(
        modifier = Modifier.weight(0.5f),
        onClick = { onSecondButtonClicked(replacementItemData.id) },
        text = stringResource(id = if (replacementItemData.selectedReplacement is SelectedReplacement) StringResourceIds.edit else StringResourceIds.item_replacement_replace),
        disabled = false,
    )

}

/**
 * Default state: no selection, no discount, imageUrl null, not in replacement mode, so the
 * quantity chip sits at the top end beside the title.
 */
@Preview
@Composable
private fun ItemForReplacementPreview() {
    AppTheme(true) {
        val drawableResource = null
        // Only the refund and replace callbacks are given; onEditClicked keeps its empty default.
        ItemForReplacement(
            modifier = Modifier.fillMaxWidth(),
            data = ReplacementItemData(
                id = "someId",
                title = "Item Title",
                imageUrl = drawableResource,
                price = "10.00",
                showDiscount = false,
                description = "Some Description",
                quantityLabel = "2",
            ),
            onReplaceClicked = {}, onRefundClicked = {},
            inReplacementMode = false
        )
    }
}

/**
 * Same item with Refund selected: the Refund button is primary, and the refund icon and note
 * appear under the description.
 */
@Preview
@Composable
private fun ItemForReplacementPreviewRefundSelected() {
    AppTheme(true) {
        val drawableResource = null
        ItemForReplacement(
            modifier = Modifier.fillMaxWidth(),
            data = ReplacementItemData(
                id = "someId",
                title = "Item Title",
                imageUrl = drawableResource,
                price = "10.00",
                showDiscount = false,
                description = "Some Description",
                quantityLabel = "2",
                selectedReplacement = RefundSelection
            ),
            inReplacementMode = false
        )
    }
}

/**
 * The overlong title and description test the two-line and one-line ellipsis limits. showDiscount
 * with initialPrice "14.00" tests the struck-through price after "10.00".
 */
@Preview
@Composable
private fun ItemForReplacementFullPreview() {
    AppTheme(true) {
        val drawableResource = null
        ItemForReplacement(
            modifier = Modifier.fillMaxWidth(),
            data = ReplacementItemData(
                id = "someId",
                title = "Item Titleeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee eeeeeeeeeeeeeeeeeeeeeee eeeeeeeeeeeeeeeeeeee eeeeeeeee e eeeeeeeee",
                imageUrl = drawableResource,
                price = "10.00",
                description = "Some Descriptionnnnnnnnnnnnnnnnn  w eeeeeeeeeeeeeeeeeee eeeeeeeeeeeeeeee eeeeeeeeeee",
                quantityLabel = "2",
                showDiscount = true,
                initialPrice = "14.00",
            ),
            inReplacementMode = false
        )
    }
}

/**
 * As the previous preview, but for a weightable item with quantity label "2.5" and unit "kgr", to
 * check how the quantity chip handles a longer label.
 */
@Preview
@Composable
private fun ItemForReplacementFullPreviewWeightables() {
    AppTheme(true) {
        val drawableResource = null
        ItemForReplacement(
            modifier = Modifier.fillMaxWidth(),
            data = ReplacementItemData(
                id = "someId",
                title = "Item Titleeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee eeeeeeeeeeeeeeeeeeeeeee eeeeeeeeeeeeeeeeeeee eeeeeeeee e eeeeeeeee",
                imageUrl = drawableResource,
                price = "10.00",
                description = "Some Descriptionnnnnnnnnnnnnnnnn  w eeeeeeeeeeeeeeeeeee eeeeeeeeeeeeeeee eeeeeeeeeee",
                quantity = 2,
                showDiscount = true,
                initialPrice = "14.00",
                quantityLabel = "2.5",
                metricUnit = CartItem.ProductMeasurementType.Weightable("kgr"),
            ),
            inReplacementMode = false
        )
    }
}

/**
 * Lays out one item row. Replacement mode changes three things: the title runs to the parent end
 * instead of stopping at the quantity chip, the chip moves from the top end to below the
 * description or price, and a Replace button is drawn at the end. Any selection other than None
 * adds an icon and a note, and an Item selection also adds the ReplacedItem line. The row is
 * clickable only when onItemClicked is non-null. modifier goes to the ConstraintLayout, not to the
 * outer Box.
 */
@Composable
fun ReplacementItem(
    replacementItemData: ReplacementItemData,
    inReplacementMode: Boolean,
    modifier: Modifier = Modifier,
    selectedReplacement: ReplacementSelection = NoneSelection,
    onItemClicked: ((id: String) -> Unit)? = null,
    onReplaceClicked: (id: String) -> Unit = { }
) {
    // Gap kept between the description and the Replace button. Outside replacement mode the
    // description runs to the parent end with no gap.
    val descriptionPaddingEnd = if (!inReplacementMode) 0.dp else Dimens.SpacingDimens.horizontalSmall
    // animateContentSize animates changes in height, such as when a selection adds the note and
    // ReplacedItem lines. singleClick gets enabled = false whenever onItemClicked is null.
    Box(
        Modifier
            .fillMaxWidth()
            .animateContentSize()
            .singleClick(
                enabled = onItemClicked != null,
                onClick = { onItemClicked?.invoke(replacementItemData.id) }
            )
    ) {
        // The caller's modifier is applied here, so a fixed height such as 100.dp in the previews
        // bounds this layout rather than the clickable Box.
        ConstraintLayout(modifier.fillMaxWidth()) {
            // References exist for every view that may appear; whether each one is composed and
            // constrained depends on the image, description, selection and mode branches below.
            val (imageRef, titleRef, priceRef, descriptionRef, quantityRef, buttonRef, iconRef, noteTextRef, replacedItemRef)
            = createRefs()
            // The title, and through it the price, description and note, start after this barrier,
            // to the right of the image. When getDisplayImage returns null, no image is composed
            // for imageRef.
            val imageEndBarrier = createEndBarrier(imageRef)
            replacementItemData.getDisplayImage()?.let {
                RectImage(
                    it,
                    Dimens.ReplacementDimens.replacementItemImageSize.toPx(),
                    Dimens.ReplacementDimens.replacementItemImageSize.toPx(),
                    Modifier
                        .size(Dimens.ReplacementDimens.replacementItemImageSize)
                        .constrainAs(imageRef) {
                            // The image's top follows the title's top rather than the parent's, so
                            // the picture and the first text line start level.
                            top.linkTo(titleRef.top)
                            start.linkTo(parent.start)
                        }
                        .clip(MaterialTheme.shapes.small)
                )
            }

            // The title is limited to two lines. fillToConstraints makes it take exactly the span
            // between the image barrier plus horizontalSmall and its end link, so a long title is
            // cut with an ellipsis at that end.
            Text(
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(imageEndBarrier, Dimens.SpacingDimens.horizontalSmall)
                    // In replacement mode the quantity chip is not beside the title, so the title
                    // can run to the parent end.
                    end.linkTo(if (inReplacementMode) parent.end else quantityRef.start)
                    width = Dimension.fillToConstraints
                },
                text = replacementItemData.getDisplayTitle(),
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall,
            )

            // The price sits directly under the title and starts where the title starts.
            PriceView(
                modifier = Modifier.constrainAs(priceRef) {
                    top.linkTo(titleRef.bottom)
                    start.linkTo(titleRef.start)
                    // Outside replacement mode the price has both a start and an end link.
                    // horizontalBias 0f keeps it at the start of that span instead of centring it.
                    // In replacement mode only the start link exists, so no bias is set.
                    if (!inReplacementMode) {
                        end.linkTo(quantityRef.start)
                        horizontalBias = 0f
                    }
                },
                replacementItemData = replacementItemData
            )

            // Description is composed only when displayDescription is non-null. Without it, the
            // quantity box (in replacement mode) and the note icon link to priceRef instead.
            replacementItemData.getDisplayDescription()?.let { description ->
                Text(
                    modifier = Modifier
                        .constrainAs(descriptionRef) {
                            // The description is one line from the price's start to the Replace
                            // button in replacement mode, or to the parent end otherwise, less
                            // descriptionPaddingEnd.
                            top.linkTo(priceRef.bottom)
                            start.linkTo(priceRef.start)
                            end.linkTo(
                                if (inReplacementMode) buttonRef.start else parent.end,
                                descriptionPaddingEnd
                            )
                            width = Dimension.fillToConstraints
                        },
                    text = description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            QuantityBox(
                modifier = Modifier.constrainAs(quantityRef) {
                    // These two branches must match the title and price links above. In
                    // replacement mode the quantity sits below the description (or the price when
                    // there is none) at the title's start; otherwise it sits at the top end,
                    // beside the title.
                    if (inReplacementMode) {
                        top.linkTo(
                            if (replacementItemData.getDisplayDescription() != null) descriptionRef.bottom else priceRef.bottom
                        )
                        // Starting at the title's start lines the chip up with the price and
                        // description above it.
                        start.linkTo(titleRef.start)
                    } else {
                        top.linkTo(titleRef.top)
                        // Outside replacement mode the title ends at this chip's start, so a
                        // longer quantity label narrows the title.
                        end.linkTo(parent.end)
                    }
                },
                replacementItemData = replacementItemData
            )

            // Any selection other than None adds the icon and note. Refund picks the refund
            // drawable and text; an Item selection picks the replaced-items drawable and text.
            // Example: RefundSelection gives ic_refund with item_replacement_note_refund_text.
            if (selectedReplacement !is NoneSelection) {
                // No content description is set on the icon; the note text beside it describes the
                // selection.
                Icon(
                    modifier = Modifier
                        .size(Dimens.SizeDimens.extraSmall)
                        .constrainAs(iconRef) {
                            // The icon is placed under the description, or the price when there
                            // is none, with an extraSmall gap, and starts where that view starts.
                            val hasDescription = replacementItemData.getDisplayDescription() != null
                            top.linkTo(
                                if (hasDescription) descriptionRef.bottom else priceRef.bottom,
                                Dimens.SpacingDimens.extraSmall
                            )
                            start.linkTo(if (hasDescription) descriptionRef.start else priceRef.start)
                        },
                    painter = painterResource(id = if (selectedReplacement == RefundSelection) DrawableResources.ic_refund else DrawableResources.ic_replaced_items),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface
                )

                // Linking both top and bottom to the icon centres the note vertically on it, with
                // an extraSmall gap after the icon.
                Text(
                    modifier = Modifier.constrainAs(noteTextRef) {
                        top.linkTo(iconRef.top)
                        bottom.linkTo(iconRef.bottom)
                        start.linkTo(iconRef.end, Dimens.SpacingDimens.extraSmall)
                    },
                    text = stringResource(if (selectedReplacement == RefundSelection) StringResourceIds.item_replacement_note_refund_text else StringResourceIds.item_replacement_item_replaced),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )

                // Only an Item selection carries replacedItem; the is check smart-casts
                // selectedReplacement so it can be read. The ReplacedItem line goes under the
                // icon, at the icon's start.
                if (selectedReplacement is SelectedReplacement) {
                    ReplacedItem(
                        selectedReplacement.replacedItem,
                        Modifier.constrainAs(replacedItemRef) {
                            top.linkTo(iconRef.bottom)
                            start.linkTo(iconRef.start)
                        }
                    )
                }
            }

            // The Replace button exists only in replacement mode. The description's end links to
            // buttonRef only in this mode too, so the description links to the button only when
            // the button is drawn.
            if (inReplacementMode) {
                // The accessibility label is built from a format string with the item title. It is
                // set on the button through semantics that merge its descendants, including the
                // Text child.
                val replaceDescription = stringResource(
                    StringResourceIds.accessibility_replace_with,
                    replacementItemData.title
                )
                // An item already chosen as the replacement gets a primary-coloured label and a
                // disabled button, so it can't be picked again. Otherwise the label uses
                // onSurface.
                val buttonContentColor = if (replacementItemData.isSelectedAsReplacement) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurface
                }
                // The colour copy keeps the default button colours except the container, which
                // uses surfaceVariant.
                Button(
                    onClick = { onReplaceClicked(replacementItemData.id) },
                    modifier = Modifier
                        .height(Dimens.ReplacementDimens.replacementItemButtonHeight)
                        .constrainAs(buttonRef) {
                            // With links to both the parent top and bottom, the button is centred
                            // vertically at the end of the row.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        }
                        .semantics(mergeDescendants = true) {
                            contentDescription = replaceDescription
                        },
                    enabled = !replacementItemData.isSelectedAsReplacement,
                    shape = MaterialTheme.shapes.small,
                    colors = ButtonDefaults.buttonColors()
                        .copy(containerColor = MaterialTheme.colorScheme.surfaceVariant)
                ) {
                    Text(
                        text = stringResource(StringResourceIds.item_replacement_replace),
                        color = buttonContentColor
                    )
                }
            }
        }
    }
}

/**
 * Stacks the variants outside replacement mode: with and without a description, an Item selection,
 * long text with a discount, and weightable items with no selection, Refund, and an Item
 * selection. The last three use a fixed 100.dp height.
 */
@Preview
@Composable
private fun ReplacementItemPreview() {
    AppTheme(true) {
        val drawableResource = null
        Column {
            ReplacementItem(
                replacementItemData = ReplacementItemData(
                    id = "someId",
                    title = "Item Title",
                    imageUrl = drawableResource,
                    price = "10.00",
                    showDiscount = false,
                    description = "Some Description",
                    quantityLabel = "2",
                ),
                inReplacementMode = false
            )
            Spacer(modifier = Modifier.height(Dimens.SpacingDimens.verticalMedium))
            // Without a description the quantity chip still sits at the top end, because it only
            // links below the text in replacement mode.
            ReplacementItem(
                replacementItemData = ReplacementItemData(
                    id = "someId",
                    title = "Item Title",
                    imageUrl = drawableResource,
                    price = "10.00",
                    description = null,
                    showDiscount = false,
                    quantityLabel = "2",
                ),
                inReplacementMode = false
            )
            Spacer(modifier = Modifier.height(Dimens.SpacingDimens.verticalMedium))
            // An Item selection with no description: the icon and note link below the price, and
            // ReplacedItem is drawn under the icon.
            ReplacementItem(
                replacementItemData = ReplacementItemData(
                    id = "someId",
                    title = "Item Title",
                    imageUrl = drawableResource,
                    price = "10.00",
                    description = null,
                    showDiscount = false,
                    quantityLabel = "2",
                    selectedReplacement = SelectedReplacement(
                        selectedItem = ReplacementItemData(
                            id = "456",
                            title = "Change",
                            price = "4.0",
                            description = null,
                            quantityLabel = "1.0",
                            showDiscount = false
                        ),
                        replacedItem = ReplacedItemData(
                            quantity = "1.0",
                            title = "Change"
                        )
                    )
                ),
                inReplacementMode = false
            )
            Spacer(modifier = Modifier.height(Dimens.SpacingDimens.verticalMedium))

            ReplacementItem(
                replacementItemData = ReplacementItemData(
                    id = "someId",
                    title = "Item Titleeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee eeeeeeeeeeeeeeeeeeeeeee eeeeeeeeeeeeeeeeeeee eeeeeeeee e eeeeeeeee",
                    imageUrl = null,
                    price = "10.00",
                    description = "Some Descriptionnnnnnnnnnnnnnnnn  w eeeeeeeeeeeeeeeeeee eeeeeeeeeeeeeeee eeeeeeeeeee",
                    quantityLabel = "2",
                    showDiscount = true,
                    initialPrice = "14.00",
                ),
                inReplacementMode = false
            )

            Spacer(modifier = Modifier.height(Dimens.SpacingDimens.verticalMedium))
            ReplacementItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                replacementItemData = ReplacementItemData(
                    id = "someId",
                    title = "Item Title",
                    imageUrl = drawableResource,
                    price = "10.00",
                    description = null,
                    showDiscount = false,
                    quantityLabel = "2.5",
                    metricUnit = CartItem.ProductMeasurementType.Weightable("kgr")
                ),
                inReplacementMode = false
            )
            Spacer(modifier = Modifier.height(Dimens.SpacingDimens.verticalMedium))

            ReplacementItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                replacementItemData = ReplacementItemData(
                    id = "someId",
                    title = "Item Title",
                    imageUrl = drawableResource,
                    price = "10.00",
                    description = null,
                    showDiscount = false,
                    quantityLabel = "2.5",
                    metricUnit = CartItem.ProductMeasurementType.Weightable("kgr"),
                    selectedReplacement = RefundSelection
                ),
                inReplacementMode = false
            )

            Spacer(modifier = Modifier.height(Dimens.SpacingDimens.verticalMedium))

            ReplacementItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                replacementItemData = ReplacementItemData(
                    id = "someId",
                    title = "Item Title",
                    imageUrl = drawableResource,
                    price = "10.00",
                    description = null,
                    showDiscount = false,
                    quantityLabel = "2.5",
                    metricUnit = CartItem.ProductMeasurementType.Weightable("kgr"),
                    selectedReplacement = SelectedReplacement(
                        selectedItem = ReplacementItemData(
                            id = "456",
                            title = "Replaced",
                            price = "4.0",
                            description = null,
                            quantityLabel = "2.0",
                            showDiscount = false,
                            metricUnit = CartItem.ProductMeasurementType.Weightable("cc")
                        ),
                        replacedItem = ReplacedItemData(
                            quantity = "2.0",
                            title = "Replaced",
                            isWeightable = true
                        )
                    )
                ),
                inReplacementMode = false
            )
        }
    }
}

/**
 * Shows the display price in bold at the large text size. The initial price follows it, struck
 * through, only when getDisplayInitialPrice is non-null and getShouldShowDiscount is true.
 * Example: in the long-text preview, initialPrice "14.00" with showDiscount true asks for both
 * prices side by side.
 */
@Composable
private fun PriceView(
    modifier: Modifier,
    replacementItemData: ReplacementItemData
) {
    Row(modifier) {
        Text(
            text = replacementItemData.getDisplayPrice(),
            style = MaterialTheme.typography.titleSmall.copy(
                fontSize = Dimens.TextSizeDimens.large,
                fontWeight = FontWeight.Bold
            ),
            color = MaterialTheme.colorScheme.onSurface
        )
        replacementItemData.getDisplayInitialPrice()?.let {
            if (replacementItemData.getShouldShowDiscount()) {
                // The spacer is added only together with the second price, so a lone price has no
                // trailing gap.
                Spacer(modifier = Modifier.size(Dimens.SpacingDimens.extraSmall))
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurface,
                    textDecoration = TextDecoration.LineThrough,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
    }
}

/**
 * Quantity chip with a fixed extraLarge height and a width of at least extraLarge.
 * wrapContentWidth lets a longer label widen it beyond that minimum, with extraSmall padding on
 * each side.
 */
@Composable
private fun QuantityBox(
    modifier: Modifier = Modifier,
    replacementItemData: ReplacementItemData
) {
    Box(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.extraSmall)
            .height(Dimens.SizeDimens.extraLarge)
            .wrapContentWidth()
            .defaultMinSize(minWidth = Dimens.SizeDimens.extraLarge)
            .padding(horizontal = Dimens.SpacingDimens.extraSmall)
    ) {
        // The label is centred, so a short label such as "2" sits in the middle of the
        // minimum-width chip.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = replacementItemData.getDisplayQuantity(),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

//PREVIEWS
@Preview
@Composable
private fun ReplacementItemInReplacementPreview() {
    // Previews the wrapper with its divider, using the default empty callbacks.
    AppTheme(true) {
        val drawableResource = null
        ReplacementItemInReplacementMode(
            replacementItemData = ReplacementItemData(
                id = "someId",
                title = "Item Title",
                imageUrl = drawableResource,
                price = "10.00",
                showDiscount = false,
                description = "Some Description",
                quantityLabel = "2",
            )
        )
    }
}

/**
 * Shows the bare row in replacement mode, without the wrapper's end padding or divider, for
 * comparison with the preview above.
 */
@Preview
@Composable
private fun ReplacementItemInReplacementModePreview() {
    AppTheme(true) {
        val drawableResource = null
        ReplacementItem(
            replacementItemData = ReplacementItemData(
                id = "someId",
                title = "Item Title",
                imageUrl = drawableResource,
                price = "10.00",
                showDiscount = false,
                description = "Some Description",
                quantityLabel = "2",
            ),
            inReplacementMode = true
        )
    }
}

/**
 * Row for a candidate replacement: ReplacementItem in replacement mode, with end padding and a
 * Divider below. onItemClicked defaults to an empty lambda rather than null, so the row's
 * singleClick is always enabled here, unlike ReplacementItem's own null default.
 * selectedReplacement is left at None, so no note is drawn.
 */
@Composable
fun ReplacementItemInReplacementMode(
    replacementItemData: ReplacementItemData,
    modifier: Modifier = Modifier,
    onReplaceClicked: (id: String) -> Unit = {},
    onItemClicked: (id: String) -> Unit = {}
) {
    Column {
        // End padding is added after the caller's modifier and reaches the ConstraintLayout inside
        // ReplacementItem, keeping the Replace button clear of the right edge.
        ReplacementItem(
            replacementItemData = replacementItemData,
            inReplacementMode = true,
            modifier = modifier
                .padding(end = Dimens.SpacingDimens.horizontalMedium),
            onItemClicked = onItemClicked,
            onReplaceClicked = onReplaceClicked
        )

        // A divider follows every row, with a verticalMedium gap above it, so stacked candidates
        // are separated.
        Divider(modifier = Modifier.padding(top = Dimens.SpacingDimens.verticalMedium))
    }
}
