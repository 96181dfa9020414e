/*
 * Declares the three sides of a component-driven screen: ComponentsCallbacks for the screen, which
 * runs command batches and gets header, search and empty-state events; ComponentsPresenter for the
 * presenter, which may rewrite commands; and the delegate itself. The delegate receives both
 * sides, a RecyclerView, a toggle key, a tooltip container and an adapter class through setup. It
 * turns an ApiError or a list of MultiComponent into data models and places them with
 * setComponents or replaceComponent, and routes clicks by uuid, screen visibility and incoming
 * commands.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.component

import androidx.recyclerview.widget.RecyclerView
import app.checkout.MultiComponent
import app.component.OfferComponent
import app.domain.result.ApiError
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.MultiDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.component.tooltip.TooltipDelegate
import io.reactivex.rxjava3.core.Single
import shop.layout.ComponentsToggleable

/**
 * Turns a components response into the list a screen shows, keeps the components' events and runs
 * their commands (ComponentsManager is the implementation the DI modules provide).
 */
interface ComponentsDelegate {

    /**
     * The screen side: receives the commands to run and the header, search and empty-state events.
     */
    interface ComponentsCallbacks : ComponentCommandCallbacks {
        /** The screen's components delegate (ComponentCommandsDelegate matches commands to it by owner tag). */
        val delegateForViewCallbacks: ComponentsDelegate

        /**
         * Besides the delegate property, this is the only member without a body, so each screen
         * must supply how a batch of commands with its context is run.
         */
        fun executeCommands(commandsContextWrapper: CommandsContextWrapper)

        /**
         * Empty defaults, so a screen overrides only the events it handles.
         */
        fun toolbarHeaderClicked() {}

        fun searchClicked() {}

        fun onEmptyState(isEmpty: Boolean) {}
    }

    /**
     * The presenter side: may rewrite the commands before they run.
     */
    interface ComponentsPresenter : ComponentCommandCallbacks.Presenter

    val componentsCallbacks: ComponentCallbacks?
    var ownerTag: String?
    val toggleable: ComponentsToggleable?
    val tooltipDelegate: TooltipDelegate?

    fun adapterIsEmpty(): Boolean

    /**
     * Uses the same default identifier as the ApiError loaders below.
     */
    fun addEventsForComponent(component: OfferComponent, identifier: String = ComponentsManager.DEFAULT_IDENTIFIER)

    fun <T : ComponentsAdapter> addRecyclerView(
        recyclerView: RecyclerView?,
        adapterType: Class<T>,
        adapterOptions: ComponentsManager.AdapterOptions? = null,
        grid: Boolean = false
    )

    fun clear()

    fun getAdapter(recyclerView: RecyclerView?): ComponentsAdapter?

    fun getComponentsDataModelObservable(
        resource: ApiError,
        ownerTag: String? = null,
        identifier: String = ComponentsManager.DEFAULT_IDENTIFIER,
        ignoreInvokeCommands: Boolean = false
    ): Single<List<ComponentDataModel>>

    suspend fun getComponentsDataModelSuspend(
        resource: ApiError,
        ownerTag: String? = null,
        identifier: String = ComponentsManager.DEFAULT_IDENTIFIER
    ): List<ComponentDataModel>

    /**
     * Unlike the ApiError loaders, this overload takes no identifier and yields MultiDataModel
     * items.
     */
    fun getComponentsDataModelObservable(
        multi: List<MultiComponent>,
        ownerTag: String? = null,
        ignoreInvokeCommands: Boolean = false
    ): Single<List<MultiDataModel>>

    /**
     * ComponentCommandCallbacks gives a member of this name a default that returns false, but this
     * one has no body, so every delegate must answer it.
     */
    fun hasComponentsWithUuid(uuid: String): Boolean

    fun hasRemoteComponents(): Boolean

    fun hideTooltip()

    fun ignoreNextInitNavigateCommands()

    fun onClick(uuid: String)

    fun onCommandReceived(command: Command)

    fun onScreenVisibilityChanged(isVisible: Boolean)

    fun replaceComponent(position: Int, componentsDataModel: ComponentDataModel)

    /**
     * Finds one component by uuid and puts a list in its place, so one entry can become several;
     * the other overload swaps a single model at a position.
     */
    fun replaceComponent(uuid: String, dataModelList: List<ComponentDataModel>)

    fun setComponents(components: List<ComponentDataModel>, recyclerView: RecyclerView? = null)

    /**
     * Both callback sides may be null; the tooltip container falls back to
     * ViewIds.tooltip_container_frame_layout and grid to false.
     */
    fun <T : ComponentsAdapter> setup(
        viewCallbacks: ComponentsCallbacks?,
        presenterCallbacks: ComponentsPresenter?,
        recyclerView: RecyclerView?,
        toggleKey: String? = null,
        tooltipContainerId: Int = ViewIds.tooltip_container_frame_layout,
        adapterType: Class<T>,
        adapterOptions: ComponentsManager.AdapterOptions? = null,
        grid: Boolean = false
    )

    fun setupLayoutManager(recyclerView: RecyclerView?, isGrid: Boolean)
}
