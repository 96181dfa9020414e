/*
 * Shows one order placed across several shops, with a translated title and subtitle, up to three
 * circular shop logos and a "+N" badge. The constructor inflates the layout into this FrameLayout.
 * The caller then passes a DataModel to setDataModel. Its shopCount decides which logo slots are
 * filled and whether the badge shows. The logo list is only read, never kept.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.MultipleOrderContainerBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.StringResourceIds
import com.bumptech.glide.Priority
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage

class MultipleOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Only uuid, parent and tooltip are passed to the ComponentDataModel constructor; insets and
     * style exist here as overridden properties.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val subtitle: String?,
        val shopLogos: List<String>?,
        val shopCount: Int
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip,
    )

    /**
     * The attach flag is true, so the inflated layout becomes this view's child during
     * construction, before any setDataModel call.
     */
    private val binding = MultipleOrderContainerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * For 5 shops this shows two logos and a badge reading "+3", since both steps read the same
     * shopCount.
     */
    fun setDataModel(dataModel: DataModel) {
        with(binding) {
            titleTextView.setTranslatableText(dataModel.title)
            subtitleTextView.setTranslatableText(dataModel.subtitle)

            setupShopLogos(dataModel)
            setupMoreTextView(dataModel.shopCount)
        }
    }

    // With more than three shops only two logos are shown; the rest is counted as "+N"
    private fun setupMoreTextView(shopCount: Int) = with(binding) {
        // With exactly 3 shops all three logos show and there is no badge; 4 shops give "+2".
        if (shopCount > 3) {
            this.textViewMore.text = this.textViewMore.context.getString(
                StringResourceIds.plus_x,
                (shopCount - 2).toString()
            )
            this.textViewMore.visibility = View.VISIBLE
        } else {
            this.textViewMore.visibility = View.GONE
        }
    }

    private fun setupShopLogos(dataModel: DataModel) {
        // A null list leaves the image views with the visibility and images they already had.
        // Otherwise the list needs every index the chosen branch reads, up to 2, or indexing
        // throws.
        dataModel.shopLogos?.let {
            // Counts of 0, negatives and anything above 3 all take the two-logo layout.
            when (dataModel.shopCount) {
                1 -> this.showOneLogo(it)
                2 -> this.showTwoLogos(it)
                3 -> this.showThreeLogos(it)
                else -> this.showTwoLogos(it)
            }
        }
    }

    private fun showOneLogo(shopLogos: List<String>) {
        with(this.binding) {
            this.imageView1.visibility = View.VISIBLE
            this.imageView1.loadCircleImage(shopLogos[0], priority = Priority.NORMAL)
            this.imageView2.visibility = View.GONE
            this.imageView3.visibility = View.GONE
        }
    }

    private fun showTwoLogos(shopLogos: List<String>) {
        with(this.binding) {
            this.imageView1.visibility = View.VISIBLE
            // Logos go in reverse: the second entry goes to imageView1 and the first to
            // imageView2.
            this.imageView1.loadCircleImage(shopLogos[1], priority = Priority.NORMAL)
            this.imageView2.visibility = View.VISIBLE
            this.imageView2.loadCircleImage(shopLogos[0], priority = Priority.NORMAL)
            this.imageView3.visibility = View.GONE
        }
    }

    private fun showThreeLogos(shopLogos: List<String>) {
        with(this.binding) {
            this.imageView1.visibility = View.VISIBLE
            // Reversed as well: index 2 goes to imageView1 and index 0 to imageView3.
            this.imageView1.loadCircleImage(shopLogos[2], priority = Priority.NORMAL)
            this.imageView2.visibility = View.VISIBLE
            this.imageView2.loadCircleImage(shopLogos[1], priority = Priority.NORMAL)
            this.imageView3.visibility = View.VISIBLE
            this.imageView3.loadCircleImage(shopLogos[0], priority = Priority.NORMAL)
        }
    }
}
