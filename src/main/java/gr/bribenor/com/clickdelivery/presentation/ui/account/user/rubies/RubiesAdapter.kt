/*
 * Shows shop rubies entries in a RecyclerView, one row per ShopRubiesInfo, and reports the tapped
 * row's shop id through the constructor callback. New entries from addAll go in front of the
 * existing backing list, and then the whole list is redrawn. Each view holder fills the logo,
 * icon, title, subtitle, a combined badge and coupon-count line, and the first coupon's expiry
 * date. It hides the last two when they have nothing to show. Only the first badge and the first
 * coupon of an entry are read.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.rubies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RubiesInfoListItemBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import app.rubies2.ShopRubiesInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RubiesAdapter(private val onItemClicked: (Long) -> Unit) :
    RecyclerView.Adapter<RubiesAdapter.RubiesViewHolder>() {

    private var items = mutableListOf<ShopRubiesInfo>()
    /**
     * One formatter is shared by all rows: a two-digit day, month and year separated by slashes,
     * in the locale that is current when the adapter is built.
     */
    private val dateFormatter = SimpleDateFormat("dd/MM/yy", Locale.getDefault())

    /**
     * Inserts at index 0, so a later batch appears above earlier ones. Nothing is removed, so
     * passing the same list twice shows each entry twice.
     */
    fun addAll(rubiesInfoList: List<ShopRubiesInfo>) {
        items.addAll(0, rubiesInfoList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RubiesViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RubiesViewHolder {
        return RubiesViewHolder(RubiesInfoListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class RubiesViewHolder(private val itemViewBinding: RubiesInfoListItemBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        /**
         * A null info leaves the row's views as they were last bound.
         */
        fun bind(info: ShopRubiesInfo?) {
            info?.let {
                bindShopLogo(it.logo)
                // An empty badges list yields null, which clears the icon instead of loading one.
                bindRubiesIcon(it.badges.getOrNull(0)?.icon)
                bindShopTitle(it.shopTitle)
                bindShopSubtitle(it.shopSubtitle)
                bindCouponsInfoTextView(it.badges.getOrNull(0)?.title, it.coupons.size)
                bindCouponExpirationDate(it.coupons.getOrNull(0)?.expirationDate)
                initListeners(it.shopId)
            }
        }

        private fun bindShopLogo(url: String?) {
            itemViewBinding.shopLogoImageView.loadCircleImage(url)
        }

        private fun bindRubiesIcon(url: String?) {
            // Clearing the drawable stops a recycled row from keeping the previous shop's icon.
            if (url != null) itemViewBinding.rubiesIconImageView.loadRectImage(url)
            else itemViewBinding.rubiesIconImageView.setImageDrawable(null)
        }

        private fun bindShopTitle(title: String?) {
            itemViewBinding.shopTitleTextView.text = title
        }

        private fun bindShopSubtitle(subtitle: String?) {
            itemViewBinding.rubiesInfoNoteTextView.text = subtitle
        }

        private fun bindCouponsInfoTextView(title: String?, couponsCount: Int) {
            addNumberOfRubiesText(title)
            addNumberOfCouponsText(couponsCount)
            // For example, a null title with 0 coupons hides the line. A blank title is still
            // passed on above, because only null is skipped there.
            val isVisible = !title.isNullOrBlank() || couponsCount > 0
            handleCouponsInfoTextViewVisibility(isVisible)
        }

        private fun bindCouponExpirationDate(date: Date?) {
            itemViewBinding.couponExpirationDateTextView.run {
                // Text is only set when a date exists; otherwise the view is hidden, so any
                // earlier text is not seen.
                date?.let { text = itemViewBinding.root.context.getString(StringResourceIds.rubies_info_coupon_expiration_date, dateFormatter.format(it)) }
                visibility = if (date != null) View.VISIBLE else View.GONE
            }
        }

        private fun handleCouponsInfoTextViewVisibility(visible: Boolean) {
            itemViewBinding.rubiesAndCouponsAmountTextView.run {
                // applyTexts runs only when the line is shown, after both pieces have been added.
                if (visible) applyTexts()
                visibility = if (visible) View.VISIBLE else View.GONE
            }
        }

        private fun addNumberOfRubiesText(text: String?) {
            text?.let { itemViewBinding.rubiesAndCouponsAmountTextView.addTextString(it) }
        }

        private fun addNumberOfCouponsText(count: Int) {
            // count is both the plural selector and the format argument, so 3 picks the plural
            // form and prints 3.
            if (count > 0) itemViewBinding.rubiesAndCouponsAmountTextView.addTextString(
                itemViewBinding.root.context.resources.getQuantityString(
                    StringResources.rubies_coupons_count,
                    count,
                    count
                )
            )
        }

        private fun initListeners(shopId: Long) {
            // Set on every bind so the captured shopId matches the entry now in this row.
            itemViewBinding.root.singleClick {
                onItemClicked.invoke(shopId)
            }
        }
    }

}
