package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.TargetProgressBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.utils.extensions.setText
import mapper.toViewModel

/**
 * This view contains a title at the top, a progressBar and an optional arrow.
 * When the maximum progress if reached a onProgressReached event can be fired.
 */
class TargetProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by every update that gets past the equality check. It is invoked only from setProgress
     * when the target is reached, never by reset.
     */
    private var onProgressReached: (() -> Unit)? = null
    private val binding : TargetProgressBinding =
        TargetProgressBinding.inflate(LayoutInflater.from(context), this)
    private var currentDataModel: ViewTargetProgressModel? = null

    init {
        initView()
    }

    /**
     * Children may draw outside the bounds and into the top padding because clipping is turned off
     * for both.
     */
    private fun initView() {
        setPadding(0, resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing), 0, 0)
        clipChildren = false
        clipToPadding = false
        isFocusable = false
        isClickable = false
    }

    /**
     * Hide or shows the arrow at the end
     * @param isVisible if true the arrow will be visible
     */
    private fun setArrowVisibility(isVisible: Boolean) {
        binding.arrowImageView.isVisible = isVisible
    }

    /**
     * @param isVisible if true the arrow will be visible
     */
    private fun setupArrow(isVisible: Boolean?) {
        setArrowVisibility(isVisible ?: false)
    }

    /**
     * Sets the progress in the determining progress bar
     * @param max the max number to use
     * @param progress the current progress
     * @param animate set to true to animate the progress
     * @param triggerProgressReached set to true to execute the triggerProgressReached callback when required
     */
    private fun setProgress(max: Int, progress: Int, animate: Boolean, triggerProgressReached: Boolean = false) {
        binding.progressBar.apply {
            this.max = max
            setProgressCompat(progress, animate)
        }
        // The check is progress >= max, so overshooting also fires. For example, max 5 with
        // progress 7 fires the callback, but only when the caller passes triggerProgressReached.
        if (progress >= max
            && triggerProgressReached
            && onProgressReached != null) {
            onProgressReached?.invoke()
        }
    }

    /**
     * Sets the title in the view if available
     * @param title the view model with the title
     */
    private fun setText(title: ViewText) {
        binding.titleTextView.setText(title)
    }

    fun reset() {
        setText("".toViewModel())
        setProgress(100, 0, false)
        setArrowVisibility(false)
        // Clearing the model means the next update has no previous model. That update starts from
        // the reset bar of 100 max and 0 progress instead of a remembered value.
        currentDataModel = null
    }

    fun update(dataModel: ViewTargetProgressModel,
               onProgressReached: (() -> Unit)? = null) {
        val previousDataModel = currentDataModel
        val shouldAnimate = previousDataModel != dataModel
        currentDataModel = dataModel
        // An equal model changes nothing, not even the callback. Past this point shouldAnimate is
        // always true.
        if (!shouldAnimate) {
            return
        }

        setText(dataModel.text)
        this.onProgressReached = onProgressReached
        // Start from the previous progress so the change animates from there
        previousDataModel?.let {
            // This jumps without animation to the previous values. The next call then animates
            // from them, for example from 3/10 to 7/10.
            setProgress(it.maxProgress, it.progress, false)
        }
        setProgress(dataModel.maxProgress, dataModel.progress, shouldAnimate, true)
        setupArrow(dataModel.showArrow)
    }
}
