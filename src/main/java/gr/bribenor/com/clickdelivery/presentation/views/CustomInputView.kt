package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.StyleResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.presentation.helper.AccessibilityEventHelper
import gr.bribenor.com.clickdelivery.utils.extensions.clear
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

import app.binding.CustomInputBinding
import app.theme3.ThemeHelper

class CustomInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated straight into this FrameLayout.
     */
    private val binding = CustomInputBinding.inflate(LayoutInflater.from(context), this, true)

    private var callback: (() -> Unit)? = null

    private var errorMessage: String? = null

    private var imeActionCallback: (() -> Unit)? = null

    private var inErrorState = false

    private var passwordVisible = false

    private var passwordHint: String? = null

    private var internalInputType = InputType.UNDEFINED

    /**
     * This runs after the property initializers above, so setupView can set internalInputType and
     * errorMessage without a later initializer resetting them.
     */
    init {
        setupView(attrs)
        setupListeners()
    }

    /**
     * Applies the hint and background colors from the theme, depending on the error state
     */
    private fun handleColors() {
        binding.apply {
            with(ThemeHelper) {
                if (inErrorState) {
                    customInputHint.setTextColor(context.getThemeColor(AttrIds.colorTextRed))
                    customInputContainer.backgroundTintList =
                        ColorStateList.valueOf(context.getThemeColor(AttrIds.editTextErrorBg))
                } else {
                    customInputHint.setTextColor(context.getThemeColor(AttrIds.colorTextSecondary))
                    customInputContainer.backgroundTintList =
                        ColorStateList.valueOf(context.getThemeColor(AttrIds.colorSecondaryBackground))
                }
            }
        }
    }

    /**
     * Hides the text of this text input and changes the icon to [R.drawable.ic_password_hide]
     */
    private fun hidePassword() {
        binding.apply {
            customInputButton.setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(context, DrawableResources.ic_password_hide)
            )

            customInputEditText.apply {
                transformationMethod = PasswordTransformationMethod.getInstance()
                // The cursor goes to the end after the transformation changes.
                text?.let {
                    setSelection(it.length)
                }
            }
        }
    }

    /**
     * Moves the edit input hint above the view if focus is true or back to the center if focus is false
     */
    private fun moveHint(focus: Boolean, animate: Boolean = true) {
        binding.apply {
            if (animate) {
                // This must be called before applyTo so the constraint change below is animated
                // rather than applied at once.
                TransitionManager.beginDelayedTransition(
                    customInputRoot,
                    AutoTransition()
                        .apply {
                            duration = HINT_ANIMATION_DURATION
                            interpolator = LinearInterpolator()
                        }
                )
            }

            // The current constraints are cloned so that only the hint's constraints change when
            // the set is applied.
            val constraintSet = ConstraintSet().also {
                it.clone(customInputRoot)
            }
            if (focus) {
                TextViewCompat.setTextAppearance(customInputHint, StyleResources.CustomInput_Hint_Caption)
                // Dropping the bottom anchor lets the hint rest against its top margin only, which
                // moves it above the text.
                constraintSet.clear(ViewIds.custom_input_hint, ConstraintSet.BOTTOM)
                constraintSet.setMargin(
                    ViewIds.custom_input_hint,
                    ConstraintSet.TOP,
                    resources.getDimensionPixelOffset(ClickDeliveryDimens.generic_extra_small_spacing)
                )
            } else {
                TextViewCompat.setTextAppearance(customInputHint, StyleResources.CustomInput_Hint_Default)
                constraintSet.setMargin(ViewIds.custom_input_hint, ConstraintSet.TOP, 0)
                // The hint is anchored again to the container bottom, which centres it vertically.
                constraintSet.connect(
                    ViewIds.custom_input_hint,
                    ConstraintSet.BOTTOM,
                    ViewIds.custom_input_container,
                    ConstraintSet.BOTTOM
                )
            }

            // The hint colour is set again after the text appearance was replaced, so it still
            // matches the error state.
            handleColors()
            constraintSet.applyTo(customInputRoot)
        }
    }

    /**
     * Sets up the button as a clear text button, changing its icon to [R.drawable.ic_action_close_12dp]
     */
    private fun setupClearTextButton(hint: String?) {
        binding.apply {
            customInputButton.apply {
                setImageDrawable(
                    androidx.core.content.ContextCompat.getDrawable(context, DrawableResources.ic_action_close_12dp)
                )

                singleClick {
                    customInputEditText.apply {
                        clear()
                        requestFocus()
                    }
                }

                // A null hint leaves only the label followed by a trailing space.
                contentDescription =
                    context.getText(StringResourceIds.clear_field_accessibility)
                        .toString() + " " + (hint ?: "")
            }
        }
    }

    /**
     * Sets up the view as a drop down: shows the arrow button, disables editing and forwards clicks to [callback]
     */
    private fun setupDropDownButton() {
        binding.apply {
            customInputButton.apply {
                setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, DrawableResources.ic_arrow_down))
                visibility = View.VISIBLE
            }

            customInputEditText.apply {
                // Editing is disabled so that clicks reach customInputClickableArea, which
                // forwards them to callback.
                isEnabled = false
                isFocusable = false
            }

            customInputClickableArea.apply {
                isFocusable = true
                isClickable = true
                singleClick {
                    // Does nothing until setOnClickListener has been called.
                    callback?.invoke()
                }
            }
        }
    }

    /**
     * Invokes [imeActionCallback] when the done ime action is performed on the edit text
     */
    private fun setupImeActionListener() {
        binding.customInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Returning true consumes the done action. Other actions return false and keep the
                // default handling.
                imeActionCallback?.invoke()
                true
            } else {
                false
            }
        }
    }

    private fun setupListeners() {
        setupOnTextChangeListener()
        setupOnFocusChangedListener()
        setupImeActionListener()
    }

    private fun setupMaxLength(maxLength: Int) {
        if (maxLength > 0) {
            binding.customInputEditText.apply {
                // The new filter is appended so existing filters stay in place. A maxLength of
                // zero or below adds no limit.
                filters = filters + InputFilter.LengthFilter(maxLength)
            }
        }
    }

    /**
     * Method called whenever focus changes. It either changes hint position or check if the password must be hidden.
     */
    private fun setupOnFocusChangedListener() {
        binding.customInputEditText.apply {
            setOnFocusChangeListener { _, hasFocus ->
                if (text.isNullOrEmpty()) {
                    moveHint(hasFocus)
                }

                // A visible password is masked again whenever the field loses focus.
                if (!hasFocus && internalInputType == InputType.TEXT_PASSWORD) {
                    hidePassword()
                    passwordVisible = false
                    binding.customInputButton.contentDescription =
                        context.getText(StringResourceIds.show_field_accessibility)
                            .toString() + " " + (passwordHint ?: "")
                }
            }
        }
    }

    /**
     * Shows the button and resets the error state while there is text, hides the button otherwise
     */
    private fun setupOnTextChangeListener() {
        binding.apply {
            customInputEditText.addTextChangedListener(ClearErrorTextWatcher(this))
        }
    }

    /**
     * Sets up the button that toggles the visibility of the password
     */
    private fun setupShowPasswordButton(hint: String?) {
        passwordHint = hint
        binding.apply {
            customInputButton.apply {
                contentDescription =
                    context.getText(StringResourceIds.show_field_accessibility)
                        .toString() + " " + (hint ?: "")
            }
            // Each password field starts masked, with the matching icon.
            hidePassword()
            customInputButton.apply {
                singleClick {
                    if (!passwordVisible) {
                        contentDescription =
                            context.getText(StringResourceIds.hide_field_accessibility)
                                .toString() + " " + (hint ?: "")
                        showPassword()
                    } else {
                        contentDescription =
                            context.getText(StringResourceIds.show_field_accessibility)
                                .toString() + " " + (hint ?: "")
                        hidePassword()
                    }

                    // The flag flips after acting on its old value, so it always describes the
                    // state just shown.
                    passwordVisible = !passwordVisible
                }
            }
        }
    }

    /**
     * Reads all parameters from the given [AttributeSet] and initializes the view accordingly
     */
    private fun setupView(attrs: AttributeSet?) {
        attrs?.run {
            context.obtainStyledAttributes(
                attrs,
                ViewStyleableIds.CustomInputView
            ).apply {
                val customTextInputHintValue =
                    getString(ViewStyleableIds.CustomInputView_customTextInputHint)

                setupHint(customTextInputHintValue)

                setupInputType(
                    getInt(
                        ViewStyleableIds.CustomInputView_customTextInputType,
                        InputType.UNDEFINED.value
                    ),
                    hint = customTextInputHintValue
                )

                // A missing max-length attribute reads as 0, which adds no length filter.
                setupMaxLength(
                    getInt(
                        ViewStyleableIds.CustomInputView_customTextInputMaxLength,
                        0
                    )
                )

                errorMessage =
                    getString(ViewStyleableIds.CustomInputView_customTextInputError)

                // The TypedArray is recycled once all attributes have been read.
                recycle()
            }
        }
    }

    /**
     * Shows the text of this text input and changes the icon to [R.drawable.ic_password_show]
     */
    private fun showPassword() {
        binding.apply {

            customInputButton.setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(context, DrawableResources.ic_password_show)
            )

            customInputEditText.apply {
                transformationMethod = SingleLineTransformationMethod.getInstance()
                // The cursor goes to the end after the transformation changes.
                text?.let {
                    setSelection(it.length)
                }
            }
        }
    }

    /**
     * Converts the given input type to one of the types defined internally in [InputType].
     * The hex digits of the given value are read as a decimal number.
     */
    private fun toInternalInputType(inputType: Int): InputType {
        // The hex digits of the value are read as a decimal number, so the enum values are matched
        // against that reading. For example, 0x21 gives "21", which is 21 and matches
        // TEXT_EMAIL_ADDRESS. CUSTOM_DROP_DOWN (0x64 = 100) is matched only by an input of 0x100.
        // An input whose reading matches no entry falls back to UNDEFINED.
        val parsed = Integer.parseInt(Integer.toHexString(inputType))
        return InputType.values().firstOrNull { it.value == parsed } ?: InputType.UNDEFINED
    }

    /**
     * Resets error state and hides any error message from UI
     */
    fun clearError() {
        inErrorState = false
        handleColors()

        binding.apply {
            customInputErrorView.visibility = View.GONE
        }
    }

    /**
     * Helper function that gets the internal edit text view
     */
    fun getEditTextView() = binding.customInputEditText

    fun getText() = binding.customInputEditText.text?.toString().orEmpty()

    fun setOnClickListener(callback: () -> Unit) {
        this.callback = callback
    }

    /**
     * @param imeOption The ime option set on the edit text, default value is [EditorInfo.IME_ACTION_DONE]
     * @param imeActionCallback Method to be called when the done action button of the keyboard is pressed
     */
    fun setOnImeActionListener(
        imeOption: Int = EditorInfo.IME_ACTION_DONE,
        imeActionCallback: () -> Unit
    ) {
        binding.customInputEditText.imeOptions = imeOption
        this.imeActionCallback = imeActionCallback
    }

    fun setText(text: String?) {
        text?.let {
            // Null or blank text is ignored, so this never clears the field or moves the hint
            // down.
            if (!text.isBlank()) {
                binding.customInputEditText.setText(text)
                moveHint(true)
            }
        }
    }

    /**
     * Sets the given hint on both the hint label and the edit text
     */
    fun setupHint(hint: String?) {
        hint?.let {
            binding.customInputHint.text = it
            binding.customInputEditText.hint = it
        }
    }

    fun setupInputType(inputType: Int, hint: String?) {
        internalInputType = toInternalInputType(inputType)

        binding.customInputEditText.apply {
            when (internalInputType) {
                InputType.TEXT, InputType.NUMBER, InputType.TEXT_EMAIL_ADDRESS -> {
                    this.inputType = inputType
                    setupClearTextButton(hint)
                }
                InputType.TEXT_PASSWORD -> {
                    this.inputType = inputType
                    setupShowPasswordButton(hint)
                }
                InputType.CUSTOM_DROP_DOWN -> {
                    // TYPE_NULL keeps the keyboard from editing the field.
                    this.inputType = EditorInfo.TYPE_NULL
                    setupDropDownButton()
                }
                // The field is made unfocusable, and the button keeps whatever state the layout
                // gave it.
                InputType.UNDEFINED -> {
                    this.inputType = EditorInfo.TYPE_NULL
                    isFocusable = false
                }
            }
        }
    }

    /**
     * Sets error view state to visible
     *
     * @param error Displays given message to UI or the default error message set from XML's [R.styleable.CustomInputView_customTextInputError].
     * @param silentError Just set view to error state without showing a message to UI nor sending accessibility event
     */
    fun showError(error: String? = errorMessage, silentError: Boolean = false) {
        inErrorState = true
        handleColors()
        // A silent error or a null message changes only the colours: no text is shown and no
        // accessibility event is sent.
        if (!silentError && error != null) {
            binding.customInputErrorView.apply {
                text = error
                fadeInView(TEXT_ANIMATION_DURATION)
                AccessibilityEventHelper.sendAccessibilityEvent(
                    context,
                    resources.getString(StringResourceIds.error_accessibility, text),
                    delay = 300L
                )
            }
        }
    }

    private inner class ClearErrorTextWatcher(
        private val binding: CustomInputBinding
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // intentionally left empty
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // intentionally left empty
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Elvis binds tighter than the comparison, so this reads (s?.length ?: 0) > 0. A null
            // text counts as empty.
            val hasText = s?.length ?: 0 > 0
            // The button is hidden while the field is empty.
            binding.customInputButton.visibility = if (hasText) View.VISIBLE else View.GONE

            // Only typing clears the error. Deleting back to empty leaves the error state in
            // place.
            if (hasText) {
                clearError()
            }
        }
    }

    enum class InputType(val value: Int) {
        TEXT(1),

        NUMBER(2),

        TEXT_EMAIL_ADDRESS(21),

        TEXT_PASSWORD(80),

        CUSTOM_DROP_DOWN(0x64),

        /**
         * it is used if no one of the above is given
         */
        UNDEFINED(0x65)
    }

    companion object {
        private const val HINT_ANIMATION_DURATION = 120L

        private const val TEXT_ANIMATION_DURATION = 400L
    }
}
