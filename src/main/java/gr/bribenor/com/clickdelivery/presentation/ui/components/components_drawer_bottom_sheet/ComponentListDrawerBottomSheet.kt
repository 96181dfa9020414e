/*
 * Shows a bottom sheet with a titled list of components and one bottom button, built from a
 * ComponentListDrawerBottomSheetComponent given to newInstance. onViewCreated checks the
 * component, sets the title, wires the button, prepares the components delegate on the recycler
 * view and then asks the presenter to build the list, which comes back through showComponents into
 * the same delegate. Commands from the button or the list reach the host only through
 * parentCallbacks, so setParentCallbacks must be called after creation. That reference is cleared
 * in onDetach, after which commands are dropped.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ComponentListDrawerBottomSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import app.component.ComponentListDrawerBottomSheetComponent
import app.component.UiState
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvokerProvider
import gr.bribenor.com.clickdelivery.utils.AppUtils
import injection.InjectableContext
import javax.inject.Inject
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import state.ComponentListState

class ComponentListDrawerBottomSheet :
    Hilt_ComponentListDrawerBottomSheet<ComponentListDrawerBottomSheetBinding, ComponentListView, ComponentListState, ComponentListPresenter>(),
    BaseBottomSheet2.BottomSheetListener, ComponentListView, InjectableContext {

    companion object {
        /**
         * The component is kept only in a field, not in the fragment arguments, so an instance
         * created any other way has none and dismisses itself in onViewCreated.
         */
        fun newInstance(component: ComponentListDrawerBottomSheetComponent): ComponentListDrawerBottomSheet {
            val fragment = ComponentListDrawerBottomSheet()
            fragment.component = component
            return fragment
        }
    }

    /**
     * Injected before use. It renders the list and is also handed to the presenter as
     * delegateForViewCallbacks, so it must exist before setupWithComponent runs.
     */
    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    /**
     * Null until setParentCallbacks is called and again after onDetach. While null, every command
     * is dropped without error.
     */
    private var parentCallbacks: CommandInvokerProvider? = null

    private var component: ComponentListDrawerBottomSheetComponent? = null

    override var isHalfScreen = false

    override val shouldShowShadow = true

    /**
     * Converted from 32 dp once, when the instance is constructed.
     */
    override val paddingTop: Int = AppUtils.convertDpToPixel(32)

    fun setParentCallbacks(parentCallbacks: CommandInvokerProvider) {
        this.parentCallbacks = parentCallbacks
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val safeComponent = component
        // A null component and a null or empty list are both treated as nothing to show, so the
        // sheet closes instead of opening blank.
        if (safeComponent == null || safeComponent.componentList.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        // A string resource takes precedence over the plain title. A missing context or a missing
        // title gives an empty title.
        safeComponent.titleRes?.let { titleRes ->
            setToolbarTitle(context?.resources?.getString(titleRes) ?: "")
        } ?: run {
            setToolbarTitle(safeComponent.title ?: "")
        }

        binding?.apply {

            // The click commands are sent with this fragment's tag before the sheet is dismissed.
            // The sheet still closes when no parent is set or there are no click events.
            button.setOnClickListener {
                parentCallbacks?.getCommandInvoker()
                    ?.executeCommands(
                        CommandsContextWrapper(
                            tag,
                            safeComponent.events?.click
                        )
                    )
                onSafeDismiss()
            }
        }

        setBottomSheetListener(this)
        // The delegate is set up before the presenter is called, because the presenter's result
        // goes straight into the delegate.
        setupComponentsDelegate()
        presenter?.setupWithComponent(safeComponent)
    }

    private fun setupComponentsDelegate() {
        componentsDelegate.setup(
            this,
            presenter,
            binding?.recyclerViewComponents,
            null,
            adapterType = ComponentsAdapter::class.java
        )
    }

    override fun onFullScreenModeChange(fullScreen: Boolean) {}

    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {}

    override fun inflate(inflater: LayoutInflater) =
        ComponentListDrawerBottomSheetBinding.inflate(inflater)

    override val delegateForViewCallbacks: ComponentsDelegate
        get() = componentsDelegate

    /**
     * Puts the button's bottom edge at bottomEndY. For example, bottomEndY 1800 and height 150
     * give y = 1650. The elevation is set to 5.
     */
    override fun setBottomViewEndY(bottomEndY: Int) {
        binding?.apply {
            button.also {
                it.y = (bottomEndY - it.height).toFloat()
                it.elevation = 5f
            }
        }
    }

    override fun updateScrollBehavior(isAllowed: Boolean) {}

    /**
     * Kotlin requires a named supertype when more than one inherited member matches. These
     * overrides pick the ComponentListView defaults.
     */
    override fun toolbarHeaderClicked() {
        super<ComponentListView>.toolbarHeaderClicked()
    }

    override fun onEmptyState(isInEmptyState: Boolean) {
        super<ComponentListView>.onEmptyState(isInEmptyState)
    }

    override fun hasComponentsWithUuid(componentUuid: String?): Boolean {
        return super<ComponentListView>.hasComponentsWithUuid(componentUuid)
    }

    override fun showComponents(components: List<ComponentDataModel>) {
        componentsDelegate.setComponents(components)
    }

    override fun onDetach() {
        super.onDetach()
        parentCallbacks = null
    }

    /**
     * The requested bottom margin is also ignored and replaced by a fixed 33 dp.
     */
    override fun showSnackBar(
        snackBarText: String,
        snackBarType: UiState,
        anchorViewId: Int,
        container: ViewGroup?,
        actionTitleRes: Int?,
        actionIconRes: Int?,
        duration: Int,
        bottomMargin: Int
    ) {
        // Always anchors the snack bar to the bottom button, whatever anchor was requested.
        super.showSnackBar(
            snackBarText,
            snackBarType,
            anchorViewId = R.id.button,
            container = container,
            actionTitleRes = actionTitleRes,
            actionIconRes = actionIconRes,
            duration = duration,
            bottomMargin = AppUtils.convertDpToPixel(33))
    }

    /**
     * Forwards commands to the parent's invoker unchanged, or drops them when no parent is
     * attached.
     */
    override fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        this.parentCallbacks?.getCommandInvoker()?.executeCommands(commandsContextWrapper)
    }

    override fun handleCommand(command: Command) {
        super<ComponentListView>.handleCommand(command)
    }

    override fun searchClicked() {
        super<ComponentListView>.searchClicked()
    }

    override fun contentLoaded() {
        super<ComponentListView>.contentLoaded()
    }
}
