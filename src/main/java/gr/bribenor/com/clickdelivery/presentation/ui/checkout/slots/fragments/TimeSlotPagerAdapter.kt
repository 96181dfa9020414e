/*
 * Pager adapter that turns each DomainDeliveryMethodSlots entry into a tab whose title is the
 * entry's title and whose page is a TimeSlotFragment listing that entry's options.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethodSlots
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod

// Behaviour 1: only the current fragment is resumed
class TimeSlotPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

    var fragmentsDataList = mutableListOf<DomainDeliveryMethodSlots>()
    var selectedSlot:DomainSelectedTransportMethod?=null

    override fun getPageTitle(position: Int): CharSequence =
        fragmentsDataList[position].title.toString()


    override fun getCount(): Int = fragmentsDataList.size

    /**
     * selectedSlot is read only when a page fragment is created, so it must be set before the
     * pager builds its pages; null options become an empty list.
     */
    override fun getItem(position: Int): Fragment =
        TimeSlotFragment.newInstance(fragmentsDataList[position].options ?: mutableListOf(),selectedSlot, false, null)


}
