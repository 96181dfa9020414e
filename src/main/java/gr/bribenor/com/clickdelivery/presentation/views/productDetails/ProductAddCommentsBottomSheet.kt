/*
 * Bottom sheet for writing a free-text comment on a product, prefilled with any earlier comment
 * passed to newInstance. The listener is found in onAttach, from the host context or, taking
 * precedence, the parent fragment, and it is cleared in onDetach. Pressing the add button sends
 * the box's text to that listener and then dismisses the sheet. When no listener implements
 * Callbacks, the text is dropped but the sheet still closes.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet

import app.binding.BottomSheetProductAddCommentsBinding as ProductAddCommentsBinding

class ProductAddCommentsBottomSheet : BaseBottomSheet<ProductAddCommentsBinding>() {

    companion object {
        private const val ARG_PRODUCT_COMMENTS = "arg_product_comments"

        fun newInstance(previousComments: String?) = ProductAddCommentsBottomSheet().apply {
            arguments = Bundle().apply {
                putString(ARG_PRODUCT_COMMENTS, previousComments)
            }
        }
    }

    private var callbacks: Callbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment is checked second, so when both it and the context implement
        // Callbacks, the parent's assignment wins.
        callbacks = context.takeIf { it is Callbacks }?.let { it as Callbacks }
        parentFragment.takeIf { it is Callbacks }?.let { callbacks = it as Callbacks }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a context, the sheet cannot show, so it is dismissed right away, allowing state
        // loss.
        if (context == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ADJUST_RESIZE makes the dialog window shrink when the soft keyboard opens, instead of
        // the keyboard drawing over it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onSafeDismiss() {
        // Focus is taken off the comment box before the base class dismisses the sheet.
        binding?.productCommentBox?.setFocus(false)
        super.onSafeDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun inflate(inflater: LayoutInflater): ProductAddCommentsBinding {
        return ProductAddCommentsBinding.inflate(inflater)
    }

    private fun init() {
        setupPreviousComments(arguments?.getString(ARG_PRODUCT_COMMENTS))
        setupSaveButtonListener()
    }

    private fun setupPreviousComments(previousComments: String?) {
        binding?.productCommentBox?.apply {
            // Null or blank earlier comments leave the box as it is, but focus is still requested.
            if (!previousComments.isNullOrBlank()) {
                commentText = previousComments
            }
            requestFocus()
        }
    }

    private fun setupSaveButtonListener() {
        binding?.apply {
            productAddCommentButton.setOnClickListener {
                submitComment()
            }
        }
    }

    private fun submitComment() {
        // A missing binding or null text is sent as an empty string, so an empty comment is still
        // submitted.
        val textComment = binding?.productCommentBox?.commentText.orEmpty()
        callbacks?.submitComment(textComment)
        onSafeDismiss()
    }

    interface Callbacks {
        fun submitComment(txtComment: String)
    }
}
