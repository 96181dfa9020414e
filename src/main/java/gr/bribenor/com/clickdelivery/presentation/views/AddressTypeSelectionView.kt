/*
 * Shows five address label items (other, home, work, friend and very friendly place), each built
 * from the same item binding with its own icon and text, and lets the user pick one at a time.
 * Both constructors inflate the layout into this view and then run init, which fills in the icons
 * and texts and attaches click listeners. A click unchecks all five radio buttons and restyles
 * their text, then checks and bolds the clicked item. Callers preset a choice with
 * setDefaultSelectedAddressLabel and read it back as a domain Label with getSelectedAddressLabel.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import app.binding.AddressLabelSelectionBinding
import app.binding.SelectAddressLabelItemBinding
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.StyleResources
import com.bribenor.domain.model.address.DomainAddress.Label

class AddressTypeSelectionView : FrameLayout {

    /**
     * Every one of the five items is reached through this binding, so each constructor assigns it
     * before calling init.
     */
    private val binding: AddressLabelSelectionBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        binding = AddressLabelSelectionBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = AddressLabelSelectionBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    /**
     * Unchecks the item's radio button and puts its text back in the secondary style;
     * selectAddressLabel does the reverse with the bold style.
     */
    private fun deselectAddressLabel(addressLabelItemBinding: SelectAddressLabelItemBinding) {
        with(addressLabelItemBinding) {
            addressLabelRadioButton.isChecked = false
        }
        TextViewCompat.setTextAppearance(addressLabelItemBinding.addressLabelTextView, StyleResources.Text_Secondary)
    }

    /**
     * The setup calls do not depend on each other: listeners look items up through the binding
     * only when clicked, so attaching them before the very friendly item gets its icon and text
     * changes nothing.
     */
    private fun init() {
        setupPersonalAddressCategorySelection()
        setupHomeAddressCategorySelection()
        setupWorkAddressCategorySelection()
        setupFriendAddressCategorySelection()
        setupAddressCategorySelectionListeners()
        setupVeryFriendlyAddressCategorySelection()
    }

    private fun selectAddressLabel(addressLabelItemBinding: SelectAddressLabelItemBinding) {
        with(addressLabelItemBinding) {
            addressLabelRadioButton.isChecked = true
        }
        TextViewCompat.setTextAppearance(addressLabelItemBinding.addressLabelTextView, StyleResources.Text_Bold)
    }

    // Clicking a label deselects every label, then selects the clicked one.
    private fun setupAddressCategorySelectionListeners() {
        listOf(
            binding.addressLabelOther,
            binding.addressLabelHome,
            binding.addressLabelWork,
            binding.addressLabelFriend,
            binding.addressLabelVeryFriendlyPlace
        ).forEach {
            // Each listener captures its own item as it, so the item selected after the reset is
            // the one that was clicked.
            it.root.setOnClickListener { _ ->

                (0..4).forEach { index ->
                    deselectAddressLabel(
                        when (index) {
                            0 -> binding.addressLabelOther
                            1 -> binding.addressLabelHome
                            2 -> binding.addressLabelWork
                            3 -> binding.addressLabelFriend
                            4 -> binding.addressLabelVeryFriendlyPlace
                            else -> binding.addressLabelOther
                        }
                    )
                }

                selectAddressLabel(it)
            }
        }
    }

    private fun setupFriendAddressCategorySelection() {
        binding.addressLabelFriend.apply {
            addressLabelIcon.setImageResource(DrawableResources.ic_address_friendly)
            addressLabelTextView.text = context.getString(StringResourceIds.address_label_friendly_place)
        }
    }

    private fun setupHomeAddressCategorySelection() {
        binding.addressLabelHome.apply {
            addressLabelIcon.setImageResource(DrawableResources.ic_home)
            addressLabelTextView.text = context.getString(StringResourceIds.address_label_home)
        }
    }

    /**
     * The Other item is the one that stands for Label.PERSONAL in getSelectedAddressLabel and
     * setDefaultSelectedAddressLabel.
     */
    private fun setupPersonalAddressCategorySelection() {
        binding.addressLabelOther.apply {
            addressLabelIcon.setImageResource(DrawableResources.ic_location)
            addressLabelTextView.text = context.getString(StringResourceIds.address_label_other)
        }
    }

    private fun setupVeryFriendlyAddressCategorySelection() {
        binding.addressLabelVeryFriendlyPlace.apply {
            addressLabelIcon.setImageResource(DrawableResources.ic_heart)
            addressLabelTextView.text = context.getString(StringResourceIds.address_label_very_friendly_place)
        }
    }

    private fun setupWorkAddressCategorySelection() {
        binding.addressLabelWork.apply {
            addressLabelIcon.setImageResource(DrawableResources.ic_work)
            addressLabelTextView.text = context.getString(StringResourceIds.address_label_work)
        }
    }

    /**
     * Checks the radio buttons in a fixed order (home, work, friend, very friendly) and returns
     * the first one that is checked. If none of these is checked, whether Other is checked or
     * nothing is, the result is PERSONAL. For example, with both home and work checked the result
     * is HOME.
     */
    fun getSelectedAddressLabel(): Label = when {
        binding.addressLabelHome.addressLabelRadioButton.isChecked -> Label.HOME
        binding.addressLabelWork.addressLabelRadioButton.isChecked -> Label.WORK
        binding.addressLabelFriend.addressLabelRadioButton.isChecked -> Label.FRIEND
        binding.addressLabelVeryFriendlyPlace.addressLabelRadioButton.isChecked -> Label.VERY_FRIENDLY
        else -> Label.PERSONAL
    }

    /**
     * Checks and bolds the matching item. Null, PERSONAL and any label not listed here select the
     * Other item.
     */
    fun setDefaultSelectedAddressLabel(label: Label?) {
        when (label) {
            Label.HOME -> selectAddressLabel(binding.addressLabelHome)
            Label.WORK -> selectAddressLabel(binding.addressLabelWork)
            Label.FRIEND -> selectAddressLabel(binding.addressLabelFriend)
            Label.VERY_FRIENDLY -> selectAddressLabel(binding.addressLabelVeryFriendlyPlace)
            else -> selectAddressLabel(binding.addressLabelOther)
        }
    }
}
