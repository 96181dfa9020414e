/*
 * Binds addresses into swipeable list rows. Each row shows street, area, a type icon and an
 * optional details line, plus a serving badge when serving mode is on. Row taps, edit and delete
 * buttons, the settings toggle and long presses either open and close the row's swipe layout or
 * are forwarded to a weakly held AddressActionListener. The isServingMode flag is shared by all
 * rows and read at bind and click time. set replaces one edited address in place and closes any
 * open rows shortly afterwards.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list.adapter

import gr.bribenor.com.clickdelivery.presentation.ui.address.list.adapter.AddressAction2 as AddressAction
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AddressItemBinding
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.interfaces.SwipeAdapterInterface
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapterViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.LoadingAdapter
import gr.bribenor.com.clickdelivery.utils.BadgeUtils
import gr.bribenor.com.clickdelivery.utils.UiHelper
import gr.bribenor.com.clickdelivery.utils.extensions.isPartial
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import java.lang.ref.WeakReference

/**
 * Rows come from LoadingAdapter's data list, whose items may be null. The swipe interface lets the
 * swipe library find each row's swipe layout through getSwipeLayoutResourceId.
 */
class AddressListAdapter constructor(addressActionListener: AddressActionListener): LoadingAdapter<DomainAddress>(), SwipeAdapterInterface{

    companion object {
        /**
         * Delay in milliseconds between refreshing an edited row in set and closing all open swipe
         * rows.
         */
        private const val CLOSE_ITEM_DELAY = 250L
    }

    /**
     * Held weakly, so the adapter does not keep the listener alive. Once the listener is
     * collected, taps and actions are silently dropped.
     */
    private val addressActionListener: WeakReference<AddressActionListener> = WeakReference(addressActionListener)
    private var isServingMode: Boolean = false

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseAdapterViewHolder.SwipeViewHolder<DomainAddress> {
        val binding = AddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddressViewHolder(binding)
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        return ViewIds.addressSwipeContainerView
    }

    /**
     * Only stores the flag. Rows already on screen keep their old badge and click state until they
     * are bound again.
     */
    fun setIsServingMode(isServingMode: Boolean) {
        this.isServingMode = isServingMode
    }

    /**
     * Replaces the row that has the same id but keeps the stored isServed flag instead of the
     * incoming one. For example, if stored id 7 is served and the incoming id 7 is not served, the
     * row stays served. A null address, or an id that is not in the list, changes nothing.
     */
    fun set(address: DomainAddress?) {
        address?.let {
            val addressPosition = data.indexOfFirst { it?.id == address.id }

            if (addressPosition >= 0) {
                val prevAddress = data[addressPosition]
                data[addressPosition] = address.copy(isServed = prevAddress?.isServed ?: false)
                notifyItemChanged(addressPosition)
                // Closes any swiped-open rows 250 ms later on the main thread, after the changed
                // row has been rebound.
                Handler(Looper.getMainLooper()).postDelayed({
                    this.closeAllItems()
                }, CLOSE_ITEM_DELAY)
            }
        }
    }

    inner class AddressViewHolder(private val itemViewBinding: AddressItemBinding) : BaseAdapterViewHolder.SwipeViewHolder<DomainAddress>(itemViewBinding) {

        /**
         * Listeners are set again on every bind because views are recycled. The address and
         * position are captured as they were at this bind.
         */
        private fun handleListenerEvents(address: DomainAddress, position: Int) {
            itemViewBinding.addressDeleteView.singleClick {
                addressActionListener.get()?.onAction(address, AddressAction.ACTION_DELETE)
            }

            itemViewBinding.addressEditView.singleClick {
                addressActionListener.get()?.onAction(address, AddressAction.ACTION_EDIT)
            }

            // Returning true consumes the long press, so it only opens the swipe menu.
            itemViewBinding.addressContainerView.setOnLongClickListener {
                itemViewBinding.addressSwipeContainerView.open()
                true
            }

            itemViewBinding.settingsImageView.singleClick {
                if (itemViewBinding.addressSwipeContainerView.openStatus == SwipeLayout.Status.Open) {
                    itemViewBinding.addressSwipeContainerView.close()
                } else {
                    itemViewBinding.addressSwipeContainerView.open()
                }
            }

            itemViewBinding.addressContainerView.singleClick {
                // A tap passes when serving mode is off, or when it is on and the address is
                // served. In serving mode, an unserved address is ignored, and so is any tap while
                // itemView is not clickable.
                if(itemView.isClickable && (!isServingMode || address.isServed)) {
                    addressActionListener.get()?.onAddressClicked(address, position)
                }
            }
        }

        /**
         * In serving mode every row shows a badge. Served rows get the serving badge, primary text
         * colours and a clickable root; unserved rows get the not-serving badge, secondary colours
         * and a non-clickable root. Outside serving mode the badge is hidden and the root is
         * clickable.
         */
        private fun setIsAddressServingMode(address: DomainAddress, context: Context) {
            if (isServingMode) {
                itemViewBinding.badgeView.visible(true)

                if (address.isServed) {
                    BadgeUtils.createCustomBadge(
                        itemViewBinding.badgeView,
                        StringResourceIds.address_is_serving, AttrIds.badgeAddressIsServedBgColor, AttrIds.colorTextGreen
                    )
                    itemViewBinding.addressDescriptionTextViewView.setTextColor(context.getThemeColor(AttrIds.colorTextPrimary))
                    itemViewBinding.areaDescriptionTextView.setTextColor(context.getThemeColor(AttrIds.colorTextPrimary))
                    itemViewBinding.root.isClickable = true
                } else {
                    BadgeUtils.createCustomBadge(
                        itemViewBinding.badgeView, StringResourceIds.address_is_not_serving, AttrIds.colorSecondaryBackground, AttrIds.colorTextSecondary
                    )
                    itemViewBinding.addressDescriptionTextViewView.setTextColor(context.getThemeColor(AttrIds.colorTextSecondary))
                    itemViewBinding.areaDescriptionTextView.setTextColor(context.getThemeColor(AttrIds.colorTextSecondary))
                    itemViewBinding.root.isClickable = false
                }
            } else {
                itemViewBinding.badgeView.visible(false)
                itemViewBinding.root.isClickable = true

            }
        }

        /**
         * For a full address, collects doorbell, floor, phone and comments, each formatted by its
         * string resource, and joins them with ", ". Blank fields are skipped, and a phone needs
         * more than 5 characters. For example, doorbell "A", a blank floor, phone "12345" and
         * comments "B" give two entries. If every field is skipped, the view is still shown with
         * empty text; partial addresses hide it.
         */
        private fun setPartialAddress(address: DomainAddress, context: Context) {
            if (!address.isPartial()) {
                val addressDetails: MutableList<String> = ArrayList()
                address.doorbellName.let {
                    if (it.isNotBlank()) {
                        context.resources?.getString(StringResourceIds.address_details_doorbell, it)?.let {
                            addressDetails.add(it)
                        }
                    }
                }
                address.floor.let {
                    if (it.isNotBlank()) {
                        context.resources?.getString(StringResourceIds.address_details_floor, it)?.let {
                            addressDetails.add(it)
                        }
                    }
                }
                address.phone.let {
                    if (it.length > 5) {
                        context.resources?.getString(StringResourceIds.address_details_phone, it)?.let {
                            addressDetails.add(it)
                        }
                    }
                }
                address.details.let {
                    if (it.isNotBlank()) {
                    context.resources?.getString(StringResourceIds.address_details_comments, it)?.let {
                        addressDetails.add(it)
                    }
                    }
                }

                itemViewBinding.addressDetailsTextView.text = addressDetails.joinToString(", ")
                itemViewBinding.addressDetailsTextView.visible(true)
            } else {
                itemViewBinding.addressDetailsTextView.visible(false)
            }
        }

        override fun onBindData(address: DomainAddress?) {
            // Runs before the null check, so the swipe library tracks this position's open state
            // for the recycled row even when the item is null.
            mItemManger?.bindView(itemViewBinding.root, adapterPosition)

            address?.let { it ->
                val context = itemViewBinding.root.context ?: return

                handleListenerEvents(address, this@AddressViewHolder.adapterPosition)

                itemViewBinding.addressDescriptionTextViewView.visible(true)
                itemViewBinding.addressDescriptionTextViewView.text = String.format(context.getString(StringResourceIds.address_street_placeholder), it.street, it.streetNumber)

                itemViewBinding.areaDescriptionTextView.visible(true)
                itemViewBinding.areaDescriptionTextView.text = String.format(context.getString(StringResourceIds.address_area_placeholder), it.areaName, it.city, it.zip)

                itemViewBinding.addressTypeImageView.setImageResource(UiHelper.drawableRes(it.label))

                setPartialAddress(address, context)
                setIsAddressServingMode(address, context)
            }
        }
    }

    /**
     * onAction carries delete and edit presses; onAddressClicked carries a plain row tap with the
     * position captured at bind time.
     */
    interface AddressActionListener {
        fun onAddressClicked(address: DomainAddress, position: Int)
        fun onAction(address: DomainAddress, action: AddressAction)
    }
}
