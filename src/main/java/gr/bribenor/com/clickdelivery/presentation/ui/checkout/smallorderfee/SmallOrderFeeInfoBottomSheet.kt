/*
 * Shows a bottom sheet that explains a small-order fee. newInstance stores a parcelable ViewModel
 * in the fragment arguments. Once the view exists, the sheet reads the model back, writes the
 * formatted fee into the subtitle and makes the OK button dismiss the sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.utils.AppUtils
import kotlinx.parcelize.Parcelize
import app.binding.SmallOrderFeeInfoBinding

class SmallOrderFeeInfoBottomSheet : BaseBottomSheet2<SmallOrderFeeInfoBinding>() {

    @Parcelize
    data class ViewModel(val smallOrderFee: Double) : Parcelable

    companion object {

        private const val ARG_VIEW_MODEL = "arg_view_model"

        fun newInstance(viewModel: ViewModel) = SmallOrderFeeInfoBottomSheet().apply {
            arguments = bundleOf(ARG_VIEW_MODEL to viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        parseExtras()
        setupOkButtonListener()
    }

    override fun inflate(inflater: LayoutInflater): SmallOrderFeeInfoBinding {
        return SmallOrderFeeInfoBinding.inflate(inflater)
    }

    private fun parseExtras() {
        // The let block returns Unit, so the whole expression is null only when there are no
        // arguments or no model under ARG_VIEW_MODEL. In that case the sheet closes itself, since
        // it has no fee to show.
        if (arguments?.getParcelable<ViewModel>(ARG_VIEW_MODEL)?.let {
                setupSmallOrderFee(it.smallOrderFee)
            } == null) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Both binding and the button are null-checked, so no listener is set when the view binding is
     * absent.
     */
    private fun setupOkButtonListener() = binding?.okButton?.setOnClickListener {
        onSafeDismiss()
    }

    private fun setupSmallOrderFee(smallOrderFee: Double) {
        binding?.subtitleTextView?.text =
            resources.getString(StringResourceIds.small_order_fee_info_bottom_sheet_subtitle, AppUtils.formatPrice(smallOrderFee))
    }
}
