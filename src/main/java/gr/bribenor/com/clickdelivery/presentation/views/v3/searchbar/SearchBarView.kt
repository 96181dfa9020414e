/*
 * A search bar compound view that inflates its layout into itself and shows placeholder text taken
 * from its DataModel.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.SearchBarBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider

class SearchBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                              defStyle: Int = 0, defStyleRes: Int = 0) :
        LinearLayout(context, attrs, defStyle, defStyleRes), TooltipProvider {

    /**
     * attachToRoot is true, so the inflated views become this LinearLayout's children as soon as
     * it is constructed.
     */
    private val binding: SearchBarBinding = SearchBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Of these fields, only placeHolder is read by this view.
     */
    data class DataModel(override val uuid: String,
                         override var parent: String?,
                         override val tooltip: ViewTooltip?,
                         override var insets: ViewInsets?,
                         override var style: ViewStyle?,
                         val placeHolder: String?) :
            ComponentDataModel(uuid, parent, tooltip)

    /**
     * Any other model type is ignored. A null placeHolder leaves the text the view already shows
     * untouched, and a non-null one goes through setTranslatableText rather than being set
     * directly.
     */
    fun setDataModel(dataModel: ComponentDataModel) {
        (dataModel as? DataModel)?.let { dm ->
            dm.placeHolder?.let { placeHolder ->
                binding.searchBarTextViewPlaceholder.setTranslatableText(placeHolder)
            }
        }
    }
}
