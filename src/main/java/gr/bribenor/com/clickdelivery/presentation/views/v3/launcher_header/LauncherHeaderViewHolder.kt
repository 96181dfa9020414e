/*
 * Binds a list item that holds a LauncherHeaderView: the base bind runs first, then the data model
 * and callbacks are passed on to that view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header

import android.view.View

import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class LauncherHeaderViewHolder(
    itemView: View
) : ComponentViewHolder(itemView) {

    /**
     * Found by id once, when the holder is created. If the layout lacks that id it stays null and
     * binding skips it.
     */
    private val launcherHeaderView: LauncherHeaderView? = itemView.findViewById(ViewIds.view_launcher_header)

    override fun bind(
        dataModel: ComponentDataModel,
        callbacks: ComponentCallbacks?
    ) {
        super.bind(dataModel, callbacks)
        launcherHeaderView?.setDataModel(dataModel, callbacks)
    }
}
