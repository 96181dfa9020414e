/*
 * Shows a cart's addons as RecyclerView rows, where rows for CSR addons can be swiped open to
 * reveal a trash button. setAddons and removeCsr change the backing list and notify the adapter.
 * Each bind then sets the texts, price layout, swipe state, listeners, icon, background and
 * divider from the addon and its position. User actions go back to the owner through Callbacks:
 * trash calls onDonationDeleteListener, and a row click with an action sends a TriggerCommand to
 * executeCommand. Background and divider read itemCount at bind time, so they depend on the list
 * size when each row binds.
 */
package gr.bribenor.com.clickdelivery.presentation.views.cart.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.OrderExtraItemBinding
import app.navigation.Action2 as Action
import app.navigation.Command
import app.navigation.TriggerCommand
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import com.bribenor.domain.model.models_from_main_project.ValidatedCart
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.views.cart.AddonView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

/**
 * hasSwipe allows swiping on CSR rows, and roundedCornersBottom styles the last row. setAddons and
 * removeCsr change the given addons list in place rather than a copy.
 */
class AddonsAdapter(
    private val callbacks: Callbacks,
    private val hasSwipe: Boolean,
    private val addons: MutableList<ValidatedCart.Addon> = mutableListOf(),
    private val roundedCornersBottom: Boolean
) : RecyclerSwipeAdapter<AddonsAdapter.BaseAddonViewHolder>() {

    /**
     * Compares element by element in order using Addon equality, so the same addons in a different
     * order count as different and cause a full refresh.
     */
    private fun equalsTo(
        l1: List<ValidatedCart.Addon>,
        l2: List<ValidatedCart.Addon>
    ): Boolean {
        if (l1.size != l2.size) {
            return false
        }

        for (i in l1.indices) {
            if (l1[i] != l2[i]) {
                return false
            }
        }

        return true
    }

    /**
     * Every row uses the same swipe layout id, which the swipe adapter uses to find each row's
     * SwipeLayout.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return ViewIds.productExtraSwipe
    }

    override fun getItemCount() = addons.size

    /**
     * Removes only the first CSR addon. If there is none, nothing changes and nothing is notified.
     */
    fun removeCsr() {
        val index = addons.indexOfFirst { it.isCsr() }

        if (index >= 0) {
            addons.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * An equal list triggers no notification. Otherwise the contents are copied into the existing
     * list and every row rebinds, which also refreshes the last-row background and the dividers.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAddons(addons: List<ValidatedCart.Addon>) {
        if (!equalsTo(this.addons, addons)) {
            this.addons.clear()
            this.addons.addAll(addons)
            notifyDataSetChanged()
        }
    }

    /**
     * There is one view type, so every row gets an AddonViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAddonViewHolder {
        val binding = OrderExtraItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return AddonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseAddonViewHolder, position: Int) {
        holder.bind(addons[position])
    }

    inner class AddonViewHolder(
        private val itemViewBinding: OrderExtraItemBinding
    ) : BaseAddonViewHolder(itemViewBinding) {
        override fun bind(addon: ValidatedCart.Addon) {
            itemViewBinding.productExtraTitle.setUpAddonView(addon.title, AttrIds.colorTextPrimary)
            itemViewBinding.productExtraSubtitle.setUpAddonView(
                addon.description,
                AttrIds.colorTextSecondary,
            )

            placePriceValuesBasedOnOrientation(addon)

            // Non-CSR rows, or any row when hasSwipe is false, get swipe switched off explicitly,
            // so a recycled holder does not keep an earlier row's enabled state.
            setSwipe(addon.isCsr() && hasSwipe)

            initListener(addon.action)

            // A null or empty icon skips image loading.
            if (addon.icon?.isNotEmpty() == true) {
                itemViewBinding.productExtraIcon.loadRectImage(addon.icon)
            }

            setupBackground()

            setupDivider()
        }

        // The last item gets rounded bottom corners when requested.
        private fun setupBackground() {
            val view = itemViewBinding.container
            // For example, with 3 addons only position 2 gets the rounded background and matching
            // ripple.
            if (roundedCornersBottom && bindingAdapterPosition == itemCount - 1) {
                view.background = AppCompatResources.getDrawable(
                    view.context,
                    DrawableResources.background_color_main_radius_bottom_12dp
                )

                view.foreground = AppCompatResources.getDrawable(
                    view.context,
                    DrawableResources.ripple_effect_radius_bottom_12dp
                )
            } else {
                // Other rows get a flat theme-colored background with the plain ripple.
                val color = view.context.getThemeColor(
                    AttrIds.colorMainBackground
                )

                view.background = ColorDrawable(color)

                view.foreground = AppCompatResources.getDrawable(
                    view.context,
                    DrawableResources.ripple_effect
                )
            }
        }

        /**
         * With 3 addons, positions 0 and 1 show the divider and position 2 hides it.
         */
        private fun setupDivider() {
            itemViewBinding.productExtraDivider.visibility =
                if (bindingAdapterPosition < itemCount - 1) View.VISIBLE else View.GONE
        }

        /**
         * Clickable and focusable follow the enabled flag, so a disabled swipe layout does not
         * take touches as a clickable view.
         */
        private fun setSwipe(isEnabled: Boolean = false) {
            itemViewBinding.productExtraSwipe.setSwipeEnabled(isEnabled)
            itemViewBinding.productExtraSwipe.isClickable = isEnabled
            itemViewBinding.productExtraSwipe.isFocusable = isEnabled
        }

        /**
         * Hides the view when the text model is null or its text is null or blank, for example "
         * ". Otherwise it applies the text with the given color attribute.
         */
        private fun AddonView.setUpAddonView(
            addonText: ValidatedCart.AddonText?,
            @AttrRes colorId: Int,
        ) {
            if (addonText != null && !addonText.text.isNullOrBlank()) {
                setDataModel(addonText, colorId)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        /**
         * Only one of the two price containers is visible. Both the value and descriptionValue
         * texts go into the visible one using the primary text color.
         */
        private fun placePriceValuesBasedOnOrientation(addon: ValidatedCart.Addon) {
            if (addon.isHorizontalPriceLayout()) {
                itemViewBinding.priceContainerVertical.visibility = View.GONE
                itemViewBinding.priceContainerHorizontal.visibility = View.VISIBLE

                itemViewBinding.productExtraPriceHorizontal.setUpAddonView(
                    addonText = addon.value,
                    colorId = AttrIds.colorTextPrimary
                )

                itemViewBinding.productExtraPriceWithoutDiscountHorizontal.setUpAddonView(
                    addonText = addon.descriptionValue,
                    colorId = AttrIds.colorTextPrimary
                )
            } else {
                itemViewBinding.priceContainerVertical.visibility = View.VISIBLE
                itemViewBinding.priceContainerHorizontal.visibility = View.GONE

                itemViewBinding.productExtraPriceVertical.setUpAddonView(
                    addonText = addon.value,
                    colorId = AttrIds.colorTextPrimary
                )

                itemViewBinding.productExtraPriceWithoutDiscountVertical.setUpAddonView(
                    addonText = addon.descriptionValue,
                    colorId = AttrIds.colorTextPrimary
                )
            }
        }

        /**
         * Trash only acts while the row is swiped open. After the callback runs, the row closes
         * without animation. A long press closes an open row and always consumes the event.
         */
        private fun initListener(action: String?) {
            itemViewBinding.productExtraTrash.setOnClickListener {
                if (itemViewBinding.productExtraSwipe.openStatus == SwipeLayout.Status.Open) {
                    callbacks.onDonationDeleteListener()
                    itemViewBinding.productExtraSwipe.close(false)
                }
            }

            itemViewBinding.productExtraSwipe.setOnLongClickListener {
                if (itemViewBinding.productExtraSwipe.openStatus == SwipeLayout.Status.Open) {
                    itemViewBinding.productExtraSwipe.close()
                }

                true
            }

            // Rows without an action ignore clicks. Otherwise the action is wrapped in a
            // TriggerCommand with two empty lists.
            itemViewBinding.container.singleClick {
                action?.let {
                    callbacks.executeCommand(
                        TriggerCommand(
                            emptyList(),
                            emptyList(),
                            Action.ShowInfoFromAction(
                                action = it
                            ),
                        ),
                    )
                }
            }

        }
    }


    /**
     * The abstract base lets the adapter be typed to any holder that can bind an addon.
     */
    abstract class BaseAddonViewHolder(
        viewBinding: ViewBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        abstract fun bind(addon: ValidatedCart.Addon)
    }

    /**
     * The host supplies these handlers for deleting a donation and running row commands.
     */
    interface Callbacks {
        fun onDonationDeleteListener()
        fun executeCommand(command: Command)
    }
}
