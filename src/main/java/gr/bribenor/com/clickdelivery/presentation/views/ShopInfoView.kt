/*
 * A compound view that shows a shop's name, circular logo and an optional call button that opens
 * the phone dialer. Callers build a ViewModel and pass it to setViewModel, which fills the
 * inflated layout.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import gr.bribenor.com.clickdelivery.utils.IntentUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.MediaUtils
import qn.ShopInfoBinding

class ShopInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated with this view as parent, so the layout's children are placed inside this
     * ConstraintLayout.
     */
    private val binding = ShopInfoBinding.inflate(LayoutInflater.from(context), this)

    data class ViewModel(
        val name: String?,
        val logo: String?,
        val phone: String?,
        val showPhone: Boolean
    )

    fun setViewModel(viewModel: ViewModel) {
        // A null name shows as empty text.
        binding.shopInfoTextviewValue.text = viewModel.name.orEmpty()
        MediaUtils.loadCircleImage(binding.shopInfoImageviewLogo, viewModel.logo)

        binding.shopInfoImageviewCall.apply {
            // The button shows, and gets its dialer click handler, only when a phone exists and
            // showPhone is true; for example, phone "123" with showPhone false hides it.
            visibility = if (viewModel.phone != null && viewModel.showPhone) {
                singleClick {
                    IntentUtils.startDialerActivity(context, viewModel.phone)
                }
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
