/*
 * Shows a tier's options as a list of rows, with checkboxes when the tier is optional and radio
 * buttons when it is not, and keeps a working list of selected option codes. A click on a row goes
 * through the view holder to a toggle or single-select handler. That handler updates the
 * selection, rebinds every row with notifyDataSetChanged and passes a copy of the selection to
 * onOptionsSelected. Each bind works out the row's checked state, enabled state, price visibility
 * and unavailable badge from tierObject and the selection. Screen-reader focus survives the full
 * rebind through accessibilityFocusPosition, which a click sets and the matching row clears once
 * it is rebound.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bribenor.domain.model.shop.product.ProductTierOption
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.HeaderFooterAdapter
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.BadgeUtils
import gr.bribenor.com.clickdelivery.utils.convertDpToPixel
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import app.product.TierObject as TierSelection

/**
 * tierObject supplies the options, the initial selection and the selection rules.
 * onOptionsSelected receives every new selection, and onMaxSelectedOptionReached fires when a
 * click tries to add an option past the limit.
 */
class TierOptionAdapter(private val tierObject: TierSelection,
                        private val onOptionsSelected: (List<String>) -> Unit = {},
                        private val onMaxSelectedOptionReached: () -> Unit = {}
) : HeaderFooterAdapter() {
    // Position of the last clicked row, kept so the rebind can return accessibility focus to it;
    // null means no focus change is pending.
    private var accessibilityFocusPosition: Int? = null
    // This is a separate mutable copy, so clicks never alter tierObject.selectedTierOptionCodes.
    // Price and enablement in bind read tierObject.selectedCodes instead of this list.
    private val selectedCodes = tierObject.selectedTierOptionCodes.toMutableList()
    private val optionsList = tierObject.allAvailableOptions

    init {
        when {
            // Optional tiers report their starting selection, which may be empty, once at
            // construction; required tiers report only after a click.
            tierObject.isOptional -> onOptionsSelected.invoke(selectedCodes)
        }
    }

    // Positions passed to bind are used directly as indexes into optionsList.
    override fun getBaseItemCount(): Int = optionsList.size

    // Returns a snapshot, so callers cannot change the adapter's selection through it.
    fun getSelectedCodes(): List<String> = selectedCodes.toList()

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_menu_item_tier_option, parent, false)
        return OptionViewHolder(itemView)
    }

    // Payloads are ignored; every bind redraws the whole row.
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        (holder as? OptionViewHolder)?.bind(position)
    }

    // Inner so it can change the adapter's selectedCodes and call notifyDataSetChanged. Each view
    // lookup is nullable, so a missing id only skips that view's update.
    private inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val optionCheckBox: CheckBox? = itemView.findViewById(ViewIds.option_check_box)
        private val optionRadioButton: RadioButton? = itemView.findViewById(ViewIds.option_radio_button)
        private val optionNameTextView: TextView? = itemView.findViewById(ViewIds.option_name_text_view)
        private val priceContainerLinearLayout: LinearLayout? = itemView.findViewById(ViewIds.price_container_linear_layout)
        private val optionPriceTextView: TextView? = itemView.findViewById(ViewIds.option_price_text_view)
        private val optionNotAvailableBadge: TextView? = itemView.findViewById(ViewIds.option_not_available_badge)
        private val optionItemDivider: View? = itemView.findViewById(ViewIds.option_item_divider)

        /**
         * Toggles the option for checkbox tiers. For example, if the maximum is reached with [A,
         * B] and C is tapped, only the max callback runs; tapping A still removes it, because the
         * limit only blocks additions.
         */
        private fun onOptionalProductClicked(option: ProductTierOption) {
            when {
                tierObject.hasMaximumSelectionReached(selectedCodes) && option.code !in selectedCodes -> {
                    onMaxSelectedOptionReached.invoke()
                    return
                }
            }
            when (option.code in selectedCodes) {
                true -> selectedCodes.remove(option.code)
                else -> selectedCodes.add(option.code)
            }
            // Rebinds all rows, and the row at accessibilityFocusPosition takes focus back during
            // that pass.
            notifyDataSetChanged()
            onOptionsSelected.invoke(selectedCodes.toList())
        }

        /**
         * Radio behaviour: afterwards the selection holds exactly the tapped code, so tapping the
         * already selected option keeps it selected.
         */
        private fun onRequiredProductClicked(option: ProductTierOption) {
            selectedCodes.clear()
            selectedCodes.add(option.code)
            // A full rebind is needed so the previously checked radio button clears.
            notifyDataSetChanged()
            onOptionsSelected.invoke(selectedCodes.toList())
        }

        /**
         * Hides the divider only under the last option; with 3 options, only position 2 has none.
         */
        private fun updateDividersVisibility(position: Int) {
            when (position) {
                optionsList.count() - 1 -> optionItemDivider?.visibility = View.GONE
                else -> optionItemDivider?.visibility = View.VISIBLE
            }
        }

        fun bind(position: Int) {
            val option = optionsList[position]

            updateDividersVisibility(position)
            optionNameTextView?.setTranslatableText(option.name)
            // Overwritten below once the price text has been set.
            optionPriceTextView?.contentDescription = option.name
            when {
                tierObject.shouldShowPrice -> {
                    optionPriceTextView?.visibility = View.VISIBLE
                    optionPriceTextView?.setProductPrice(option.getItemPrice(tierObject.selectedCodes))
                }
                else -> {
                    optionPriceTextView?.visibility = View.GONE
                    // Cleared so the content description copied from the text just below is empty
                    // when the price is hidden.
                    optionPriceTextView?.text = ""
                }
            }
            // Screen readers announce the price text shown, not the name set earlier.
            optionPriceTextView?.contentDescription = optionPriceTextView?.text

            val contains: Boolean
            when {
                tierObject.isOptional -> {
                    optionRadioButton?.visibility = View.GONE
                    optionCheckBox?.visibility = View.VISIBLE
                    contains = option.code in selectedCodes
                    optionCheckBox?.isChecked = contains
                }
                else -> {
                    optionCheckBox?.visibility = View.GONE
                    optionRadioButton?.visibility = View.VISIBLE
                    // Only the first selected code counts, so at most one radio row shows as
                    // checked even if the initial selection held several codes.
                    contains = option.code == selectedCodes.firstOrNull()
                    optionRadioButton?.isChecked = contains
                }
            }

            // Enablement is decided by the option against tierObject.selectedCodes. Disabled rows
            // lose their click handling and show the unavailable badge.
            when (option.canBeEnabled(tierObject.selectedCodes)) {
                true -> {
                    optionCheckBox?.isEnabled = true
                    optionCheckBox?.alpha = 1f
                    optionNameTextView?.alpha = 1f
                    optionNameTextView?.contentDescription = when (contains) {
                        true -> itemView.context?.getString(StringResourceIds.product_details_tier_checked_accessibility, option.name)
                        else -> itemView.context?.getString(StringResourceIds.product_details_tier_unchecked_accessibility, option.name)
                    }
                    itemView.setOnClickListener {
                        // Recorded before the handler runs, so the rebind that the handler
                        // triggers can find this row.
                        accessibilityFocusPosition = position
                        when {
                            tierObject.isOptional -> onOptionalProductClicked(option)
                            else -> onRequiredProductClicked(option)
                        }
                    }
                    itemView.isClickable = true
                    optionNotAvailableBadge?.apply {
                        visibility = View.GONE
                        // Views are recycled, so the custom badge is removed as well as hidden.
                        BadgeUtils.removeCustomBadge(this)
                    }
                }
                else -> {
                    optionCheckBox?.isEnabled = false
                    optionCheckBox?.alpha = 0.5f
                    optionNameTextView?.alpha = 0.5f
                    itemView.setOnClickListener(null)
                    // setOnClickListener makes a view clickable even when given null, so
                    // clickability is turned off after it.
                    itemView.isClickable = false
                    optionNotAvailableBadge?.apply {
                        visibility = View.VISIBLE
                        BadgeUtils.createCustomBadge(BadgeUtils.BadgeStyle.UNAVALIABLE_ITEM, this)
                    }
                }
            }

            when {
                (optionNotAvailableBadge?.visibility == View.VISIBLE) -> {
                    // The badge takes priority and gives the container 4dp of top padding; a
                    // visible price alone gives 8dp; with neither, the container is hidden.
                    priceContainerLinearLayout?.visibility = View.VISIBLE
                    priceContainerLinearLayout?.setPadding(
                            priceContainerLinearLayout.paddingLeft,
                            convertDpToPixel(4),
                            priceContainerLinearLayout.paddingRight,
                            priceContainerLinearLayout.paddingBottom)
                }
                (optionPriceTextView?.visibility == View.VISIBLE) -> {
                    priceContainerLinearLayout?.visibility = View.VISIBLE
                    priceContainerLinearLayout?.setPadding(
                            priceContainerLinearLayout.paddingLeft,
                            convertDpToPixel(8),
                            priceContainerLinearLayout.paddingRight,
                            priceContainerLinearLayout.paddingBottom)
                }
                else -> priceContainerLinearLayout?.visibility = View.GONE
            }

            // Move accessibility focus back to the option that was clicked before the list refreshed
            when (position) {
                // Only the row at the clicked position uses the pending focus. post delays the
                // focus request until the current bind pass has finished.
                accessibilityFocusPosition -> {
                    itemView.post {
                        itemView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                        itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                    // Cleared so later binds, for example while scrolling, do not move focus
                    // again.
                    accessibilityFocusPosition = null
                }
            }
        }
    }
}
