/*
 * Extends the shared components adapter so that rows whose data model is a
 * ListUserAccountItemView.DataModel get their own view type, layout and holder, while every other
 * component falls through to the base class. getItemViewType picks the type from the component at
 * a position, onCreateViewHolder inflates the user account layout for that type, and
 * onBindViewHolder hands the model and the stored customCallbacks to UserAccountViewHolder. The
 * three overrides must agree, because the type chosen in the first decides which holder the third
 * builds, and the bind step then casts that holder back.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsManager
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountMenuItem
import gr.bribenor.com.clickdelivery.video.PlaybackCommand
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import shop.layout.ComponentsToggleable

class ListUserAccountAdapter(
    dataModelList: MutableList<ComponentDataModel>,
    componentCallbacks: ComponentCallbacks?,
    componentsToggleable: ComponentsToggleable? = null,
    recycledViewPool: RecyclerView.RecycledViewPool?,
    videoPlayerPool: VideoPlayerPool? = null,
    mediaPlayerAction: PlaybackCommand = PlaybackCommand.NONE,
    private val customCallbacks: UserAccountCallbacks?
) : ComponentsAdapter(
    dataModelList,
    componentCallbacks,
    componentsToggleable,
    recycledViewPool,
    videoPlayerPool,
    mediaPlayerAction
) {
    /**
     * Implemented by the screen to learn which menu entry was tapped; the adapter passes the same
     * instance to every user account row it binds.
     */
    interface UserAccountCallbacks : ComponentsManager.AdapterOptions {
        fun onUserAccountItemSelected(item: UserAccountMenuItem)
    }

    companion object {
        /**
         * Returned only for user account models; if the base adapter returned this same number for
         * another component, onCreateViewHolder would build a user account holder for it.
         */
        private const val USER_ACCOUNT_VIEW_TYPE = 12345
    }

    override fun getItemViewType(position: Int): Int {
        return when (getComponent(position)) {
            is ListUserAccountItemView.DataModel -> USER_ACCOUNT_VIEW_TYPE
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        // A null component at this position makes the bind a no-op, so the holder keeps whatever
        // it showed before.
        val component: ComponentDataModel = getComponent(position) ?: return
        // Because of the as? cast, a holder of another type skips binding instead of throwing a
        // ClassCastException.
        when (component) {
            is ListUserAccountItemView.DataModel ->
                (holder as? UserAccountViewHolder)?.bind(component, customCallbacks)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // attachToRoot is false because the RecyclerView adds the row to the list itself.
            USER_ACCOUNT_VIEW_TYPE -> UserAccountViewHolder(
                inflater.inflate(
                    LayoutIds.list_item_v3_user_account,
                    parent,
                    false
                )
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
