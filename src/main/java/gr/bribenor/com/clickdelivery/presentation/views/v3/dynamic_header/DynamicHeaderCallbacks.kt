/*
 * Adapts a nullable ComponentCallbacks and a nullable VideoPlayerPool to DynamicHeaderListener.
 * Click, swipe, render, command and address events are forwarded unchanged, and player requests
 * and releases go to the pool. Each call does nothing, or returns null, when its target is null.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header

import app.navigation.Command
import app.shop.ShopItem
import app.domain.catalog.MaxQuantityInfo
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import io.reactivex.rxjava3.core.Flowable

class DynamicHeaderCallbacks(
    private val callbacks: ComponentCallbacks?,
    private val mediaPlayerProvider: VideoPlayerPool?
) : DynamicHeaderView.DynamicHeaderListener {

    override fun onClick(uuid: String) {
        callbacks?.onClick(uuid)
    }

    override fun onSwipe(uuid: String) {
        callbacks?.onSwipe(uuid)
    }

    override fun onRender(uuid: String) {
        callbacks?.onRender(uuid)
    }

    override fun executeCommand(command: Command) {
        callbacks?.executeCommand(command)
    }

    override fun onAddressClicked() {
        callbacks?.onAddressClicked()
    }

    /**
     * Quantity streams are not supported for headers: this returns null, and removeFlowable does
     * nothing.
     */
    override fun getFlowable(shopItem: ShopItem, position: Int): Flowable<MaxQuantityInfo>? = null

    override fun removeFlowable(shopItem: ShopItem, position: Int) {}

    /**
     * Returns null when no pool was supplied, so the view then gets no player.
     */
    override fun onMediaPlayerRequest(): VideoPlayerPool.PooledPlayer? = mediaPlayerProvider?.requestPlayer()

    override fun onMediaPlayerClear(id: String) {
        mediaPlayerProvider?.freePlayer(id)
    }
}
