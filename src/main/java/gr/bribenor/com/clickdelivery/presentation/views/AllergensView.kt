/*
 * Displays a clickable allergens container whose background color comes from a theme attribute. A
 * click either opens the allergens bottom sheet or reports to component callbacks under the
 * allergens id. Both constructors inflate the layout into this view and then run init, which reads
 * the styled attributes and makes the container visible.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.binding.AllergensViewBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.alergy.AllergensBottomSheet
import app.theme3.ThemeHelper
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class AllergensView : FrameLayout {

    private val binding: AllergensViewBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        binding = AllergensViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = AllergensViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // The allergensBackgroundColor value is read as an int and passed on as a theme attribute
        // id to resolve, with colorSecondaryBackground as the default. The typed array is recycled
        // once it has been read.
        val a = context.obtainStyledAttributes(attrs, ViewStyleableIds.AllergensView)
        setAllgernsViewBackgroundColor(a.getInt(ViewStyleableIds.AllergensView_allergensBackgroundColor, AttrIds.colorSecondaryBackground))
        binding.allergenContainerView.visible(true)
        a.recycle()
    }

    /**
     * Each click builds a new bottom sheet and shows it on the given manager under the sheet's own
     * tag.
     */
    fun setAllergensView(supportFragmentManager: FragmentManager) {
        binding.allergenContainerView.setOnClickListener {
            AllergensBottomSheet.newInstance().let { bottomSheet ->
                bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            }
        }
    }

    fun setAllgernsViewBackgroundColor(color: Int) {
        binding.allergenContainerView.setBackgroundColor(with(ThemeHelper) { context.getThemeColor(color) })
    }

    /**
     * Attaches to the same container as setAllergensView. With a null callback the click handler
     * calls nothing.
     */
    fun setCallbacks(callback: ComponentCallbacks?) {
        binding.allergenContainerView.singleClick {
            callback?.onClick(ALLERGENS)
        }
    }

    /**
     * The no-argument constructor uses ALLERGENS as the uuid, the same id that setCallbacks passes
     * to onClick.
     */
    data class DataModel(override val uuid: String) : ComponentDataModel(uuid, null, null) {
        constructor() : this(ALLERGENS)
    }

    companion object {
        const val ALLERGENS = "allergens"
    }
}
