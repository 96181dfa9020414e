/*
 * GenericInfoBottomSheetDialog shows a title, a description and a single button, all built from
 * string arguments set in newInstance. onViewCreated calls setupView, which reads the alignment
 * flag once and applies it to both text views before wiring the button. The title is hidden when
 * empty, while the description always stays visible. Tapping the button dismisses the sheet
 * through onSafeDismiss with the ACCEPT state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import app.binding.BottomSheetGenericInfoDialogBinding

class GenericInfoBottomSheetDialog : BaseBottomSheet<BottomSheetGenericInfoDialogBinding>() {

    companion object {
        private const val ARG_INFO_TITLE = "arg_info_title"
        private const val ARG_INFO_DESCRIPTION = "arg_info_description"
        private const val ARG_INFO_CENTER_ALIGNMENT = "arg_info_center_alignment"
        private const val ARG_INFO_BUTTON_TITLE = "arg_info_button_title"

        /**
         * infoButtonTitle may be null, in which case the button keeps the text from its layout.
         */
        fun newInstance(
            infoTitle: String,
            infoDescription: String,
            isCenterAlignment: Boolean = true,
            infoButtonTitle: String? = null
        ): GenericInfoBottomSheetDialog {
            return GenericInfoBottomSheetDialog().apply {
                arguments = bundleOf(
                    ARG_INFO_TITLE to infoTitle,
                    ARG_INFO_DESCRIPTION to infoDescription,
                    ARG_INFO_CENTER_ALIGNMENT to isCenterAlignment,
                    ARG_INFO_BUTTON_TITLE to infoButtonTitle
                )
            }
        }
    }

    override fun inflate(inflater: LayoutInflater): BottomSheetGenericInfoDialogBinding {
        return BottomSheetGenericInfoDialogBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        // Bundle.getBoolean returns false for a missing key, so the true fallback only applies
        // when arguments itself is null.
        val isCenterAlignment = arguments?.getBoolean(ARG_INFO_CENTER_ALIGNMENT) ?: true
        setupTitle(isCenterAlignment)
        setupDescription(isCenterAlignment)
        setupButton()
    }

    /**
     * An empty or missing title collapses the view with GONE instead of leaving blank space.
     */
    private fun setupTitle(isCenterAlignment: Boolean) = binding?.infoDialogTitleTextView?.apply {
        arguments?.getString(ARG_INFO_TITLE).orEmpty().also { title ->
            text = title
            visibility = if (title.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        setupAlignment(this, isCenterAlignment)
    }

    private fun setupDescription(isCenterAlignment: Boolean) =
        binding?.infoDialogDescriptionTextView?.apply {
            // A missing description becomes an empty string, but the view stays visible.
            arguments?.getString(ARG_INFO_DESCRIPTION).orEmpty().also { description ->
                text = description
                setupAlignment(this, isCenterAlignment)
            }
        }

    private fun setupAlignment(view: TextView, isCenterAlignment: Boolean) = with(view) {
        textAlignment = if (isCenterAlignment) {
            View.TEXT_ALIGNMENT_CENTER
        } else {
            // VIEW_START follows the layout direction, so non-centered text aligns to the right in
            // RTL locales.
            View.TEXT_ALIGNMENT_VIEW_START
        }
    }

    private fun setupButton() = binding?.infoDialogButton?.apply {
        // setupText is called only for a non-null title.
        arguments?.getString(ARG_INFO_BUTTON_TITLE)?.also { title -> setupText(title) }
        setOnClickListener {
            onSafeDismiss(BottomSheetDismissState.ACCEPT)
        }
    }
}
