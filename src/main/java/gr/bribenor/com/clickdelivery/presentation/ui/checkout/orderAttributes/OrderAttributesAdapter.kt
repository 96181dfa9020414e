/*
 * Binds the checkout's order attributes into grouped rows. Each row gets a rounded or flat
 * background and a divider depending on whether it is the only, first, last or a middle item. It
 * then shows either a tappable checkbox or a horizontal list of option chips served by a nested
 * ValuesAdapter. Apart from unticking an unsupported checkbox, taps do not change rows themselves:
 * they go out through OrderAttributeListener, and rows change when they rebind with new data and
 * the public fields. The private animateTip flag links both levels: a chip or save-tip tap sets
 * it, and the next selected chip to bind plays its tip animation once and clears it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.orderAttributes

import android.graphics.drawable.ColorDrawable
import app.theme3.ThemeHelper.getThemeColor
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OrderAttributeItemBinding
import app.binding.OrderAttributeValueItemBinding
import com.bumptech.glide.Priority
import com.bribenor.domain.model.configuration.OrderAttribute
import com.bribenor.domain.model.payments.DomainPaymentMethod
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.DrawableResources2
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2.BaseViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.UiHelper
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import app.theme3.ThemeHelper

/**
 * The inner holder classes read this adapter's data list, its public fields and animateTip
 * directly, so every nested ValuesAdapter sees the same shared state.
 */
class OrderAttributesAdapter(private val listener: OrderAttributeListener) :
    BaseAdapter2<OrderAttribute>() {

    /**
     * Read only while a row binds. Together with a supported payment method it decides whether the
     * save-tip controls are shown, and a change shows only after rows rebind.
     */
    var isUserLoggedIn: Boolean = false
    /**
     * The save-tip checkbox is ticked only when this is non-null and equals the key of the
     * attribute's selected value.
     */
    var savedTipKey: String? = null
    /**
     * Checked against each attribute's payment_methods. A null list, or a method not in it, makes
     * the attribute unsupported and routes taps to the null-attribute callbacks.
     */
    var paymentMethod: DomainPaymentMethod? = null

    /**
     * Set by a chip tap or a save-tip tap, and consumed by the first selected chip that binds
     * afterwards. That chip plays its animation once and resets the flag to false.
     */
    private var animateTip = false

    interface OrderAttributeListener {
        /**
         * A null orderAttribute means the current payment method does not support the attribute,
         * and for option lists optionId then carries the attribute id. A null valueSelected with a
         * non-null attribute means the tapped option was already selected.
         */
        fun onSelectedAttribute(
            orderAttribute: OrderAttribute?,
            optionId: String? = null,
            valueSelected: OrderAttribute.Value?
        )

        /**
         * Receives the attribute of the row whose save-tip checkbox or description was tapped.
         */
        fun onSaveTipClicked(orderAttribute: OrderAttribute?)
    }

    inner class AttributeViewHolder(private val itemViewBinding: OrderAttributeItemBinding) :
        BaseViewHolder<OrderAttribute>(itemViewBinding) {

        override fun onBindData(data: OrderAttribute?) {
            // Extra spacing in dp for the first and last option chips, converted to pixels in
            // ValueViewHolder.
            val elevation = 8
            data?: return

            with(itemViewBinding.root) {

            // The bound attribute is compared with the first and last entries of the adapter's
            // data. The single-item case is checked first, so a one-item list gets all corners
            // rounded rather than just the top.
            when {
                this@OrderAttributesAdapter.data.size == 1 -> setupSingleItemLayout()

                data == this@OrderAttributesAdapter.data[0] -> setupFirstItemBackground()

                data == this@OrderAttributesAdapter.data[this@OrderAttributesAdapter.data.size - 1] -> setupLastItemBackground()

                else -> setupItemBackground()
            }

            itemViewBinding.title.setTranslatableText(data.messages?.title)
            itemViewBinding.subtitle.setDescriptionText(data.messages?.subtitle ?: "")

            itemViewBinding.imageView.loadRectImage(
                data.messages?.icon,
                priority = Priority.IMMEDIATE,
                onMeasuredImageView = true
            )

            // Every tap path below depends on this, and a null payment_methods list makes it
            // false.
            val isPaymentMethodSupported = data.payment_methods?.contains(paymentMethod) ?: false

                if (data.type == OrderAttribute.AttributeDisplayType.CHECKBOX.value) {
                    with(itemViewBinding) {
                        subtitle.visible(data.messages?.subtitle?.isNotEmpty() == true)
                        valuesRecyclerView.visible(false)

                        // selected is parsed as a boolean string, with null counting as unticked.
                        // The checkbox ignores touches itself, so the row's singleClick handles
                        // them.
                        checkbox.isChecked = data.selected?.toBoolean() ?: false
                        checkbox.isClickable = false
                        checkbox.isFocusable = false

                        // Checkbox rows never offer saving a tip, and with no attribute passed the
                        // save-tip box also stays unticked.
                        setupSaveTip(false)

                        singleClick {
                            // Unsupported: report a null attribute and force the box unticked.
                            if (!isPaymentMethodSupported){
                                listener.onSelectedAttribute(orderAttribute = null, valueSelected = null)
                                checkbox.isChecked = false
                            } else {
                                // Picks the value for the toggled state: with selected "true" it
                                // looks for the value whose text parses to false, and the reverse.
                                // If none matches, null is reported.
                                val selectedValue: OrderAttribute.Value? = data.values?.firstOrNull {
                                    it?.value?.toBoolean() == !(data.selected?.toBoolean() ?: false)
                                }
                                listener.onSelectedAttribute(orderAttribute = data, valueSelected = selectedValue)
                            }
                        }
                        checkbox.visible(true)
                    }
                } else {
                    with(itemViewBinding) {
                        subtitle.visible(true)
                        checkbox.visible(false)
                        valuesRecyclerView.visible(true)
                        // Save-tip controls appear only for a supported payment method and a
                        // logged-in user.
                        setupSaveTip(isPaymentMethodSupported && isUserLoggedIn, data)

                        // A fresh nested adapter, layout manager and animator are built on every
                        // bind, so a recycled row never keeps the previous attribute's options or
                        // callbacks.
                        val valuesAdapter = ValuesAdapter(object : ValueSelectionListener {
                            override fun onSelectedValue(value: OrderAttribute.Value) {
                                if (!isPaymentMethodSupported){
                                    listener.onSelectedAttribute(orderAttribute = null, optionId = data.id, valueSelected = value)
                                } else {
                                    // Tapping the already selected option reports a null value so
                                    // the caller can clear it. Only a new selection gives haptic
                                    // feedback.
                                    if (value.value == data.selected) {
                                        listener.onSelectedAttribute(orderAttribute = data, valueSelected = null)
                                    } else {
                                        UiHelper.makeHapticFeedback(context)
                                        listener.onSelectedAttribute(orderAttribute = data, valueSelected = value)
                                    }
                                }

                            }
                        })
                        val recyclerViewLinearLayout = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        with(valuesRecyclerView) {
                            layoutManager = recyclerViewLinearLayout
                            adapter = valuesAdapter
                            itemAnimator = OrderAttributesItemAnimator()
                        }

                        // Given before the values so each chip binds against the current
                        // selection.
                        valuesAdapter.selectedValue = data.selected
                        // Options whose value is "0" are dropped, so chip positions, and with them
                        // the tip animation size, count only the remaining options. A null values
                        // list gives an empty row.
                        val values = data.values?.filter { it?.value != "0" }?.toMutableList()
                            ?: mutableListOf()
                        // Extra spacing before the first value and after the last one
                        values.firstOrNull()?.marginLeft = elevation
                        // With one remaining option, first and last are the same object, so it
                        // gets both margins.
                        values.lastOrNull()?.marginRight = elevation
                        valuesAdapter.set(values as List<OrderAttribute.Value>)
                    }
                }
            }
        }

        /**
         * Only row: fully rounded, with the end-of-group divider.
         */
        private fun setupSingleItemLayout() {
            itemViewBinding.root.setBackgroundResource(
                DrawableResources.background_color_main_radius_12dp
            )
            setupLastItemOrderAttributeDivider()
        }

        /**
         * Top row: upper corners rounded, with a visible divider.
         */
        private fun setupFirstItemBackground() {
            itemViewBinding.root.setBackgroundResource(
                DrawableResources.background_color_main_radius_top_12dp
            )
            setupOrderAttributeDivider()
        }

        /**
         * Middle row: flat theme background, with a visible divider.
         */
        private fun setupItemBackground() {
            itemViewBinding.root.background = ColorDrawable(
                itemViewBinding.root.context.getThemeColor(AttrIds.colorMainBackground)
            )
            setupOrderAttributeDivider()
        }

        /**
         * Bottom row: lower corners rounded, with the end-of-group divider.
         */
        private fun setupLastItemBackground() {
            itemViewBinding.root.setBackgroundResource(
                DrawableResources.background_color_main_radius_bottom_12dp
            )
            setupLastItemOrderAttributeDivider()
        }

        /**
         * Last or only row: the divider takes the main background color so it blends in, inset by
         * the generic spacing on left, top and right.
         */
        private fun setupLastItemOrderAttributeDivider() {
            with(itemViewBinding.divider) {
                setBackgroundColor(itemViewBinding.root.context.getThemeColor(AttrIds.colorMainBackground))
                setMargins(
                    itemViewBinding.root.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing),
                    itemViewBinding.root.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing),
                    itemViewBinding.root.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing),
                    0
                )
            }
        }

        /**
         * First and middle rows: a visible divider in the secondary background color, inset by the
         * generic spacing on the left and top only.
         */
        private fun setupOrderAttributeDivider() {
            with(itemViewBinding.divider) {
                setBackgroundColor(
                    itemViewBinding.root.context.getThemeColor(
                        AttrIds.colorSecondaryBackground
                    )
                )
                setMargins(
                    itemViewBinding.root.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing),
                    itemViewBinding.root.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing),
                    0,
                    0
                )
            }
        }

        /**
         * isLoyaltyEnabled sets the visibility of both the checkbox and its description. The click
         * handler is reassigned on each bind so it captures the current attribute.
         */
        private fun setupSaveTip(isLoyaltyEnabled: Boolean, orderAttribute: OrderAttribute? = null) {
            itemViewBinding.saveTipCheckbox.visible(isLoyaltyEnabled)
            itemViewBinding.saveTipCheckbox.isChecked = savedTipKey != null
                    && savedTipKey == orderAttribute?.selectedValue?.key
            itemViewBinding.saveTipCheckbox.setOnClickListener {
                // Set before notifying so a later bind of the selected value plays its animation.
                animateTip = true
                listener.onSaveTipClicked(orderAttribute)
            }
            // Tapping the text runs the checkbox's own click handler, so both set animateTip and
            // notify the listener.
            itemViewBinding.saveTipDescription.setOnClickListener { itemViewBinding.saveTipCheckbox.performClick() }
            itemViewBinding.saveTipDescription.visible(isLoyaltyEnabled)
            itemViewBinding.saveTipDescription.text =
                itemViewBinding.saveTipDescription.context.getString(StringResourceIds.save_tip)
        }
    }

    /**
     * Shows one attribute's options as chips. It is an inner class so its holders can read and
     * clear the outer animateTip flag.
     */
    inner class ValuesAdapter(private val listener: ValueSelectionListener) :
        BaseAdapter2<OrderAttribute.Value>() {

        /**
         * Compared with each option's value by equality, and the matching chip is drawn as
         * selected.
         */
        var selectedValue: Any? = null

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<OrderAttribute.Value> {
            // Inflating against the parent without attaching gives the root the RecyclerView's
            // MarginLayoutParams, which ValueViewHolder reads for its base margins.
            val itemViewBinding =
                OrderAttributeValueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ValueViewHolder(itemViewBinding)
        }

        inner class ValueViewHolder(private val itemViewBinding: OrderAttributeValueItemBinding) :
            BaseViewHolder<OrderAttribute.Value>(itemViewBinding) {

            /**
             * Margins of the inflated layout, captured once when the holder is created. Each bind
             * restores them before adding extra spacing, so a recycled holder does not pile up
             * margins from earlier binds.
             */
            private val baseLeftMargin = (itemViewBinding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            private val baseRightMargin = (itemViewBinding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0

            override fun onBindData(data: OrderAttribute.Value?) {
                data ?: return

                with(itemViewBinding.root) {

                  // Added to the layout's own margin, after converting from dp.
                  // For example, a leftMargin of 0 and a marginLeft of 8 become 8dp in pixels.
                  setMargins(
                      baseLeftMargin,
                      (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                      baseRightMargin,
                      (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
                  )
                  // In this adapter marginLeft is set on the first option and marginRight on the
                  // last, so middle chips keep the base margins.
                  data.marginLeft?.let { leftMarginValue ->
                      setMargins(
                          ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) + AppUtils.convertDpToPixel(leftMarginValue.toInt()),
                          (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                          (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                          (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
                      )
                  }

                  data.marginRight?.let { rightMarginValue ->
                      setMargins(
                          (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                          (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                          ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0) + AppUtils.convertDpToPixel(rightMarginValue.toInt()),
                          (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
                      )
                  }


                // Unselected chip: primary text color, plain background and an add icon. The
                // selected branch switches to reversed text, the selected background and a remove
                // icon.
                if (data.value != selectedValue) {
                    itemViewBinding.textView.setTextColor(
                        context.getThemeColor(AttrIds.colorTextPrimary)
                    )
                    background = ContextCompat.getDrawable(
                        context,
                        DrawableResources.order_attribute_value_bg
                    )
                    itemViewBinding.addRemoveIcon.setImageDrawable(
                        ContextCompat.getDrawable(context, DrawableResources.ic_add_icon)
                    )
                    itemViewBinding.textView.contentDescription = data.description
                } else {
                    // The animation size follows the chip's position in the filtered list, so
                    // position 1 gives rider_tip_medium. It plays only if a tap set animateTip,
                    // and resetting the flag keeps later binds from replaying it.
                    with(itemViewBinding.lottieAnimationView) {
                        setAnimation(loadRiderTipAnimationBasedOnPosition(bindingAdapterPosition))
                        if (animateTip){
                            playAnimation()
                            animateTip = false
                        }
                    }
                    itemViewBinding.textView.setTextColor(
                        context.getThemeColor(AttrIds.colorTextPrimaryReversed)
                    )
                    background = ContextCompat.getDrawable(
                        context,
                        DrawableResources.order_attribute_value_bg_selected
                    )
                    itemViewBinding.addRemoveIcon.setImageDrawable(
                        ContextCompat.getDrawable(context, DrawableResources.ic_remove_icon)
                    )
                    // The spoken label wraps the description in the checked-state string.
                    itemViewBinding.textView.contentDescription =
                        context.getString(StringResourceIds.product_details_tier_checked_accessibility, data.description)
                }

                itemViewBinding.textView.text = data.description

                // The flag is set before notifying, so the rebind that follows the selection
                // animates the newly selected chip.
                singleClick {
                    animateTip = true
                    listener.onSelectedValue(data)
                }
            }  }
        }

        /**
         * Positions 0 to 3 map to increasingly large tip animations, and any position beyond 3
         * also uses the extra large one.
         */
        private fun loadRiderTipAnimationBasedOnPosition(itemPosition: Int) : Int {
            return when (itemPosition) {
                0 -> DrawableResources2.rider_tip_small
                1 -> DrawableResources2.rider_tip_medium
                2 -> DrawableResources2.rider_tip_large
                3 -> DrawableResources2.rider_tip_extral_large
                else -> DrawableResources2.rider_tip_extral_large
            }
        }
    }

    /**
     * Inflated against the parent without attaching, since RecyclerView attaches the view itself.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<OrderAttribute> {
        val itemViewBinding =
            OrderAttributeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AttributeViewHolder(itemViewBinding)
    }

    /**
     * Called by a chip tap with that chip's option. AttributeViewHolder turns it into an
     * onSelectedAttribute call.
     */
    interface ValueSelectionListener {
        fun onSelectedValue(value: OrderAttribute.Value)
    }
}
