/*
 * Shows coupons as list rows and turns row taps into calls on the OnCouponClickListener given at
 * construction. Rows are bound from the adapter's data list, which BaseAdapter2 types as Any, so
 * each item is cast to DomainCoupon when its row is bound. set swaps one entry and redraws only
 * that row. A row's checkbox and its tap action both follow the coupon's selected flag: a tap on a
 * selected row asks to unselect, and any other tap asks to select.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.binding.ShopCouponSelectionBinding
import com.bribenor.domain.model.checkout.DomainCoupon
import date.format.DateFormatter.formatDateWithPrefix
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.updateText
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage

class CouponAdapter(private val callbacks: OnCouponClickListener) :
    BaseAdapter2<Any>() {


    /**
     * Inflates the row layout without attaching it to the parent, leaving attachment to the list.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int) =
        CouponViewHolder(
            ShopCouponSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    /**
     * Replaces the row equal to the coupon (DomainCoupon equality is by code) and redraws it; a
     * coupon not in the list changes nothing. Missing from the tree: written from its caller,
     * CouponBottomSheet, which marks the preselected coupon with a selected copy.
     */
    fun set(coupon: DomainCoupon) {
        // indexOf returns the first equal entry, so only that one is replaced; -1 means no match.
        val index = data.indexOf(coupon)
        if (index >= 0) {
            data[index] = coupon
            // Only this position is rebound, so its checkbox, opacity and click action pick up the
            // new copy's flags.
            notifyItemChanged(index)
        }
    }

    /**
     * A null view is skipped. Any exception from reading the prefix string or from formatting
     * lands in the catch, so a date that cannot be formatted still shows as given.
     */
    private fun setupExpirationDate(expirationView: TextView?, originalValue: String) {
        if (expirationView != null) {
            try {
                val prefix = expirationView.resources.getString(StringResourceIds.coupon_expiration)
                expirationView.updateText(originalValue.formatDateWithPrefix(prefix))
            } catch (exception: Exception) {
                // Falls back to the unformatted date
                expirationView.updateText(originalValue)
            }
        }
    }

    inner class CouponViewHolder(private val itemViewBinding: ShopCouponSelectionBinding) :
        BaseAdapter2.BaseViewHolder<Any>(itemViewBinding) {

        override fun onBindData(data: Any?) {
            // Narrows the untyped item to DomainCoupon and hands it to the typed overload below.
            onBindData(data as DomainCoupon?)
        }

        fun onBindData(coupon: DomainCoupon?) {
            // A null item returns without touching the views, so the row keeps whatever an earlier
            // bind left in it.
            coupon?.let {
                with(itemViewBinding) {
                    logoImageView.loadCircleImage(coupon.icon, placeholder = DrawableResources.ic_account_placeholder)
                    titleTextView.updateText(coupon.name)
                    setupExpirationDate(itemViewBinding.subtitleTextView, coupon.expirationDate)
                    descriptionTextView.updateText(coupon.description)
                    addCheckBox.isChecked = coupon.selected
                    // Disabled coupons are drawn at half opacity but stay tappable.
                    root.alpha = if (coupon.enabled) 1f else 0.5f
                    // The handler captures this coupon, so its selected flag is read as of this
                    // bind, not as of the tap.
                    root.singleClick {
                        if (coupon.selected) {
                            callbacks.onCouponUnselected()
                        } else {
                            callbacks.onCouponSelected(coupon.code, coupon.enabled, coupon.validationMessage)
                        }
                    }
                }
            }
        }

    }

    /**
     * Callbacks get the coupon code rather than the DomainCoupon, together with the enabled flag
     * and an optional validation message.
     */
    interface OnCouponClickListener {
        fun onCouponSelected(coupon: String, enabled: Boolean, validationMessage: String?)
        fun onCouponUnselected()
    }

}
