/*
 * Pools ExoPlayer instances up to maxCapacity: idle players wait in a queue, handed-out ones sit
 * in a list, and the sum of both is the pool's size. requestPlayer creates a player lazily, only
 * when none is idle, then moves one from queue to list; freePlayer resets a player and moves it
 * back; releasePlayers destroys every player. Requests return null while resources are reported
 * limited, or once all players are in use.
 */
package gr.bribenor.com.clickdelivery.video

import android.content.Context
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import collection.queue.ObjectQueue
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import java.util.UUID
import androidx.media3.common.Player
import timber.log.Timber

class VideoPlayerPool(
    private val factory: ExoPlayerFactory,
    private val cache: VideoCache,
    private val context: Context?,
    val maxCapacity: Int
) {

    companion object {
        const val TAG = "MediaPlayer"
        const val VIDEO_PLAYERS_MAX = 3
    }

    /**
     * Inner class, so the default cache argument is read from this pool's VideoCache.
     */
    inner class PooledPlayer(
        val id: String = UUID.randomUUID().toString(),
        val exoPlayer: ExoPlayer,
        val cache: SimpleCache? = getPlayerCache(),
        listener: Player.Listener? = null
    ) {
        /**
         * The setter registers each new listener on the player, but the value given to the
         * constructor is stored without passing through the setter, and assigning a new listener
         * does not remove the previous one.
         */
        var listener: Player.Listener? = listener
            set(value) {
                field = value
                if (value != null) {
                    exoPlayer.addListener(value)
                }
            }
    }

    private val availablePlayersQueue = ObjectQueue()
    private val playersInUseList = arrayListOf<PooledPlayer>()

    private fun getPlayerCache(): SimpleCache? = cache.getExoPlayerCache()

    private fun hasLimitedResources() = LimitedResourcesMonitor.hasLimitedResources

    private fun getTotalActivePlayers() =
        availablePlayersQueue.count + playersInUseList.size

    fun getAvailablePlayers() = availablePlayersQueue.count
    fun getPlayersInUse() = playersInUseList.size


    private fun createExoPlayer(): ExoPlayer? = factory.createExoPlayer()

    private fun createPlayer() {
        // Create new player that can be managed by the pool
        if (this.getTotalActivePlayers() < maxCapacity && availablePlayersQueue.isEmpty()) {
            val exoPlayer = createExoPlayer()
            // A null from the factory leaves the pool unchanged.
            exoPlayer?.let {
                val pooledPlayer = PooledPlayer(exoPlayer = exoPlayer)
                Timber.d("$TAG > CREATE > ${pooledPlayer.id} > AVAILABLE: ${getAvailablePlayers()} - IN_USE: ${getPlayersInUse()}")
                availablePlayersQueue.enqueue(pooledPlayer)
            }
        }
    }

    private fun releaseAvailablePlayers() {
        // Release available players
        var player: PooledPlayer? = availablePlayersQueue.dequeue() as PooledPlayer?
        while (player != null) {
            player.exoPlayer.release()
            player = availablePlayersQueue.dequeue() as PooledPlayer?
        }
    }

    private fun releasePlayersInUse() {
        // Release players that are currently in use
        playersInUseList.forEach { player ->
            player.exoPlayer.release()
            Timber.d("$TAG > RELEASE > ${player.id}")
        }
        playersInUseList.clear()
    }

    fun clearCache() {
        cache.removeResources()
    }

    fun freePlayer(id: String) {
        playersInUseList.firstOrNull { it.id == id }?.let { player ->
            val exoPlayer = player.exoPlayer
            // Resets the player so the next user gets a paused player at position 0, with no media
            // items and the current listener detached.
            if(exoPlayer.isPlaying()) {
                exoPlayer.stop()
            }
            exoPlayer.setPlayWhenReady(false)
            exoPlayer.seekTo(0)
            player.listener?.let {
                exoPlayer.removeListener(it)
            }
            exoPlayer.clearMediaItems()
            playersInUseList.remove(player)
            availablePlayersQueue.enqueue(player)
        }

        // An unknown id changes nothing but is still logged.
        Timber.d("$TAG > FREE > $id >  AVAILABLE: ${getAvailablePlayers()} - IN_USE: ${getPlayersInUse()}")
    }

    // Permanently kill all players
    fun releasePlayers() {
        if (getTotalActivePlayers() == 0) return

        // Release available players
        releaseAvailablePlayers()
        // Release players that are currently in use
        releasePlayersInUse()

        Timber.d("$TAG > RELEASE > AVAILABLE: ${getAvailablePlayers()} - IN_USE: ${getPlayersInUse()}")
    }

    fun requestPlayer(): PooledPlayer? {
        // Get a player from the pool
        if (hasLimitedResources()) return null

        createPlayer()

        return (availablePlayersQueue.dequeue() as PooledPlayer?)?.also { pooledPlayer ->
            playersInUseList.add(pooledPlayer)
            Timber.d("$TAG > REQUEST > ${pooledPlayer.id} > AVAILABLE: ${getAvailablePlayers()} - IN_USE: ${getPlayersInUse()}")
        }
    }
}
