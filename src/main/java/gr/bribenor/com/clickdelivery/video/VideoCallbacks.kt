package gr.bribenor.com.clickdelivery.video

/**
 * Written from its callers (missing from the tree): how a video view asks its host for a pooled
 * player and hands it back by id. Without an override no player is given and nothing is released.
 */
interface VideoCallbacks {
    fun onMediaPlayerRequest(): VideoPlayerPool.PooledPlayer? = null

    fun onMediaPlayerClear(id: String) {}
}
