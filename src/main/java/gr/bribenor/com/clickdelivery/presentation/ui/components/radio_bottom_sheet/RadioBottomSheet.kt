/*
 * Bottom sheet that lists the radio options of a ModalRadioComponent and turns a tap into
 * commands. The component and CommandInvoker live only in fields set by newInstance. A sheet
 * recreated by the system through the no-argument constructor has neither and dismisses itself in
 * onViewCreated. Otherwise it runs the component's init events, fills the title, subtitle and
 * list, and answers a tap from RadioOptionAdapter with a DismissCommand carrying that option's
 * click events.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.radio_bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RadioBottomSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import app.component.ModalRadioComponent
import app.component.RadioOptionComponent
import app.navigation.CommandsContextWrapper
import app.navigation.DismissCommand

class RadioBottomSheet : BaseBottomSheet2<RadioBottomSheetBinding>(), RadioOptionListener {

    private var commandInvoker: CommandInvoker? = null
    private var component: ModalRadioComponent? = null
    override var isHalfScreen: Boolean = false
    /**
     * Children are cast, not filtered, so any child of another type throws ClassCastException when
     * the list is first read in onViewCreated.
     */
    private val options by lazy {
        component?.componentList?.map { it as RadioOptionComponent }
    }
    private val adapter by lazy { RadioOptionAdapter(this) }

    companion object {
        fun newInstance(
            component: ModalRadioComponent,
            commandInvoker: CommandInvoker): RadioBottomSheet {
            val bottomSheet = RadioBottomSheet()
            bottomSheet.component = component
            bottomSheet.commandInvoker = commandInvoker
            return bottomSheet
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both values are needed for every later step, so without them the sheet closes before
        // binding anything.
        if (component == null || commandInvoker == null) {
            dismissAllowingStateLoss()
            return
        } else {
            commandInvoker?.executeCommands(CommandsContextWrapper(tag, component?.events?.init))
        }

        binding?.run {
            title.setTranslatableText(component?.title)
            subtitle.setTranslatableText(component?.subtitle)

            recyclerView.layoutManager = LinearLayoutManager(context)
            // A zero change duration makes a rebound row, such as one whose checked state changed,
            // update without the default change animation.
            recyclerView.itemAnimator?.changeDuration = 0
            recyclerView.adapter = adapter
        }

        // A null component list leaves the adapter empty.
        options?.run {
            adapter.set(toMutableList())
        }
    }

    override fun inflate(inflater: LayoutInflater) = RadioBottomSheetBinding.inflate(inflater)

    /**
     * The selection is not applied locally; the option's click events travel inside a
     * DismissCommand, with the sheet's tag as the context.
     */
    override fun optionSelected(option: RadioOptionComponent) {
        commandInvoker?.executeCommands(
            CommandsContextWrapper(
                tag,
                listOf(DismissCommand(option.events?.click, null))
            )
        )
    }
}
