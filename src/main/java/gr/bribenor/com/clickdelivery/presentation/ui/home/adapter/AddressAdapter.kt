/*
 * Shows a list of delivery addresses, with one header row in front, as swipeable rows. set adds
 * the header, getItemViewType picks a header or address holder, and AddressViewHolder works out
 * two flags for each address. One is whether it is the active address, meaning it matches
 * CartManager's selected address; the other is whether it is served. Those flags drive colours,
 * the badge and click handling, and the extra-details text is built from the address's own fields.
 * Selection and edit taps go to the optional AddressSelectionListener, while delete taps and the
 * start of a swipe open or close go to the constructor lambdas.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.interfaces.SwipeAdapterInterface
import com.bribenor.domain.model.address.DomainAddress
import app.binding.AddressListHeaderItemBinding
import app.binding.ListItemAddressBottomSheetBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapterViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.HomeAddressBottomSheet
import gr.bribenor.com.clickdelivery.utils.BadgeUtils
import gr.bribenor.com.clickdelivery.utils.UiHelper
import gr.bribenor.com.clickdelivery.utils.extensions.isPartial
import gr.bribenor.com.clickdelivery.utils.extensions.setHtml
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.setTintColor
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor

/**
 * When checkoutFlow is true, served state is shown with a badge and swipe-to-delete is turned off.
 * A null nonServingBadgeTitle falls back to the default not-serving string.
 */
class AddressAdapter(private val addressSelectedListener: HomeAddressBottomSheet.AddressSelectionListener?,
                     private val onAddressDeleteButtonClicked: (DomainAddress) -> Unit,
                     private val onSwipeContainerSwiped : () -> Unit, private val checkoutFlow : Boolean = false,
                     private val nonServingBadgeTitle : Int?)
    : BaseAdapterViewHolder<AddressAdapter.AddressListItem>(), SwipeAdapterInterface {

    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.addressBottomSheetSwipeContainerView
    }

    /**
     * This changes the caller's list: the header goes in at index 0, so the first address sits at
     * adapter position 1.
     */
    override fun set(data: MutableList<AddressListItem>) {
        // The header always occupies the first position of the list
        data.add(0, AddressListItem.AddressListHeader)
        super.set(data)
    }

    /**
     * AddressItem is a plain class that compares by identity, so the stored item is found by
     * comparing domainAddress rather than the wrapper passed in.
     */
    override fun removeItem(item: AddressListItem?) {
        val addressItem = item as AddressListItem.AddressItem
        data.filterIsInstance<AddressListItem.AddressItem>()
            .first { it.domainAddress == addressItem.domainAddress }
            .let {
                super.removeItem(it)
            }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseAdapterViewHolder.SwipeViewHolder<AddressListItem> {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val layout = AddressListHeaderItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )
                HeaderViewHolder(
                    layout
                )
            }
            else -> {
                val layout = ListItemAddressBottomSheetBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                AddressViewHolder(
                    layout
                )
            }
        }
    }

    /**
     * The header is recognised by its type, not by position 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (data[position] is AddressListItem.AddressListHeader) {
            return VIEW_TYPE_HEADER
        }
        return VIEW_TYPE_ADDRESS
    }

    inner class HeaderViewHolder(val itemViewBinding: AddressListHeaderItemBinding) :
        BaseAdapterViewHolder.SwipeViewHolder<AddressListItem>(
            itemViewBinding
        ) {
        /**
         * The header shows fixed layout content only, so there is nothing to bind.
         */
        override fun onBindData(item: AddressListItem?) {
        }
    }

    inner class AddressViewHolder(private val itemViewBinding: ListItemAddressBottomSheetBinding) :
        BaseAdapterViewHolder.SwipeViewHolder<AddressListItem>(
            itemViewBinding
        ) {
        /**
         * One listener per holder, so the remove-then-add in handleClickListeners can stop it
         * being registered twice on rebinding.
         */
        private val swipeListener = AddressSwipeListener(this@AddressAdapter)

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindData(item: AddressListItem?) {
            if (item is AddressListItem.AddressItem && item.domainAddress != null) {
                val closestAddress = item.domainAddress
                // Registers the row's swipe state with the item manager by position, so a recycled
                // view does not keep another row's open or closed state.
                mItemManger?.bindView(itemViewBinding.root, bindingAdapterPosition)
                val selectedAddress = CartManager.getInstance().selectedAddress
                // The current-location row is never active, even if its id matches, so its radio
                // stays unchecked.
                val isActiveAddress =
                    selectedAddress != null && closestAddress.id == selectedAddress.id && !closestAddress.isCurrentLocation
                // Outside checkout every address counts as served. For example, with checkoutFlow
                // false and isServed false, this gives true, so the row stays selectable and uses
                // primary colours.
                val isServed = !checkoutFlow || closestAddress.isServed

                if (closestAddress.isCurrentLocation) {
                    bindCurrentLocation(isActiveAddress, isServed)
                } else {
                    bindDefaultAddress(isActiveAddress, closestAddress.label, isServed)
                }
                // This passes the raw isServed value; bindBadge returns early outside checkout,
                // which is the only case where it differs from the derived flag.
                bindBadge(closestAddress.isServed)

                itemViewBinding.addressTextView.setHtml(UiHelper.getDefaultAddressTitle(closestAddress))
                itemViewBinding.addressDescription.setHtml(
                    UiHelper.getDefaultAddressDescription(closestAddress)
                )
                itemViewBinding.addressRadio.isChecked = isActiveAddress

                val context = itemViewBinding.root.context
                context?.let {
                    setPartialAddress(closestAddress, context)
                }
                handleClickListeners(closestAddress, isActiveAddress, isServed)
            }
        }

        /**
         * The badge is only shown in checkout. Its text and colours come from theme attributes,
         * and the caller may override the not-serving title.
         */
        private fun bindBadge(isServed: Boolean) {
            if(!checkoutFlow) {
                return
            }
            val badge = itemViewBinding.badgeView
            badge.visibility = View.VISIBLE

            if (isServed) {
                BadgeUtils.createCustomBadge(itemViewBinding.badgeView, R.string.address_is_serving, R.attr.badgeAddressIsServedBgColor, R.attr.colorTextGreen)
            } else {
                BadgeUtils.createCustomBadge(itemViewBinding.badgeView, nonServingBadgeTitle ?: R.string.address_is_not_serving, R.attr.colorSecondaryBackground, R.attr.colorTextSecondary)
            }
        }

        private fun bindDefaultAddress(
                selected: Boolean, addressIconState: DomainAddress.Label?, isServed: Boolean
        ) {
            itemViewBinding.addressIcon.setImageResource(UiHelper.drawableRes(addressIconState))

            if (selected) {
                enableAddress()
            } else {
                disableAddress(isServed)
            }
        }

        private fun bindCurrentLocation(selected: Boolean, isServed: Boolean) {
            itemViewBinding.addressIcon.setImageResource(R.drawable.ic_current_location)

            if (selected) {
                enableAddress()
            } else {
                disableAddress(isServed)
            }
        }

        /**
         * An unserved row greys out its title and icon. The description and extra info use the
         * secondary colour whatever the served state.
         */
        private fun disableAddress(isServed: Boolean) {
            val textColour = if (isServed)  R.attr.colorTextPrimary else R.attr.colorTextSecondary
            val iconColor = if (isServed)  R.attr.colorIconPrimary else R.attr.colorIconSecondary

            itemViewBinding.addressTextView.setTextColor(
                itemViewBinding.root.context.getThemeColor(textColour)
            )
            itemViewBinding.addressDescription.setTextColor(
                itemViewBinding.root.context.getThemeColor(R.attr.colorTextSecondary)
            )
            itemViewBinding.addressAdditionalInfo.setTextColor(
                itemViewBinding.root.context.getThemeColor(R.attr.colorTextSecondary)
            )
            itemViewBinding.addressIcon.setTintColor(iconColor)
        }

        /**
         * The active row turns its title, description, extra info and icon green.
         */
        private fun enableAddress() {
            val color = itemViewBinding.root.context.getThemeColor(R.attr.colorTextGreen)
            itemViewBinding.addressTextView.setTextColor(color)
            itemViewBinding.addressDescription.setTextColor(color)
            itemViewBinding.addressAdditionalInfo.setTextColor(color)
            itemViewBinding.addressIcon.setTintColor(R.attr.colorTextGreen)
        }

        /**
         * The enabled parameter is the active flag. It decides whether the swipe-revealed delete
         * button is hidden, so the selected address cannot be deleted this way.
         */
        private fun handleClickListeners(
            address: DomainAddress,
            enabled: Boolean,
            isServed: Boolean
        ) {
            // Disabling the container blocks selection of an unserved row. Edit and delete are
            // still wired up below.
            if (isServed) {
                itemViewBinding.addressItemBottomSheetContainer.isEnabled = true

                itemViewBinding.addressItemBottomSheetContainer.singleClick {
                    addressSelectedListener?.onAddressSelected(
                        address,
                        bindingAdapterPosition
                    )
                }
            } else {
                itemViewBinding.addressItemBottomSheetContainer.isEnabled = false
            }

            itemViewBinding.bottomSheetAddressEditView.singleClick {
                addressSelectedListener?.onEditButtonClicked(address)
            }

            itemViewBinding.bottomSheetAddressDeleteView.singleClick {
                onAddressDeleteButtonClicked.invoke(address)
            }

            // Swipe, long-press-to-open and delete only apply to saved addresses outside checkout;
            // the current-location row and checkout rows cannot be swiped.
            if (!address.isCurrentLocation && !checkoutFlow) {
                itemViewBinding.addressBottomSheetSwipeContainerView.setSwipeEnabled(true)
                itemViewBinding.bottomSheetAddressDeleteView.visibility = if (enabled) View.GONE else View.VISIBLE
                itemViewBinding.addressItemBottomSheetContainer.setOnLongClickListener {
                    itemViewBinding.addressBottomSheetSwipeContainerView.open()
                    true
                }
                // Removing first keeps exactly one copy of this holder's listener on the layout
                // across repeated binds.
                itemViewBinding.addressBottomSheetSwipeContainerView.removeSwipeListener(swipeListener)
                itemViewBinding.addressBottomSheetSwipeContainerView.addSwipeListener(swipeListener)
            } else {
                itemViewBinding.addressBottomSheetSwipeContainerView.setSwipeEnabled(false)
            }
        }

        /**
         * A partial address hides the extra-info line. Otherwise the line lists the doorbell,
         * floor, phone and comments that are present, in that order. For example, doorbell "A" and
         * floor "2" with a 3-character phone give two entries joined by ", ". If no field
         * qualifies, the view is shown with empty text.
         */
        private fun setPartialAddress(domainAddress: DomainAddress, context: Context) {
            if (domainAddress.isPartial()) {
                itemViewBinding.addressAdditionalInfo.visible(false)
            } else {
                val partialMessages = ArrayList<String>()

                if (domainAddress.doorbellName.isNotBlank()) {
                    context.resources?.getString(
                        R.string.address_details_doorbell,
                        domainAddress.doorbellName
                    )?.let { partialMessages.add(it) }
                }
                if (domainAddress.floor.isNotBlank()) {
                    context.resources?.getString(
                        R.string.address_details_floor,
                        domainAddress.floor
                    )?.let { partialMessages.add(it) }
                }
                // A phone only counts if it has more than 5 characters, not just if it is
                // non-blank.
                if (domainAddress.phone.length > 5) {
                    context.resources?.getString(
                        R.string.address_details_phone,
                        domainAddress.phone
                    )?.let { partialMessages.add(it) }
                }
                if (domainAddress.details.isNotBlank()) {
                    context.resources?.getString(
                        R.string.address_details_comments,
                        domainAddress.details
                    )?.let { partialMessages.add(it) }
                }

                itemViewBinding.addressAdditionalInfo.text =
                    partialMessages.joinToString(", ")
                itemViewBinding.addressAdditionalInfo.visible(true)
            }
        }

        /**
         * The callback runs when a swipe starts opening and when it starts closing, so the owner
         * is told at both points. The other events are ignored.
         */
        inner class AddressSwipeListener(private val adapter: AddressAdapter) : SwipeLayout.SwipeListener {
            override fun onClose(layout: SwipeLayout?) {}
            override fun onStartOpen(layout: SwipeLayout?) {
                adapter.onSwipeContainerSwiped.invoke()
            }
            override fun onOpen(layout: SwipeLayout?) {}
            override fun onStartClose(layout: SwipeLayout?) {
                adapter.onSwipeContainerSwiped.invoke()
            }
            override fun onHandRelease(layout: SwipeLayout?, xvel: Float, yvel: Float) {}
            override fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {}
        }
    }

    /**
     * The header is a single object; address rows wrap a DomainAddress and, not being data
     * classes, compare by identity.
     */
    sealed class AddressListItem {
        data object AddressListHeader : AddressListItem()
        class AddressItem(val domainAddress: DomainAddress) : AddressListItem()
    }
}

/**
 * Values returned by getItemViewType and switched on in createItemViewHolder.
 */
private const val VIEW_TYPE_HEADER = 0
private const val VIEW_TYPE_ADDRESS = 1
