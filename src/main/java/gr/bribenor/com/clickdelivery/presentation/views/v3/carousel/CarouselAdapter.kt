/*
 * Supplies carousel slides to a RecyclerView from a list of CarouselItemView data models, padding
 * the list with fake copies of the edge items when it has more than one entry. Each view holder
 * passes its model to a CarouselItemView and relays that view's click, finish and long-press
 * events to the listener given to the adapter. Callers use getItemAtPosition and the holder's
 * setup, start, stop and showImageBanner to drive playback on whichever slide is current.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import app.binding.CarouselItemBinding2 as CarouselItemHolderBinding

class CarouselAdapter(
    dataModelList: List<CarouselItemView.DataModel>,
    private val callbacks: CarouselListener
) : RecyclerView.Adapter<CarouselAdapter.ItemViewHolder>() {

    // With more than one item, fake copies of the edge items are added at both ends.
    private val resourceList = if (dataModelList.size > 1) {
        // For a list [A, B, C] this gives [A', A, B, C, C'] with size 5. The copies have isFake
        // set and hasCachedVideo cleared, so the item view loads only their image and wires no
        // listeners or player.
        listOf(dataModelList.first().copy(isFake = true, hasCachedVideo = false)) +
            dataModelList +
            listOf(dataModelList.last().copy(isFake = true, hasCachedVideo = false))
    } else {
        // With zero or one item there is no padding, and an empty list gives an item count of 0.
        dataModelList
    }

    fun getItemAtPosition(position: Int): CarouselItemView.DataModel? {
        // Out-of-range positions such as -1 or getItemCount() return null instead of throwing.
        return if (position in 0 until resourceList.size) {
            resourceList[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return resourceList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Holders showing real slides are kept out of RecyclerView's recycle pool. Fake slides
        // stay recyclable.
        if (!resourceList[position].isFake) {
            holder.setIsRecyclable(false)
        }
        holder.bind(resourceList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemViewBinding = CarouselItemHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ItemViewHolder(itemViewBinding)
    }

    inner class ItemViewHolder constructor(
        private val itemViewBinding: CarouselItemHolderBinding
    ) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(dataModel: CarouselItemView.DataModel) {
            // A new forwarding listener is built on every bind. setDataModel returns early for an
            // equal model, so rebinding the same model keeps the listener it already has.
            itemViewBinding.carouselItemView.setDataModel(dataModel, object : CarouselListener {

                override fun onClick(uuid: String) {
                    callbacks.onClick(uuid)
                }

                override fun onFinished() {
                    callbacks.onFinished()
                }

                override fun onLongClickDetected(detected: Boolean) {
                    callbacks.onLongClickDetected(detected)
                }
            })
        }

        /**
         * This has an effect only if the item view inflated a player view, which needs a non-fake
         * model with a videoUrl.
         */
        fun setup(exoPlayer: ExoPlayer) {
            itemViewBinding.carouselItemView.setup(exoPlayer)
        }

        fun showImageBanner() {
            itemViewBinding.carouselItemView.showImageBanner()
        }

        fun start() {
            itemViewBinding.carouselItemView.start()
        }

        fun stop() {
            itemViewBinding.carouselItemView.stop()
        }
    }
}
