package app.list

import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsManager
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import shop.layout.ComponentsToggleable

/**
 * Written from its one caller (ComponentsManager.createAdapter), in the form of its sibling
 * RestaurantAdapter: a ComponentsAdapter chosen for list screens, with list callbacks as its options.
 */
class ListComponentAdapter(
    componentsList: MutableList<ComponentDataModel>,
    componentsCallbacks: ComponentCallbacks?,
    toggleable: ComponentsToggleable? = null,
    sharedPool: RecyclerView.RecycledViewPool?,
    playerProvider: VideoPlayerPool? = null,
    val listComponentCallbacks: ListComponentCallbacks? = null
) : ComponentsAdapter(
    componentsList,
    componentsCallbacks,
    toggleable,
    sharedPool,
    playerProvider
) {

    interface ListComponentCallbacks : ComponentsManager.AdapterOptions
}
