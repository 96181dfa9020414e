/*
 * Shows a bottom sheet where the user writes or reads a comment for an order or a product, and
 * hands the entered text back to a host. newInstance packs the starting text and two flags into
 * the arguments. onAttach picks who receives the result, onCreate reads the editable flag, and
 * onViewCreated fills the title, hint and text box from the arguments. isEditable is shared state:
 * it must be set in onCreate before onCreateView and init read it, and it decides whether the save
 * or the close button is shown. Both buttons end in onSafeDismiss, which first clears the text
 * box's focus.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import app.binding.BottomSheetProductAddCommentsBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.v3.button.SecondaryButtonView

class AddCommentsBottomSheet : BaseBottomSheet<BottomSheetProductAddCommentsBinding>() {

    companion object {
        private const val ARG_COMMENTS = "arg_comments"
        private const val ARG_IS_ORDER_COMMENT = "arg_is_order_comment"
        private const val ARG_IS_EDITABLE = "arg_is_editable"

        /**
         * isEditable defaults to true, so callers opening a read-only sheet must pass false;
         * comments may be null, in which case the box starts empty.
         */
        fun newInstance(comments: String?, isOrderComment: Boolean, isEditable: Boolean = true) =
            AddCommentsBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_COMMENTS, comments)
                    putBoolean(ARG_IS_ORDER_COMMENT, isOrderComment)
                    putBoolean(ARG_IS_EDITABLE, isEditable)
                }
            }
    }

    override fun inflate(inflater: LayoutInflater) = BottomSheetProductAddCommentsBinding.inflate(inflater)

    interface CommentCallbacks {
        fun submitComment(commentText: String)
    }

    /**
     * Receiver of the submitted text, chosen in onAttach and cleared in onDetach; while it is
     * null, submitting only dismisses the sheet.
     */
    private var callbacks: CommentCallbacks? = null
    private var isEditable: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        setupTitleAndHint(arguments?.getBoolean(ARG_IS_ORDER_COMMENT) ?: false)
        setupPreviousComments(arguments?.getString(ARG_COMMENTS))
        setupSaveButtonListener()

        binding?.apply {
            closeButton.setDataModel(
                SecondaryButtonView.DataModel(title = resources.getString(StringResourceIds.close))
            )

            // Exactly one of the two buttons is visible: editable sheets show the save button,
            // read-only ones only the close button.
            closeButton.isVisible = !isEditable
            productAddCommentButton.isVisible = isEditable
        }
    }


    private fun setupPreviousComments(comments: String?) {
        binding?.productCommentBox?.apply {
            // A null or blank value leaves the box untouched, so a string of spaces is not copied
            // in; the !! is reached only after the null check.
            if (comments.isNullOrBlank().not()) {
                commentText = comments!!
            }

            if (isEditable) {
                requestFocus()
            } else {
                disableInteraction()
            }
        }
    }

    private fun setupSaveButtonListener() {
        binding?.productAddCommentButton?.setOnClickListener {
            submitComment()
        }
        binding?.closeButton?.setOnClickListener {
            onSafeDismiss()
        }
    }


    private fun setupTitleAndHint(isOrderComment: Boolean) {
        binding?.apply {
            if (isOrderComment) {
                title.text = resources.getString(StringResourceIds.drawer_order_comment_title)
                productCommentBox.setCustomHint(resources.getString(StringResourceIds.drawer_order_comment_placeholder))
            } else {
                title.text = resources.getString(StringResourceIds.menu_item_comments)
                productCommentBox.setCustomHint(resources.getString(StringResourceIds.menu_item_additional_information_hint))
            }
        }
    }

    private fun submitComment() {
        // A missing binding yields an empty string, so the callback still receives a value.
        val text = binding?.productCommentBox?.commentText ?: ""
        callbacks?.submitComment(text)
        onSafeDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (isEditable) {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = (context as? CommentCallbacks)
        // A parent fragment implementing the callbacks takes precedence over the host
        if (parentFragment is CommentCallbacks) {
            callbacks = parentFragment as CommentCallbacks
        }
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments bundle the sheet is editable; the value must be read here because
        // onCreateView and init, which run later, depend on it.
        isEditable = arguments?.getBoolean(ARG_IS_EDITABLE) ?: true

        if (context == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onSafeDismiss() {
        binding?.productCommentBox?.setFocus(false)
        super.onSafeDismiss()
    }
}
