/*
 * Lets the user pick a delivery time slot and returns the chosen option to the caller. onCreate
 * reads the delivery method and any preselected slot from the intent, then hands the method to
 * SlotPresenterImpl. The presenter calls back onError, onOpenSlotSimpleList or onOpenSlotPager,
 * and the last two open a fragment with the slots and the preselected one. A pick arrives through
 * onSlotSelected and finishes the activity with the option. Back presses and errors also finish
 * with RESULT_OK, but with no data.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.binding.ActivitySlotBinding
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethod
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethodOption
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethodSlots
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.ExploreTimeSlotFragment
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.TimeSlotFragment
import interactor.Interactor
import timber.log.Timber

@AndroidEntryPoint
class SlotActivity : Hilt_SlotActivity<
        ActivitySlotBinding,
        SlotView2,
        Interactor,
        SlotPresenterImpl>(),
        SlotView2,
        TimeSlotFragment.SlotListener {

    private var domainDeliveryMethod: DomainDeliveryMethod? = null
    private var selectedSlot: DomainSelectedTransportMethod? = null
    companion object {
        const val RESULT_DATA_SELECTED_DELIVERY_OPTION = "result_data_selected_delivery_option"
    }

    /**
     * Back and a choice both report RESULT_OK, so callers tell a cancel from a choice only by the
     * missing RESULT_DATA_SELECTED_DELIVERY_OPTION extra.
     */
    private fun goBack() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun sentResultOk(option: DomainDeliveryMethodOption?) {
        val intent = Intent()
        intent.putExtra(RESULT_DATA_SELECTED_DELIVERY_OPTION, option)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        goBack()
    }

    override fun inflate(layoutInflater: LayoutInflater) = ActivitySlotBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extras are read on every creation, including recreations, so both fields are set
        // again before any callback uses them.
        val extras = intent?.extras

        if (extras != null) {
            if (extras.containsKey("slot_activity_delivery_method_extras")) {
                domainDeliveryMethod = extras.getParcelable<DomainDeliveryMethod>("slot_activity_delivery_method_extras")
            }


            if (extras.containsKey("slot_activity_selected_slot_extras")) {
                selectedSlot = extras.getParcelable<DomainSelectedTransportMethod>("slot_activity_selected_slot_extras")
            }
        }

        // check if the activity restore from nightMode change,if not init the fragment with data extracted from the intent
        if (savedInstanceState == null || !comingFromNightModeChange(savedInstanceState)) {
            val date = domainDeliveryMethod
            if (date != null) {
                // openNextScreen answers through the view callbacks, and the return skips the
                // finish below. A missing delivery method or a null presenter finishes the
                // activity instead, with no result set here.
                presenter?.let {
                    it.openNextScreen(date)
                    return
                }
            }
            finish()
            Timber.e("error")
        }
    }

    override fun onError() {
        goBack()
    }

    override fun onOpenSlotPager(slotList: List<DomainDeliveryMethodSlots>) {
        openFragment(ExploreTimeSlotFragment.newInstance(slotList, selectedSlot, domainDeliveryMethod?.headerTitle))
    }

    override fun onOpenSlotSimpleList(slotList: List<DomainDeliveryMethodOption>) {
        openFragment(TimeSlotFragment.newInstance(slotList, selectedSlot, shouldShowToolbar = true, toolbarTitle = domainDeliveryMethod?.headerTitle))
    }

    override fun onSlotSelected(selectedSlot: DomainDeliveryMethodOption) {
        sentResultOk(selectedSlot)
    }
}
