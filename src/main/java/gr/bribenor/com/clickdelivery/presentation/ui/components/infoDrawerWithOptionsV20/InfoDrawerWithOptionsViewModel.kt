/*
 * Drives a drawer that shows a title, subtitle, background, optional main asset, dismiss button
 * and a list of child components, all built from a ModalInfoWithOptions payload. init fills the
 * header fields of UiState first, then asks the ComponentsDelegate for the items. It either stores
 * those items or emits GoBack when the payload or the items are missing. The screen reads uiState
 * and uiEvent, and link clicks arrive through processIntent as OpenWebView events.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20

import androidx.lifecycle.viewModelScope
import app.component.ModalInfoWithOptionsV20Component as ModalInfoWithOptions
import app.domain.result.ApiError
import app.markdown.MarkdownNode
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetViewSpec
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InfoDrawerWithOptionsViewModel : BaseViewModel() {

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event emitted while nothing collects is lost.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    override val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()
    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Launches in viewModelScope so that non-suspending callers such as processIntent can emit
     * events.
     */
    private fun emitUiEvent(uiEvent: UiEvent) {
        viewModelScope.launch { _uiEvent.emit(uiEvent) }
    }

    /**
     * Returns null when there is no asset, which leaves mainAsset null in the state.
     */
    private fun getMainAssetStateIfNeeded(domainAsset: ModalInfoWithOptions.MainAsset?) : UiState.MainAssetState?{
        if(domainAsset == null) return null
        val width: Int?
        val height: Int

        // SQUARE gets a fixed width and height, while both banner types get only a height and a
        // null width. Every AssetType needs a branch here, or width and height are not definitely
        // assigned.
        when(domainAsset.type){
            ModalInfoWithOptions.MainAsset.AssetType.SQUARE ->{
                width = ClickDeliveryDimens.info_drawer_bottom_sheet_square_banner_width
                height = ClickDeliveryDimens.info_drawer_bottom_sheet_square_banner_height
            }
            ModalInfoWithOptions.MainAsset.AssetType.LARGE_BANNER ->{
                width = null
                height = ClickDeliveryDimens.info_drawer_bottom_sheet_image_large_banner_height
            }
            ModalInfoWithOptions.MainAsset.AssetType.XL_BANNER ->{
                width = null
                height = ClickDeliveryDimens.info_drawer_bottom_sheet_image_extra_large_banner_height
            }
        }
        return UiState.MainAssetState(
            width = width,
            height = height,
            asset = domainAsset.asset.toAssetView()
        )
    }

    private fun onLinkTextClicked(onLinkTextClicked: OnLinkTextClicked){
        // An empty URL is ignored and no event is emitted.
        if(onLinkTextClicked.url.isNotEmpty()) emitUiEvent(UiEvent.OpenWebView(onLinkTextClicked.url))
    }

    fun init(componentsDelegate: ComponentsDelegate, componentData: ModalInfoWithOptions?) {
        viewModelScope.launch {
            // A missing payload closes the drawer without touching the state.
            if (componentData == null){
                _uiEvent.emit(UiEvent.GoBack)
                return@launch
            }
            // items is cleared so an earlier list is not shown with the new header while the
            // suspending call below runs.
            _uiState.update {
                it.copy(
                    items = emptyList(),
                    title = componentData.title,
                    subtitle = componentData.subtitle,
                    background = componentData.background?.toAssetView(),
                    mainAsset = getMainAssetStateIfNeeded(componentData.mainAsset),
                    dismissButton = componentData.dismissButton?.toAssetView()
                )
            }
            // Suspends until the delegate returns the models for the wrapped payload.
            val componentsDataModel = componentsDelegate.getComponentsDataModelSuspend(
                ApiError.ApiPayloadError(componentData)
            )
            if(componentsDataModel.isNotEmpty()){
                _uiState.update {
                    it.copy(items = componentsDataModel)
                }
            }else{
                // The header fields set above stay in the state; only the GoBack event is added.
                _uiEvent.emit(UiEvent.GoBack)
            }
        }
    }

    /**
     * Only OnLinkTextClicked is handled, and any other UiIntent has no effect.
     */
    override fun processIntent(intent: UiIntent) {
        when (intent) {
            is OnLinkTextClicked -> onLinkTextClicked(intent)
        }
    }

    data class UiState(
        val items : List<ComponentDataModel> = emptyList(),
        val title: MarkdownNode? = null,
        val subtitle: MarkdownNode? = null,
        val background: AssetViewSpec? = null,
        val mainAsset: MainAssetState? = null,
        val dismissButton: AssetViewSpec? = null,
    ){
        /**
         * width is null for banner assets and set only for SQUARE.
         */
        data class MainAssetState(
            val width: Int?,
            val height: Int,
            val asset: AssetViewSpec,
        )
    }

    sealed interface UiEvent{
        data object GoBack : UiEvent
        data class OpenWebView(val url: String) : UiEvent
    }
}
