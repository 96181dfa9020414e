/*
 * Shows one list of DomainDeliveryMethodOption entries in a RecyclerView through
 * TimeSlotOptionsAdapter, with the slot passed in marked as selected. Arguments from newInstance
 * supply the list, the preselected slot, the title and whether the toolbar is shown. onCreate
 * reads the toolbar flag and onViewCreated reads the rest. Taps come back through onSlotSelected
 * and are forwarded to the hosting context, which must implement SlotListener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments

import android.os.Bundle
import app.theme3.ThemeHelper.getThemeColor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethodOption
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod
import app.binding.TimeSlotListBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens as DimenIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.margin
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import java.lang.ref.WeakReference
import app.theme3.ThemeHelper

class TimeSlotFragment : BaseFragment2<TimeSlotListBinding>(),
    TimeSlotOptionsAdapter.OnSlotSelectedListener,
    CustomSimpleToolbar.ToolbarListener {

    /**
     * Lazy, so it is built on first use in initAdapter, after onViewCreated has read selectedSlot;
     * touching it earlier would build it with a null selected slot.
     */
    private val timeSlotAdapter by lazy { TimeSlotOptionsAdapter(this, selectedSlot) }
    /**
     * Held weakly; if the referenced listener is gone, selections are dropped silently.
     */
    private var listenerWeakRef: WeakReference<SlotListener>? = null
    private var selectedSlot: DomainSelectedTransportMethod? = null
    private var shouldShowToolbar = false

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = TimeSlotListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here rather than in onViewCreated because isViewFullScreen depends on it and is set
        // during onCreate.
        shouldShowToolbar = arguments?.getBoolean(ARG_SHOULD_SHOW_TOOLBAR) ?: false
        isViewFullScreen = shouldShowToolbar.not()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            activity?.window?.statusBarColor = it.getThemeColor(
                AttrIds.colorMainBackground,
            )
        }

        val list = arguments?.getParcelableArrayList<DomainDeliveryMethodOption>(
            ARG_TIME_SLOT,
        ) ?: arrayListOf()

        val toolbarTitle = arguments?.getString(ARG_SLOT_TITLE)
        selectedSlot = arguments?.getParcelable(ARG_SELECTED_SLOT)
        // The context must implement SlotListener; otherwise this cast throws.
        listenerWeakRef = WeakReference(context as SlotListener)

        // Execution continues after the back press, so the toolbar and an empty adapter are still
        // set up.
        if (list.isEmpty()) {
            // If it's empty for some reason close it
            activity?.onBackPressed()
        }

        setUpToolbar(toolbarTitle, shouldShowToolbar)
        initAdapter(list)
    }

    private fun setUpToolbar(toolbarTitle: String?, shouldShowToolbar: Boolean) {
        // Without the toolbar, the list gets no margins at all; with it, the list gets a top
        // margin taken from simple_toolbar_under_shadow_margin.
        if (shouldShowToolbar.not()) {
            binding?.let {
                it.timeSlotToolbarView.visible(false)
                it.timeSlotRecyclerView.margin(0.0f, 0.0f, 0.0f, 0.0f)
            }
        } else {
            binding?.timeSlotToolbarView?.let {
                it.visible(true)
                it.enableElevation(true)
                it.setToolBarTitleVisibility(true)
                it.setToolBarTitle(toolbarTitle ?: "")
                it.listener = this
            }

            binding?.timeSlotRecyclerView?.let {
                it.margin(
                    0.0f,
                    AppUtils.convertPixelsToDp(resources.getDimensionPixelSize(DimenIds.simple_toolbar_under_shadow_margin)),
                    0.0f,
                    0.0f,
                )
            }
        }
    }

    private fun initAdapter(timeSlotList: MutableList<DomainDeliveryMethodOption>) {
        binding?.timeSlotRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // A zero change duration makes item change updates redraw at once instead of
            // animating.
            it.itemAnimator?.changeDuration = 0
            it.adapter = timeSlotAdapter
        }
        timeSlotAdapter.set(timeSlotList)
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onSubtitleClicked() {
        // no-op
    }

    override fun onSlotSelected(selectedSlot: DomainDeliveryMethodOption) {
        // Only forwards the choice; this fragment keeps no record of the newly selected option.
        listenerWeakRef?.get()?.onSlotSelected(selectedSlot)
    }

    override val screenType: String get() = "slots_explore"

    interface SlotListener {
        fun onSlotSelected(selectedSlot: DomainDeliveryMethodOption)
    }

    companion object {
        private const val ARG_SELECTED_SLOT = "arg_selected_slot"
        private const val ARG_TIME_SLOT = "arg_time_slot"
        private const val ARG_SLOT_TITLE = "arg_slot_title"
        private const val ARG_SHOULD_SHOW_TOOLBAR = "arg_should_show_toolbar"

        /**
         * shouldShowToolbar has a default but comes before toolbarTitle, so callers that omit it
         * must pass toolbarTitle by name.
         */
        fun newInstance(
            timeSlotList: List<DomainDeliveryMethodOption>,
            selectedSlot: DomainSelectedTransportMethod?,
            shouldShowToolbar: Boolean = false,
            toolbarTitle: String?,
        ) = TimeSlotFragment().apply {
            val bundle = Bundle().also {
                // putParcelableArrayList needs an ArrayList, so the list is copied into one.
                it.putParcelableArrayList(ARG_TIME_SLOT, ArrayList(timeSlotList))
                it.putParcelable(ARG_SELECTED_SLOT, selectedSlot)
                it.putBoolean(ARG_SHOULD_SHOW_TOOLBAR, shouldShowToolbar)
                it.putString(ARG_SLOT_TITLE, toolbarTitle)
            }

            arguments = bundle
        }
    }
}
