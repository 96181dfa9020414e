/*
 * A constraint layout for a state screen with an animation, a description text and an optional
 * action button. The animation replays each time the view becomes visible and whenever it is
 * tapped, and the button's click goes to a lambda set through setOnClickListener.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.StateViewBinding

class StateView : ConstraintLayout {

    private val binding: StateViewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = StateViewBinding.inflate(LayoutInflater.from(context), this)
        init()
    }

    private fun init() {
        // Match-parent layout params are set in both dimensions from the constructor.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        setupLottieClickListener()
    }

    /**
     * Replays the state animation when it is tapped.
     */
    private fun setupLottieClickListener() {
        binding.stateAnimationView.setOnClickListener {
            binding.stateAnimationView.playAnimation()
        }
    }

    /**
     * Setting the button text also shows the button; setButtonVisibility can hide it again.
     */
    fun setButtonText(@StringRes textId: Int) {
        binding.stateButtonView.setText(textId)
        binding.stateButtonView.isVisible = true
    }

    fun setButtonVisibility(isVisible: Boolean) {
        binding.stateButtonView.isVisible = isVisible
    }

    fun setDescriptionText(@StringRes textId: Int) {
        binding.stateTextView.setText(textId)
    }

    fun setDescriptionText(text: String) {
        binding.stateTextView.setText(text)
    }

    /**
     * This overload puts the callback on the button, not on this view, so the inherited
     * View.setOnClickListener for the whole view stays separate.
     */
    fun setOnClickListener(callback: () -> Unit) {
        binding.stateButtonView.setOnClickListener {
            callback.invoke()
        }
    }

    override fun setVisibility(visibility: Int) {
        // Super runs first, and the animation restarts only for VISIBLE, so each show replays it
        // while INVISIBLE and GONE leave it alone.
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            binding.stateAnimationView.playAnimation()
        }
    }
}
