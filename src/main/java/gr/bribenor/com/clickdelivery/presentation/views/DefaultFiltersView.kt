/*
 * A floating filters button that takes its whole behavior from a FiltersViewState. setState drops
 * earlier subscriptions, stores the click handler, sets the title, then subscribes to the
 * visibility/loading, counter and animation streams, each handled on the main thread. Animation
 * states move the button between a wide titled layout and a compact one shifted sideways. Each
 * move is one AnimatorSet started on a later post. The counter badge appears and disappears
 * through ConstraintSet transitions. Detaching clears the subscriptions and cancels any running
 * set.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.binding.ViewFiltersDefaultBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FilterRange as FiltersAnimationState
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersViewState
import gr.bribenor.com.clickdelivery.utils.extensions.alphaAnimator
import gr.bribenor.com.clickdelivery.utils.extensions.dpToPx
import gr.bribenor.com.clickdelivery.utils.extensions.scaleAnimator
import gr.bribenor.com.clickdelivery.utils.extensions.sizeAnimator
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.translationAnimator
import gr.bribenor.com.clickdelivery.utils.extensions.widthAnimator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

@SuppressLint("ClickableViewAccessibility")
class DefaultFiltersView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null
) : FrameLayout(context, attributes) {

    private val binding = ViewFiltersDefaultBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Last state animated to; animateTo compares against it so a repeated state does not restart
     * the animations.
     */
    private var animationState: FiltersAnimationState = FiltersAnimationState.START
    /**
     * Most recently built set. The start posted by animate checks identity against this field, so
     * a set that was replaced or cleared before the post ran is never started.
     */
    private var animatorSet: AnimatorSet? = null

    private val disposables = CompositeDisposable()

    private var onClick: (() -> Unit)? = null

    init {
        init()
    }

    private fun init() {
        setupParentView()
    }

    /**
     * distinctUntilChanged keeps an unchanged count from re-running the badge transition; an error
     * is logged and ends this subscription.
     */
    private fun observeCounter(flowable: Flowable<Int>) {
        flowable
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = {
                    setCount(it)
                }
            )
            .addTo(disposables)
    }

    private fun observeVisibility(visibilityFlowable: Flowable<Boolean>, loadingFlowable: Flowable<Boolean>) {
        visibilityFlowable
            // while loading, the view is hidden
            .mergeWith(loadingFlowable.map { !it })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = {
                    setVisible(it)
                }
            )
            .addTo(disposables)
    }

    private fun observeAnimation(flowable: Flowable<FiltersAnimationState>) {
        flowable
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = {
                    animateTo(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Kept in a field as well, because performClick invokes the same handler.
     */
    private fun setOnClickListener(onClick: (() -> Unit)?) {
        this.onClick = onClick
        binding.filtersContainer.singleClick { onClick?.invoke() }
    }

    private fun animate(vararg animators: Animator) {

        val set = AnimatorSet()

        set.playTogether(*animators)

        // The start waits for the next main-loop turn. If animateTo or clearAnimatorSet swapped or
        // nulled animatorSet in the meantime, this set is dropped unstarted.
        post {

            if (animatorSet === set) set.start()

        }

        this.animatorSet = set

    }

    private fun animateTo(animationState: FiltersAnimationState) {

        // Same state: nothing happens. Otherwise the old set is cancelled before the new one is
        // built, so two sets never drive the same properties.
        if (animationState == this.animationState) return

        clearAnimatorSet()

        if (animationState == FiltersAnimationState.START) {

            animateToStart()

        } else {

            animateToEnd()

        }

        this.animationState = animationState

    }

    private fun animateToEnd() {

        val height = resources.getDimensionPixelSize(ClickDeliveryDimens.filters_view_height)

        animate(
            this.translationAnimator(resources.run {

                // Shift equals half the screen width minus (button height − 6dp). Example: width
                // 1080px, height 168px, 6dp = 18px gives 540 − 150 = 390px to the right. The
                // container width also shrinks to the button height.
                val width = displayMetrics.widthPixels
                val top = width / 2f
                val offset = height - dpToPx(6f)

                top - offset

            }, View.TRANSLATION_X, 500L),
            binding.filtersContainer.widthAnimator(height, 400L, 100L),
            binding.filtersTextViewTitle.scaleAnimator(0f, startDelay = 200L),
            binding.filtersTextViewTitle.alphaAnimator(0f),
            binding.filtersImageViewIcon.translationAnimator(dpToPx(5f).toFloat(), View.TRANSLATION_X),
            binding.filtersTextViewCounter.translationAnimator(dpToPx(1f).toFloat(), View.TRANSLATION_X, 250L, 250L),
            binding.filtersTextViewCounter.translationAnimator(-(height / 2.5f), View.TRANSLATION_Y, 250L, 250L),
            binding.filtersTextViewCounter.sizeAnimator(resources.getDimensionPixelSize(ClickDeliveryDimens.compact_filters_counter_size), 200L, 200L)
        )
    }

    /**
     * Puts every property from animateToEnd back. The delays are mirrored: here the title scales
     * at once and fades in after 200ms, and the counter returns over 200ms instead of 250ms.
     */
    private fun animateToStart() {

        animate(
            this.translationAnimator(0f, View.TRANSLATION_X, 500L),
            binding.filtersContainer.widthAnimator(resources.getDimensionPixelSize(ClickDeliveryDimens.filters_view_width), 400L, 100L),
            binding.filtersTextViewTitle.scaleAnimator(1f),
            binding.filtersTextViewTitle.alphaAnimator(1f, startDelay = 200L),
            binding.filtersImageViewIcon.translationAnimator(0f, View.TRANSLATION_X),
            binding.filtersTextViewCounter.translationAnimator(0f, View.TRANSLATION_X, 200L, 200L),
            binding.filtersTextViewCounter.translationAnimator(0f, View.TRANSLATION_Y, 200L, 200L),
            binding.filtersTextViewCounter.sizeAnimator(resources.getDimensionPixelSize(ClickDeliveryDimens.filters_counter_size), 200L, 200L)
        )

    }

    /**
     * Nulling the field also stops a set that was built but whose posted start has not run yet.
     */
    private fun clearAnimatorSet() {
        animatorSet?.run {
            if (isRunning) cancel()
            animatorSet = null
        }
    }

    /**
     * Clones the container's current constraints and changes only the counter's visibility.
     * Calling beginDelayedTransition before applyTo makes the change animate with the default
     * transition.
     */
    private fun showCounter() {

        val constraints = ConstraintSet()

        TransitionManager.beginDelayedTransition(binding.filtersContainer)

        constraints.apply {
            clone(binding.filtersContainer)
            setVisibility(ViewIds.filters_text_view_counter, View.VISIBLE)
            applyTo(binding.filtersContainer)
        }

    }

    private fun hideCounter() {

        val constraints = ConstraintSet()

        // A shorter 140ms transition for hiding than the default used by showCounter.
        TransitionManager.beginDelayedTransition(binding.filtersContainer, AutoTransition().apply {
            setDuration(140L)
        })

        constraints.apply {
            clone(binding.filtersContainer)
            setVisibility(ViewIds.filters_text_view_counter, View.GONE)
            applyTo(binding.filtersContainer)
        }

    }

    /**
     * clear rather than dispose leaves the CompositeDisposable reusable, so setState can subscribe
     * again after the view is reattached.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        clearAnimatorSet()
        super.onDetachedFromWindow()
    }

    private fun setTitle(@StringRes stringRes: Int) {
        binding.filtersTextViewTitle.text = resources.getString(stringRes)
    }

    /**
     * Positive count while the badge is shown: only the text changes. Positive while hidden: text
     * first, then the show transition (for example 3 while GONE shows "3"). Zero or negative: the
     * badge hides and keeps its old text.
     */
    private fun setCount(count: Int) {

        val textView = binding.filtersTextViewCounter

        val isVisible = textView.isVisible
        val countStr = "$count"

        if (isVisible && count > 0) {

            textView.text = countStr

        } else if (count > 0) {

            textView.text = countStr

            showCounter()

        } else {

            hideCounter()

        }

    }

    private fun setupParentView() {

        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

        val padding = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)

        // Top padding is doubled. With clipping off, the counter raised by height/2.5 and the
        // sideways shift in animateToEnd can still draw outside the view's bounds.
        setPadding(padding, padding * 2, padding, padding)

        clipToPadding = false
        clipChildren = false

        isClickable = true
        isFocusable = true

    }

    private fun setVisible(visible: Boolean) {

        if (isVisible == visible) return

        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        this.visibility = if (visible) View.VISIBLE else View.GONE

    }

    fun setState(viewState: FiltersViewState?) {
        // Cleared first so streams from the previous state stop updating the view. A null state
        // only unsubscribes: the earlier click handler and title remain.
        disposables.clear()
        viewState?.let {
            setOnClickListener(it.onClick)
            setTitle(it.titleRes)
            observeVisibility(it.visibilityFlowable, it.loadingFlowable)
            observeCounter(it.counterFlowable)
            observeAnimation(it.animationFlowable)
        }
    }

    override fun performClick(): Boolean {

        // The super call keeps the platform's click handling, including accessibility events. The
        // result is true only when a handler from setState is present.
        super.performClick()

        onClick?.let { onClick ->
            onClick()
            return true
        }

        return false
    }

}
