/*
 * Shows address suggestions in a list, followed by one footer row for entering an address by hand.
 * Item count and view type both come from data's size, so the footer always sits at index
 * data.size and is bound with null. Suggestion rows build a title and subtitle from DomainAddress
 * fields. Both row kinds report taps through the weakly held listener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add.adapter

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LayoutSubmitAddressHereBinding
import app.binding.PredictionItemBinding
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.setTintColor
import java.lang.ref.WeakReference

/**
 * The listener is held weakly and may be null; when it is null or has been cleared, taps on any
 * row are ignored.
 */
class AddressSuggestionAdapter @JvmOverloads constructor(
  private val listenerRef: WeakReference<AddressAdapterListener>? = null,
) : BaseAdapter2<DomainAddress>() {

  companion object {
    /**
     * These view-type codes are returned by getItemViewType and checked in createItemViewHolder;
     * any value other than BODY_VIEW produces a footer.
     */
    private const val BODY_VIEW = 1
    private const val FOOTER_VIEW = 2
  }

  interface AddressAdapterListener {
    fun onAddressSuggestionSelected(address: DomainAddress)
    fun onManualSubmitAddress()
  }

  override fun createItemViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BaseViewHolder<DomainAddress> {
    // Only BODY_VIEW builds a suggestion row; every other view type falls through to the footer
    // layout.
    if (viewType == BODY_VIEW) {
      val itemViewBinding = PredictionItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
      return AddressViewHolder(itemViewBinding)
    }
    val footerViewBinding = LayoutSubmitAddressHereBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
    return FooterViewHolder(footerViewBinding)
  }

  // One extra row at the end for the manual-submit footer
  override fun getItemCount() = data.size + 1

  override fun getItemViewType(position: Int): Int {
    // With three suggestions the count is 4, so positions 0 to 2 are body rows and position 3 is
    // the footer.
    if(position == data.size)
      return FOOTER_VIEW
    return BODY_VIEW
  }

  override fun onBindViewHolder(holder: BaseViewHolder<DomainAddress>, position: Int) {
    // The footer position has no backing item, so null is bound there instead of reading past the
    // end of data.
    holder.onBindData(if (position < data.size) data[position] else null)
  }

  inner class AddressViewHolder(private val itemViewBinding: PredictionItemBinding) : BaseViewHolder<DomainAddress>(itemViewBinding) {

    /**
     * An empty zip uses the two-argument street placeholder with area and city; otherwise the area
     * placeholder also takes the zip.
     */
    private fun setSubtitle(areaName: String, city: String, zip: String) {
      itemViewBinding.addressSubTitleTextView.text = when {
        zip.isNullOrEmpty() -> {
          String.format(
            itemViewBinding.root.context.getString(StringResourceIds.address_street_placeholder),
            areaName,
            city
          )
        }
        else -> {
          String.format(
            itemViewBinding.root.context.getString(StringResourceIds.address_area_placeholder),
            areaName,
            city,
            zip
          )
        }
      }
    }

    private fun setTitle(street: String, streetNumber: String?) {
      itemViewBinding.addressTitleTextView.text = when {
        // A missing or empty street number leaves the bare street name; otherwise street and
        // number are filled into the street placeholder.
        streetNumber.isNullOrEmpty() -> street
        else -> String.format(
          itemViewBinding.root.context.getString(StringResourceIds.address_street_placeholder),
          street,
          streetNumber
        )
      }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindData(address: DomainAddress?) {

      val context = itemViewBinding.root.context

      // The icon and texts are set only for a non-null address; a null bind leaves these views
      // untouched.
      if (address != null && context != null) {

        itemViewBinding.addressIconView.setImageDrawable(
          androidx.core.content.ContextCompat.getDrawable(
            context,
            DrawableResources.ic_location_pin
          )
        )

        itemViewBinding
          .addressIconView
          .setTintColor(
            context
              .getThemeColor(AttrIds.colorIconSecondary),
            PorterDuff.Mode.SRC_ATOP
          )

        // Without a street, area and city are joined into the title, so area "North" and city
        // "Port" give "North, Port", and the subtitle is hidden.
        if (address.street.isEmpty()) {
          itemViewBinding.addressTitleTextView.text = address.areaName + ", " + address.city
          itemViewBinding.addressSubTitleTextView.visible(false)
        } else {
          setTitle(address.street, address.streetNumber)
          itemViewBinding.addressSubTitleTextView.visible(true)
          setSubtitle(address.areaName, address.city, address.zip)
        }
      }

      // The click handler is registered even for a null address, but in that case it forwards
      // nothing.
      itemViewBinding.root.singleClick {
        address?.let {
          listenerRef?.get()?.onAddressSuggestionSelected(it)
        }
      }

    }

  }

  inner class FooterViewHolder(
    private val itemViewBinding: LayoutSubmitAddressHereBinding
  ) : BaseViewHolder<DomainAddress>(itemViewBinding) {

    override fun onBindData(address: DomainAddress?) {
      // The footer ignores its bound value and only calls onManualSubmitAddress.
      itemViewBinding.root.singleClick {
        listenerRef?.get()?.onManualSubmitAddress()
      }
    }
  }
}
