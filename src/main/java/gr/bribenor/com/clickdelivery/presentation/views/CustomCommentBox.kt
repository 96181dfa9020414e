/*
 * Hosts the inflated comment layout, which holds an edit text and a separate hint view, and passes
 * its text, hint, selection, enabled state and focus through to those children. It reports two
 * things to callers: focus changes of the edit text, and the keyboard opening or closing. The
 * keyboard check runs on every global layout, but only while the box is attached, and it fires
 * only when visibility actually flips. setFocus and removeFocusFromCommentBox pair each focus
 * change with the matching AppUtils keyboard call.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.binding.CommentBoxBinding
import gr.bribenor.com.clickdelivery.utils.AppUtils

/**
 * Written from its callers (missing from the tree): the free-text comment box of the rating,
 * address, take-away and product comment screens (layout view_comment_box). It reports focus
 * changes of its text field and the keyboard opening or closing while it is shown.
 */
class CustomCommentBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface CommentFocusListener {
        fun onFocusChange(hasFocus: Boolean)
    }

    interface CommentBoxStateListener {
        fun onStateChange(isOpen: Boolean)
    }

    /**
     * Inflating with attachToRoot true adds the layout as this frame's only child.
     */
    private val binding: CommentBoxBinding = CommentBoxBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds a single listener, so a later call to setOnKeyboardStateListener replaces the earlier
     * one.
     */
    private var keyboardStateListener: CommentBoxStateListener? = null
    /**
     * Holds the last state that was reported. Because it starts false, a layout with the keyboard
     * hidden reports nothing, and the first layout with the keyboard shown reports true.
     */
    private var isKeyboardOpen = false

    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // When there are no root insets, the keyboard counts as closed.
        val isOpen = ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) == true
        if (isOpen != isKeyboardOpen) {
            isKeyboardOpen = isOpen
            keyboardStateListener?.onStateChange(isOpen)
        }
    }

    /**
     * The getter reads null text as "". The setter replaces the whole text.
     */
    var commentText: String
        get() = binding.commentEditText.text?.toString().orEmpty()
        set(value) {
            binding.commentEditText.setText(value)
        }

    fun getEditTextView(): EditText = binding.commentEditText

    fun setCustomHint(hint: String) {
        binding.commentHint.text = hint
    }

    fun setCommentSelection(index: Int) {
        binding.commentEditText.setSelection(index)
    }

    /**
     * Takes a CommentFocusListener, so it does not override View's own setter. The listener is set
     * on the edit text, not the box, and replaces any previous one.
     */
    fun setOnFocusChangeListener(listener: CommentFocusListener) {
        binding.commentEditText.setOnFocusChangeListener { _, hasFocus -> listener.onFocusChange(hasFocus) }
    }

    fun setOnKeyboardStateListener(listener: CommentBoxStateListener) {
        keyboardStateListener = listener
    }

    fun setFocus(hasFocus: Boolean) {
        if (hasFocus) {
            binding.commentEditText.requestFocus()
            AppUtils.openKeyboard(binding.commentEditText)
        } else {
            binding.commentEditText.clearFocus()
            AppUtils.closeKeyboard(binding.commentEditText)
        }
    }

    /**
     * Closes the keyboard while the edit text still has focus, then hands focus to focusTarget. If
     * focusTarget is null, nothing receives focus.
     */
    fun removeFocusFromCommentBox(focusTarget: View?) {
        AppUtils.closeKeyboard(binding.commentEditText)
        binding.commentEditText.clearFocus()
        focusTarget?.requestFocus()
    }

    fun disableInteraction() {
        binding.commentEditText.isEnabled = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is added on attach and removed on detach, so keyboard reports happen only
        // while the box is in a window.
        viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        super.onDetachedFromWindow()
    }
}
