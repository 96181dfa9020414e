/*
 * Renders a flat list of filter rows (headers, radio options, checkbox options, illustrated
 * checkboxes and a wrapping grid of cuisine chips) and reports each tap as a filter key and value
 * pair through onClick. setFilters swaps in a whole new list, and getItemViewType maps each item
 * subtype to an integer that onCreateViewHolder turns into a layout and holder. Each holder's bind
 * casts the item back to its own subtype. The adapter keeps no selection state of its own, so the
 * caller must push a fresh list after a click for the change to show. A one-shot marker naming the
 * value just chosen is shared by the checkbox binder and the cuisine grid, so the row showing that
 * value plays its selection animation once and then clears the marker.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.bribenor.domain.model.shopList.FilterValue
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.StyleResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.rotationWithScaleAnimator
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.media.setTintColor

/**
 * isInFoodVertical only changes the label of the "see all" chip when nothing is selected. onClick
 * gets the item's filter key and option value, or the literal "see_all" for the see-all chip.
 */
class FiltersAdapter(
    private val isInFoodVertical: Boolean,
    private val onClick: (filterKey: String, filterValue: String) -> Unit
) : RecyclerView.Adapter<FiltersAdapter.FilterViewHolder>() {
    /**
     * Header, Checkbox, Radio, Cuisine and CheckboxIllustration each get their own view type.
     * SeeAll is meant to sit inside Cuisine.values; at top level it falls into the header type and
     * binds with no title.
     */
    sealed class FilterItem {
        data class Header(val title: String) : FilterItem()
        data class Radio(
            val filterKey: String,
            val value: FilterValue,
            val selected: Boolean
        ) : FilterItem()

        data class Checkbox(
            val filterKey: String,
            val value: FilterValue,
            val selected: Boolean
        ) : FilterItem()

        data class CheckboxIllustration(
            val filterKey: String,
            val value: FilterValue,
            val selected: Boolean
        ) : FilterItem()

        /**
         * Only Checkbox and SeeAll entries in values are drawn as chips, and any other subtype
         * here is skipped.
         */
        data class Cuisine(val filterKey: String, val values: List<FilterItem>) : FilterItem()
        /**
         * An empty filterKey turns this entry into a blank placeholder chip. A selectedValues
         * above zero switches its label to a count and shows it as selected.
         */
        data class SeeAll(val filterKey: String, val selectedValues: Int) : FilterItem()
    }

    private var filters = listOf<FilterItem>()
    /**
     * Holds the option value string of the choice just made. The first row that animates it sets
     * it back to null, so the animation plays at most once per setFilters call even when rows
     * rebind.
     */
    private var latestCuisineFilterSelectedValue: String? = null

    override fun getItemCount() = filters.size

    /**
     * getOrNull keeps an out-of-range position from throwing, and both that case and any unmatched
     * subtype fall back to type 0, the header.
     */
    override fun getItemViewType(position: Int): Int =
        when (filters.getOrNull(position)) {
            is FilterItem.Header -> 0
            is FilterItem.Checkbox -> 1
            is FilterItem.Radio -> 2
            is FilterItem.Cuisine -> 3
            is FilterItem.CheckboxIllustration -> 4
            else -> 0
        }

    /**
     * Replaces the list without diffing, so every visible row rebinds. The marker is stored in the
     * same call because binding reads it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setFilters(filters: List<FilterItem>, latestCuisineFilterSelectedValue: String? = null) {
        this.filters = filters
        this.latestCuisineFilterSelectedValue = latestCuisineFilterSelectedValue
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(filters[position])
    }

    /**
     * Checkbox and Radio rows inflate the same layout, and each holder hides the control it does
     * not use.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return when (viewType) {
            0 -> {
                HeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.list_item_restaurant_filter_header, parent, false)
                )
            }
            1 -> {
                CheckboxViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.list_item_restaurant_filter_cuisines, parent, false)
                )
            }
            2 -> {
                RadioViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.list_item_restaurant_filter_cuisines, parent, false)
                )
            }
            3 -> {
                CuisineViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.list_item_filter_flexbox, parent, false)
                )
            }
            4 -> {
                CheckboxIllustrationViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.list_item_restaurant_filter_cuisines_large, parent, false)
                )
            }
            else -> {
                HeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.list_item_restaurant_filter_header, parent, false)
                )
            }
        }
    }

    /**
     * Shared by the plain and illustrated checkbox holders. useLargeImage picks between
     * value.image, which is tinted by selection state, and value.largeImage, which is drawn
     * untinted. For example, a plain checkbox whose value has only a largeImage fails both
     * branches and hides the image.
     */
    private fun bindCheckboxComponent(
        itemView: View,
        item: FilterItem.Checkbox,
        textView: TextView?,
        checkBox: CheckBox?,
        imageView: ImageView?,
        radioButton: RadioButton? = null,
        useLargeImage: Boolean,
        lottieView: AnimatedAssetView? = null
    ) {
        checkBox?.visibility = View.VISIBLE
        radioButton?.visibility = View.GONE

        val isChecked = item.selected
        checkBox?.isChecked = isChecked

        // Puts the checked or unchecked state into the text's spoken description alongside the
        // option name.
        if (isChecked) {
            textView?.contentDescription =
                textView?.context?.getString(
                    StringResourceIds.product_details_tier_checked_accessibility,
                    item.value.name
                )
        } else {
            textView?.contentDescription =
                textView?.context?.getString(
                    StringResourceIds.product_details_tier_unchecked_accessibility,
                    item.value.name
                )
        }

        textView?.setTextAppearance(
            textView.context,
            if (isChecked) StyleResources.Text_Bold else StyleResources.Text_Secondary
        )
        textView?.setTranslatableText(item.value.name)

        if (item.value.image != null && !useLargeImage) {
            imageView?.visibility = View.VISIBLE
            imageView?.loadRectImage(item.value.image)
            if (isChecked)
                imageView?.setTintColor(AttrIds.colorIconPrimary)
            else
                imageView?.setTintColor(AttrIds.colorIconSecondary)
        } else if (item.value.largeImage != null && useLargeImage) {
            imageView?.visibility = View.VISIBLE
            imageView?.loadRectImage(item.value.largeImage)
        } else {
            imageView?.visibility = View.GONE
        }

        // Animates only when this checked row matches the marker and its image is showing. An
        // option with no visible image therefore never consumes the marker. On a match, the
        // rotation animator is started and kept in the image's tag, and the marker is cleared. Any
        // later bind of this recycled view takes the else branch, which ends and cancels that
        // stored animator and hides the overlay, so a reused row never keeps spinning for a
        // different option.
        if (isChecked && latestCuisineFilterSelectedValue == item.value.value &&
            imageView != null && imageView.visibility == View.VISIBLE
        ) {
            lottieView?.visibility = View.VISIBLE
            lottieView?.playAnimation()
            imageView.rotationWithScaleAnimator().also {
                it.start()
                imageView.tag = it
            }
            latestCuisineFilterSelectedValue = null
        } else {
            (imageView?.tag as? Animator)?.end()
            (imageView?.tag as? Animator)?.cancel()
            lottieView?.cancelAnimation()
            lottieView?.visibility = View.GONE
        }

        // Reassigned on every bind so the listener always captures the item currently shown in
        // this recycled view.
        itemView.setOnClickListener { onClick.invoke(item.filterKey, item.value.value) }
    }

    /**
     * Shows the title only for Header items; any other item is cast to null and passes a null
     * title.
     */
    inner class HeaderViewHolder(itemView: View) : FilterViewHolder(itemView) {
        private val textView: TextView? = itemView.findViewById(ViewIds.text)

        override fun bind(model: FilterItem) {
            textView?.setTranslatableText((model as? FilterItem.Header)?.title)
        }
    }

    inner class RadioViewHolder(itemView: View) : FilterViewHolder(itemView) {
        private val textView: TextView? = itemView.findViewById(ViewIds.option_name_text_view)
        private val checkbox: CheckBox? = itemView.findViewById(ViewIds.option_check_box)
        private val radioButton: RadioButton? = itemView.findViewById(ViewIds.option_radio_button)
        private val imageView: ImageView? = itemView.findViewById(ViewIds.image_view)

        /**
         * The control visibility is set before the cast, so a non-radio item would leave the radio
         * shown with the previous text.
         */
        override fun bind(model: FilterItem) {
            checkbox?.visibility = View.GONE
            radioButton?.visibility = View.VISIBLE

            (model as? FilterItem.Radio)?.let { item ->
                val isChecked = item.selected
                radioButton?.isChecked = isChecked

                if (isChecked) {
                    textView?.contentDescription =
                        textView?.context?.getString(
                            StringResourceIds.product_details_tier_checked_accessibility,
                            item.value.name
                        )
                } else {
                    textView?.contentDescription =
                        textView?.context?.getString(
                            StringResourceIds.product_details_tier_unchecked_accessibility,
                            item.value.name
                        )
                }

                textView?.setTextAppearance(
                    textView.context,
                    if (isChecked) StyleResources.Text_Bold else StyleResources.Text_Secondary
                )
                textView?.setTranslatableText(item.value.name)

                // Unlike the checkbox binder, this uses only the small image, ignores largeImage
                // and applies no tint.
                item.value.image?.run {
                    imageView?.visibility = View.VISIBLE
                    imageView?.loadRectImage(this)
                } ?: run { imageView?.visibility = View.GONE }

                itemView.setOnClickListener { onClick.invoke(item.filterKey, item.value.value) }
            }
        }
    }

    inner class CheckboxViewHolder(itemView: View) : FilterViewHolder(itemView) {
        private val textView: TextView? = itemView.findViewById(ViewIds.option_name_text_view)
        private val checkbox: CheckBox? = itemView.findViewById(ViewIds.option_check_box)
        private val radioButton: RadioButton? = itemView.findViewById(ViewIds.option_radio_button)
        private val imageView: ImageView? = itemView.findViewById(ViewIds.image_view)

        /**
         * Passes false for useLargeImage and no animation view, so a plain checkbox shows a small
         * tinted icon and, on a marker match, only the rotation animation.
         */
        override fun bind(model: FilterItem) {
            radioButton?.visibility = View.GONE
            checkbox?.visibility = View.VISIBLE

            (model as? FilterItem.Checkbox)?.let { item ->
                bindCheckboxComponent(
                    itemView,
                    item,
                    textView,
                    checkbox,
                    imageView,
                    radioButton,
                    false
                )
            }
        }
    }

    inner class CheckboxIllustrationViewHolder(itemView: View) : FilterViewHolder(itemView) {
        private val textView: TextView? = itemView.findViewById(ViewIds.option_name_text_view)
        private val checkbox: CheckBox? = itemView.findViewById(ViewIds.option_check_box)
        private val imageView: ImageView? = itemView.findViewById(ViewIds.image_view)
        private val lottieView: AnimatedAssetView? = itemView.findViewById(ViewIds.lottie_view)

        /**
         * Wraps the item into a Checkbox so the shared binder can be reused. It passes no radio
         * button, requests the large image and hands over the animation overlay.
         */
        override fun bind(model: FilterItem) {
            (model as? FilterItem.CheckboxIllustration)?.let { item_ ->
                val item = FilterItem.Checkbox(item_.filterKey, item_.value, item_.selected)
                bindCheckboxComponent(
                    itemView,
                    item,
                    textView,
                    checkbox,
                    imageView,
                    null,
                    true,
                    lottieView
                )
            }
        }
    }

    /**
     * Draws the cuisine row as chips inside a flexbox, rebuilding them from scratch on every bind.
     */
    inner class CuisineViewHolder(itemView: View) : FilterViewHolder(itemView) {
        private val flexboxLayout: FlexboxLayout? = itemView.findViewById(ViewIds.flexbox_cuisines)

        /**
         * Every chip reports clicks under key, the Cuisine's own filterKey, not the filterKey
         * stored on each nested Checkbox.
         */
        private fun FlexboxLayout.addCuisines(items: List<FilterItem>, key: String) {
            for (item in items) {
                if (item is FilterItem.Checkbox) {
                    addView(
                        generateCuisine(item).apply {
                            setOnClickListener {
                                onClick.invoke(key, item.value.value)
                            }
                        }
                    )
                } else if (item is FilterItem.SeeAll) {
                    if (item.filterKey.isEmpty()) { // used below to display empty views
                        addView(generateEmptyView())
                    } else {
                        addView(
                            generateSeeAll(item).apply {
                                setOnClickListener {
                                    onClick.invoke(key, "see_all")
                                }
                            }
                        )
                    }
                }
            }

            // The chips above have already compared against the marker, so once one of them matched
            // it is cleared to keep the cuisine animation from repeating when this row is rebound.
            if (items.any { it is FilterItem.Checkbox && it.value.value == latestCuisineFilterSelectedValue }) {
                latestCuisineFilterSelectedValue = null
            }
        }

        /**
         * Strips a bracketed count from the name and trims it, so "Pizza (12)" becomes "Pizza". A
         * missing largeImage is passed as an empty string. The last argument is true only for the
         * chip whose value matches the marker.
         */
        private fun generateCuisine(checkbox: FilterItem.Checkbox): CuisineView =
            CuisineView(itemView.context).apply {
                id = View.generateViewId()
                setDataModel(CuisineView.DataModel(
                    checkbox.value.name.replace(Regex("\\(\\d+\\)"), "").trim(),
                    checkbox.value.largeImage ?: "",
                    checkbox.selected,
                    latestCuisineFilterSelectedValue == checkbox.value.value
                ))
            }

        /**
         * A blank, unselected chip used as filler when a SeeAll entry has an empty key.
         */
        private fun generateEmptyView(): CuisineView =
            CuisineView(itemView.context).apply {
                id = View.generateViewId()
                setDataModel(CuisineView.DataModel(
                    "", "", false
                ))
            }

        /**
         * When selectedValues is zero or below, the label is the food or generic "see all" string
         * depending on isInFoodVertical. When it is, say, 3, the label is the formatted string
         * with 3 and the chip is shown as selected.
         */
        private fun generateSeeAll(seeAll: FilterItem.SeeAll): CuisineView =
            CuisineView(itemView.context).apply {
                id = View.generateViewId()

                setDataModel(CuisineView.DataModel(
                    if(seeAll.selectedValues <= 0) {
                        if(isInFoodVertical) {
                            context.getString(StringResourceIds.filters_food_see_all)
                        } else {
                            context.getString(StringResourceIds.filters_see_all)
                        }
                    } else {
                        context.resources.getString(StringResourceIds.filters_see_all_selected, seeAll.selectedValues)
                    },
                    "",
                    seeAll.selectedValues > 0
                ))
            }

        /**
         * Clears the chips left from an earlier bind of this recycled holder before adding the new
         * ones; without this, chips would pile up.
         */
        override fun bind(model: FilterItem) {
            (model as? FilterItem.Cuisine)?.let { cuisine ->
                flexboxLayout?.run {
                    removeAllViews()
                    addCuisines(cuisine.values, cuisine.filterKey)
                }
            }
        }
    }

    /**
     * bind takes the base type, and each subclass casts to its own subtype and does nothing on a
     * mismatch.
     */
    abstract inner class FilterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: FilterItem)
    }
}
