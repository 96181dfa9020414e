/*
 * A date-of-birth input field built on BaseFrameLayoutView around a Material TextInputLayout, an
 * edit text and a right-hand icon, all reached by view id on each call. initView reads hint, icon,
 * input type and max length from the DateOfBirthTextInputView styleable and wires focus, IME and
 * icon-click callbacks. Focus changes and setText move the text between two paddings, raised while
 * focused or filled and lowered while empty. Callers can then restyle the field or swap the icon
 * for a clear-text button.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.venturegeeks.efood.R

import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.Styleables
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class DateOfBirthTextInputView(context: Context, private val attributeSet: AttributeSet) : BaseFrameLayoutView(context, attributeSet) {

    private var isPassVisible = false
    private var isValid = true
    /**
     * Receives the IME Done action from the edit text; only this callback consumes the event.
     */
    private var listener: ActionEditListener? = null
    private var focusListener: FocusChangeListener? = null
    /**
     * Called by the icon click handler set in initView, until setClearTextDrawable replaces that
     * handler.
     */
    private var iconListener: IconClickListener? = null

    interface ActionEditListener {
        fun onActionEditListener()
    }

    interface IconClickListener {
        fun onIconClickListener()
    }

    interface FocusChangeListener {
        fun onFocusChangeListener()
    }

    fun setOnRightIconClickListener(listener: IconClickListener) {
        this.iconListener = listener
    }

    fun setOnFocusChangeListener(listener: FocusChangeListener) {
        this.focusListener = listener
    }

    private fun clearEditTextColorfilter() {
        findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.background?.clearColorFilter()
    }

    val iconView: ImageView
        get() = findViewById(ViewIds.textInputViewIcon)

    /**
     * Returns the current input with surrounding whitespace removed, so text of only spaces counts
     * as empty in the focus handler.
     */
    val text: String
        get() = findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.text.toString().trim()

    val textEditView: EditText
        get() = findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)

    override val layout: Int
        get() = R.layout.view_text_input

    /**
     * Attribute indices follow the styleable: 0 is the right icon, 1 the hint, 2 the input type
     * and 3 the max length. The initial bottom padding of 4dp is the empty, unfocused state that
     * the focus listener restores.
     */
    override fun initView(set: AttributeSet?) {
        val a = context.obtainStyledAttributes(set, Styleables.DateOfBirthTextInputView)

        setCustomHint(a.getString(1))
        setDrawableRight(a.getDrawable(0))
        setInputType(a.getString(2))
        setMaxLength(a.getString(3))
        // An empty string leaves the padding unchanged but still clears focus on the edit text.
        setText("")

        findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.setPadding(AppUtils.convertDpToPixel(16), 0, AppUtils.convertDpToPixel(16), AppUtils.convertDpToPixel(4))

        // The typed array is recycled only after all four attributes are read; reading it after
        // recycle is not allowed.
        a?.recycle()

        findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                // On focus the content shifts down to a 6dp top padding, leaving room for the
                // floating hint, and the keyboard is opened for the focused view.
                if (hasFocus) {
                    focusListener?.onFocusChangeListener()
                    findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.setPadding(AppUtils.convertDpToPixel(16), AppUtils.convertDpToPixel(6), AppUtils.convertDpToPixel(16), 0)
                    AppUtils.openKeyboard(view)
                } else if (TextUtils.isEmpty(text)) {
                    findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.setPadding(AppUtils.convertDpToPixel(16), 0, AppUtils.convertDpToPixel(16), AppUtils.convertDpToPixel(4))
                }

                this@DateOfBirthTextInputView.refreshDrawableState()
            }
        }

        findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only Done is consumed; returning false for other actions leaves them to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    listener?.onActionEditListener()
                    return true
                }

                return false
            }
        })

        findViewById<ImageView>(ViewIds.textInputViewIcon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                iconListener?.onIconClickListener()
            }
        })
    }

    /**
     * Toggles only cursor visibility, so the field can still take focus and input.
     */
    fun isEditable(isEditable: Boolean) {
        findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit).isCursorVisible = isEditable
    }

    fun onClick(listener: View.OnClickListener) {
        findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.setOnClickListener(listener)
    }

    /**
     * Replaces the icon click handler from initView, so iconListener stops being called; tapping
     * then empties the text and refocuses the field, which triggers the focus padding.
     */
    fun setClearTextDrawable() {
        setDrawableRight(ContextCompat.getDrawable(context, R.drawable.ic_action_close_12dp))
        findViewById<ImageView>(ViewIds.textInputViewIcon)?.isClickable = true
        findViewById<ImageView>(ViewIds.textInputViewIcon)?.isFocusable = true
        findViewById<ImageView>(ViewIds.textInputViewIcon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.text?.clear()
                findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.requestFocus()
            }
        })
    }

    fun setCustomHint(string: String?) {
        findViewById<TextInputLayout>(ViewIds.customTextInputViewLayout).hint = string
    }

    fun setDrawableDimen(width: Int, height: Int) {
        findViewById<ImageView>(ViewIds.textInputViewIcon).layoutParams.width = AppUtils.convertDpToPixel(width)
        findViewById<ImageView>(ViewIds.textInputViewIcon).layoutParams.height = AppUtils.convertDpToPixel(height)
    }

    /**
     * A non-null drawable makes the icon visible, and null hides it, so passing null removes the
     * icon slot.
     */
    fun setDrawableRight(drawable: Drawable?) {
        findViewById<ImageView>(ViewIds.textInputViewIcon).setImageDrawable(drawable)
        drawable?.let {
            if (findViewById<ImageView>(ViewIds.textInputViewIcon).visibility != View.VISIBLE) {
                findViewById<ImageView>(ViewIds.textInputViewIcon).visible(true)
            }
        }
        if (drawable == null) {
            findViewById<ImageView>(ViewIds.textInputViewIcon).visible(false)
        }
    }

    fun setEditTextUnfocusable() {
        findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.isClickable = false
        findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.isFocusable = false
    }

    /**
     * The color is a color resource id resolved via ContextCompat, applied both as the default and
     * the current hint color after the error hint style.
     */
    fun setHintColor(color: Int) {
        clearEditTextColorfilter()
        findViewById<TextInputLayout>(ViewIds.customTextInputViewLayout)?.setHintTextAppearance(R.style.TextInputHintError)
        findViewById<TextInputLayout>(ViewIds.customTextInputViewLayout)?.defaultHintTextColor = ColorStateList.valueOf(ContextCompat.getColor(context, color))
        findViewById<TextInputLayout>(ViewIds.customTextInputViewLayout)?.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, color)))
    }

    /**
     * "number" matches in any letter case, but "email" matches only in exact lower case; null and
     * any other value give plain text.
     */
    fun setInputType(inputType: String?) {
        if (inputType != null && inputType.equals("number", ignoreCase = true)) {
            findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.inputType = InputType.TYPE_CLASS_NUMBER
        } else if (inputType.equals("email")) {
            findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    fun setLayoutActivated() {
        findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.setPadding(AppUtils.convertDpToPixel(16), AppUtils.convertDpToPixel(6), AppUtils.convertDpToPixel(16), 0)
    }

    /**
     * A null value keeps the existing filters. Any other value must parse as an integer, or
     * parseInt throws NumberFormatException; the new array replaces every earlier filter.
     */
    fun setMaxLength(maxLength: String?) {
        if (maxLength == null) return

        val fArray = arrayOfNulls<InputFilter>(1)
        val maxLengthValue = Integer.parseInt(maxLength)
        fArray[0] = InputFilter.LengthFilter(maxLengthValue)

        findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.filters = fArray
    }

    fun setText(text: String?) {
        if (text == null) return

        // Non-blank text gets the raised padding up front, because focus is cleared next and the
        // focus handler won't run for gained focus.
        if (text.trim().isNotEmpty()) setLayoutActivated()
        findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.setText(text.trim())
        findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.clearFocus()
    }

    /**
     * Tints the container background and fills the edit text with the same resolved color
     * resource.
     */
    fun setTextInputBackgroundColor(color: Int) {
        findViewById<ConstraintLayout>(ViewIds.inputContainerView)?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
        findViewById<TextInputEditText>(ViewIds.customTextInputViewEdit)?.setBackgroundColor(ContextCompat.getColor(context, color))
    }
}
