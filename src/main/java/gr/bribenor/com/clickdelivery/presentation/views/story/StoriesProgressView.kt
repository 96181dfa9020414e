package gr.bribenor.com.clickdelivery.presentation.views.story

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens

/**
 * Row of PausableProgressBars, one per story (missing from the tree; written from its callers,
 * ProductStoryItemFragment and ProductListStoryFragment, and its layout fragment_product_story_item).
 * Only the current bar runs; when it fills up the listener hears onNext, or onComplete after the
 * last story. Moving to another story is left to the caller, which selects it with setSelectedStory
 * or startStories.
 */
class StoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val progressBars = mutableListOf<PausableProgressBar>()

    private var storiesListener: Listener? = null

    private var storiesCount = 0

    private var current = 0

    init {
        orientation = HORIZONTAL
    }

    /**
     * Rebuilds the bars; any running progress is dropped.
     */
    fun setStoriesCount(storiesCount: Int) {
        destroy()
        removeAllViews()
        progressBars.clear()
        this.storiesCount = storiesCount
        for (i in 0 until storiesCount) {
            val progressBar = PausableProgressBar(context).apply {
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            }
            progressBar.setCallback(callbackFor(i))
            progressBars.add(progressBar)
            addView(progressBar)
            if (i < storiesCount - 1) {
                addView(View(context).apply {
                    layoutParams = LayoutParams(
                        resources.getDimensionPixelSize(ClickDeliveryDimens.story_progress_bar_spacing_width),
                        LayoutParams.WRAP_CONTENT
                    )
                })
            }
        }
    }

    fun setStoryDuration(duration: Long) {
        progressBars.forEach { it.setDuration(duration) }
    }

    fun setStoriesListener(storiesListener: Listener) {
        this.storiesListener = storiesListener
    }

    /**
     * Fills the bars before from, empties the others and runs the bar of from.
     */
    fun startStories(from: Int) {
        setSelectedStory(from, false)
        progressBars.getOrNull(current)?.startProgress()
    }

    /**
     * Makes position the current story without running it: earlier bars are filled, later ones and
     * the current one emptied, with no listener call. animate is taken for the callers' form; no
     * bar is animated here.
     */
    fun setSelectedStory(position: Int, animate: Boolean) {
        if (progressBars.isEmpty()) return
        current = position.coerceIn(0, progressBars.size - 1)
        progressBars.forEachIndexed { index, progressBar ->
            if (index < current) {
                progressBar.setMaxWithoutCallback()
            } else {
                progressBar.setMinWithoutCallback()
            }
        }
    }

    fun pause() {
        progressBars.getOrNull(current)?.pauseProgress()
    }

    fun resume() {
        progressBars.getOrNull(current)?.resumeProgress()
    }

    /**
     * Stops every bar, so no listener call can follow.
     */
    fun destroy() {
        progressBars.forEach { it.clear() }
    }

    private fun callbackFor(index: Int) = object : PausableProgressBar.ProgressCallback {
        override fun onStartProgress() {
            current = index
        }

        override fun onFinishProgress() {
            if (index != current) return
            if (current < storiesCount - 1) {
                storiesListener?.onNext()
            } else {
                storiesListener?.onComplete()
            }
        }
    }

    interface Listener {
        fun onNext()

        fun onPrev()

        fun onComplete()
    }
}
