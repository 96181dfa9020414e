/*
 * Draws a row of rounded horizontal segments for order-tracking progress. Segments before the
 * current state are solid, the current one animates in a loop, and the rest show only the
 * background colour. onSizeChanged sizes the segments and rebuilds the animators. The loop starts
 * only after an Rx combineLatest has seen both a layout pass and a setState call with a real
 * state. Each loop grows three coloured layers over the current segment with staggered delays,
 * sweeps the background back over it, then applies the pending state and restarts; detach pauses
 * it, attach resumes it, and placeholder views never animate.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor
import kotlin.math.max
import kotlin.math.roundToLong
import timber.log.Timber

/**
 * The four-argument View constructor is the primary one; the shorter constructors below pass a
 * null attribute set and zero style ids, so attribute parsing and the subscription always run once
 * in the init block.
 */
class OrderTrackingLinearProgressBar(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
    : View(context, attributeSet, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * State meaning no segment is filled: drawProgress then shows only the background, and
         * setState treats it as not yet started, so the first real state applies at once.
         */
        const val INITIAL_STATE = -1

        /**
         * Stagger between layer animators as a fraction of ANIMATION_DURATION: 1600 ms times .14
         * rounds to 224 ms for the mid layer and 448 ms for the top layer.
         */
        private const val ANIMATION_DELAY_FACTOR = .14f
        private const val ANIMATION_DURATION = 1600L
        private const val DEFAULT_PROGRESS_BARS = 4
    }

    /**
     * Endpoints of one segment's line; top and bottom both equal the half-stroke offset, so every
     * segment is a horizontal line centred in the view's height.
     */
    data class ViewProgress(val start: Float, val top: Float, val end: Float, val bottom: Float)

    /**
     * Selects which animated width a layer animator writes; REVERSE is the background sweep that
     * runs after the three coloured layers.
     */
    enum class LayerType {
        TOP,
        MID,
        BOTTOM,
        REVERSE
    }

    constructor(context: Context): this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?): this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int):
            this(context, attributeSet, defStyleAttr, 0)

    /**
     * One entry per segment, rebuilt from the current width by initializeProgressViews; empty
     * until the first size change.
     */
    private val progressViews = mutableListOf<ViewProgress>()

    private val backgroundPaint = Paint()
    private val bottomLayerPaint = Paint()
    private val midLayerPaint = Paint()
    private val topLayerPaint = Paint()

    /**
     * True while the REVERSE animator runs, switching drawProgress from the growing layers to the
     * background sweep over a fully coloured segment.
     */
    private var reversedAnimation = false
    /**
     * Animated widths are pixel distances from a segment's start, from 0 to progressWidth, written
     * by update listeners and zeroed before each loop.
     */
    private var midLayerAnimatedWidth = 0f
    private var reversedAnimatedWidth = 0f
    private var topLayerAnimatedWidth = 0f
    private var bottomLayerAnimatedWidth = 0f
    /**
     * progressWidth is one segment's length; offset is half the stroke height, which is also the
     * round-cap radius.
     */
    private var progressWidth = 0f
    private var offset = 0f

    /**
     * Built lazily by getAnimatorSet and nulled by clearAnimators, so the next access rebuilds it
     * with the current progressWidth.
     */
    private var animatorSet: AnimatorSet? = null
    private var disposable: Disposable? = null

    private val midLayerAnimatorDelay = (ANIMATION_DURATION * ANIMATION_DELAY_FACTOR).roundToLong()
    private val topLayerAnimatorDelay = (2 * ANIMATION_DURATION * ANIMATION_DELAY_FACTOR).roundToLong()

    private var progressBars = DEFAULT_PROGRESS_BARS
    /**
     * state is what is drawn; nextState holds the last setState value and replaces state when a
     * loop ends.
     */
    private var state = INITIAL_STATE
    private var nextState = INITIAL_STATE
    private var placeholder = false

    /**
     * Set by the first onSizeChanged; before that, setProgressBars only stores the count because
     * layout has not sized anything yet.
     */
    private var sizeChanged = false

    /**
     * BehaviorProcessors keep their last value, so a subscription rebuilt on attach gets both
     * events at once if they were already emitted.
     */
    private val animatorEventEmitter = BehaviorProcessor.create<Unit>()
    private val initEventEmitter = BehaviorProcessor.create<Unit>()

    init {
        parseAttributes(attributeSet)
        observeAnimationEvents()
    }

    /**
     * Listeners are removed before cancel because AnimatorSet.cancel also reports onAnimationEnd,
     * and the set's end listener would otherwise reset the widths and restart the loop. Removing
     * update listeners stops late frames from writing widths or invalidating.
     */
    private fun clearAnimators() {
        getAnimatorSet()?.let {
            it.childAnimations
                    .filterIsInstance<ValueAnimator>()
                    .forEach {
                        it.removeAllUpdateListeners()
                    }
            it.removeAllListeners()
            it.cancel()
        }

        animatorSet = null
    }

    /**
     * Valid states run from INITIAL_STATE to progressBars - 1; anything else is logged and leaves
     * only the background drawn by onDraw.
     */
    private fun drawProgress(canvas: Canvas, state: Int) {
        if (state !in INITIAL_STATE until progressBars) {
            Timber.e("State $state is out of range. min: 0 - max: ${progressBars - 1}")

            return
        }

        if (state == INITIAL_STATE) {
            drawProgressViewsBackground(canvas)

            return
        }

        if (state >= 0) {
            for (index in 0..state) {
                val point = progressViews.getOrNull(index) ?: continue
                // The local offset is where the animated width is measured from: 0 for the first
                // segment, whose end equals progressWidth, and its start for later ones, so the
                // full width reaches each segment's end. For a segment starting at 254 with width
                // 234, a width of 117 ends the line at 371.
                val offset = if (index == 0) 0f else point.start

                if (index == state) {
                    // During the sweep the whole segment is coloured and the background grows over
                    // it from the start, clearing it before the next loop.
                    if (reversedAnimation) {
                        canvas.drawLine(point.start, point.top, point.end, point.bottom, topLayerPaint)
                        canvas.drawLine(point.start, point.top,
                                offset + max(reversedAnimatedWidth, 0f), point.bottom, backgroundPaint)
                    } else {
                        // Each layer is drawn at least this.offset long so a dot shows before its
                        // animator starts; later layers paint over earlier ones.
                        canvas.drawLine(point.start, point.top,
                                offset + max(bottomLayerAnimatedWidth, this.offset), point.bottom, bottomLayerPaint)
                        canvas.drawLine(point.start, point.top,
                                offset + max(midLayerAnimatedWidth, this.offset), point.bottom, midLayerPaint)
                        canvas.drawLine(point.start, point.top,
                                offset + max(topLayerAnimatedWidth, this.offset), point.bottom, topLayerPaint)
                    }
                } else {
                    canvas.drawLine(point.start, point.top, point.end, point.bottom, topLayerPaint)
                }
            }
        }
    }

    private fun drawProgressViewsBackground(canvas: Canvas) {
        progressViews.forEach {
            canvas.drawLine(it.start, it.top, it.end, it.bottom, backgroundPaint)
        }
    }

    private fun emitAnimatorEvent() {
        animatorEventEmitter.onNext(Unit)
    }

    private fun emitInitEvent() {
        initEventEmitter.onNext(Unit)
    }

    /**
     * Bottom, mid and top start together with 0, 224 and 448 ms delays; the reverse sweep runs
     * after all three finish and waits a further 448 ms.
     */
    private fun getAnimatorSet(): AnimatorSet? {
        if (animatorSet == null) {
            val set = AnimatorSet()
            val bottomLayerAnimator = getLayerAnimator(LayerType.BOTTOM)
            val midLayerAnimator = getLayerAnimator(LayerType.MID).apply {
                startDelay = midLayerAnimatorDelay
            }
            val topLayerAnimator = getLayerAnimator(LayerType.TOP).apply {
                startDelay = topLayerAnimatorDelay
            }
            val reversedAnimator = getLayerAnimator(LayerType.REVERSE).apply {
                startDelay = topLayerAnimatorDelay
            }

            // This listener raises reversedAnimation as the sweep starts; the next one clears it
            // on end, but only while attached.
            reversedAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                    // don't care
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // don't care
                }

                override fun onAnimationCancel(animation: Animator?) {
                    // don't care
                }

                override fun onAnimationStart(animation: Animator?) {
                    reversedAnimation = true
                }
            })

            reversedAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                    // don't care
                }

                override fun onAnimationEnd(animation: Animator?) {
                    if (isAttachedToWindow)
                        reversedAnimation = false
                }

                override fun onAnimationCancel(animation: Animator?) {
                    // don't care
                }

                override fun onAnimationStart(animation: Animator?) {
                    // don't care
                }
            })

            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                    // don't care
                }

                // The set's end drives the loop: widths reset, the pending state becomes current
                // and the same set restarts; while detached nothing restarts.
                override fun onAnimationEnd(animation: Animator) {
                    if (isAttachedToWindow) {
                        resetAnimatedWidths()
                        state = nextState
                        animation.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                    // don't care
                }

                override fun onAnimationStart(animation: Animator?) {
                    // don't care
                }
            })

            set.play(bottomLayerAnimator)
                    .with(midLayerAnimator)
                    .with(topLayerAnimator)
                    .before(reversedAnimator)

            animatorSet = set
        }

        return animatorSet
    }

    /**
     * Animates from 0 to the progressWidth read at creation, so animators must be rebuilt when the
     * width changes, which init does through clearAnimators. Each update stores its value in the
     * layer's field and redraws.
     */
    private fun getLayerAnimator(type: LayerType): ValueAnimator {
        val initialValue = 0f

        val animator = ValueAnimator.ofFloat(initialValue, progressWidth)
                .apply {
                    interpolator = FastOutSlowInInterpolator()
                    duration = ANIMATION_DURATION
                }

        animator.addUpdateListener { value ->
            when(type) {
                LayerType.TOP -> topLayerAnimatedWidth = value.animatedValue as Float
                LayerType.MID -> midLayerAnimatedWidth = value.animatedValue as Float
                LayerType.BOTTOM -> bottomLayerAnimatedWidth = value.animatedValue as Float
                LayerType.REVERSE -> {
                    animator.interpolator = DecelerateInterpolator()

                    reversedAnimatedWidth = value.animatedValue as Float
                }
            }

            invalidate()
        }

        return animator
    }

    /**
     * Runs on every size change and on a changed bar count. The running flag is read before
     * clearAnimators drops the set, so a playing loop restarts with animators built for the new
     * width; emitInitEvent then supplies the layout half of the combineLatest.
     */
    private fun init() {
        initializePaints()
        initializeProgressViews()
        val restart = animatorSet?.isRunning == true
        clearAnimators()
        resetAnimatedWidths()
        if (restart) startAnimators()
        emitInitEvent()
    }

    private fun initializePaints() {
        setup(backgroundPaint, AttrIds.orderTrackingProgressBarBackground)
        setup(bottomLayerPaint, AttrIds.orderTrackingProgressBarBottomLayer)
        setup(midLayerPaint, AttrIds.orderTrackingProgressBarMidLayer)
        setup(topLayerPaint, AttrIds.orderTrackingProgressBarTopLayer)
    }

    private fun initializeProgressViews() {
        progressViews.clear()

        val spacing = resources.getDimensionPixelOffset(ClickDeliveryDimens.order_tracking_progress_spacing).toFloat()

        offset = resources.getDimensionPixelOffset(ClickDeliveryDimens.order_tracking_progress_height).toFloat() / 2f

        // Each segment gets an equal share after removing the gaps and one offset per segment.
        // Width 1000, spacing 16, offset 4 and 4 bars give (1000 - 48 - 16) / 4 = 234, so segments
        // span 4-234, 254-488, 508-742 and 762-996, and the round caps reach 0 and 1000.
        progressWidth = (width - spacing * (progressBars - 1) - offset * progressBars) / progressBars

        for (index in 0 until progressBars) {
            val progressView = if (index == 0) {
                ViewProgress(start = offset, top = offset, end = progressWidth, bottom = offset)
            } else {
                val previousView = progressViews[index - 1]
                // Each later segment starts one spacing plus one cap radius after the previous
                // end.
                val startX = previousView.end + spacing + offset

                ViewProgress(start = startX, top = offset, end = startX + progressWidth, bottom = offset)
            }

            progressViews.add(progressView)
        }
    }

    /**
     * distinctUntilChanged lets only the first init event through because every event is Unit;
     * later inits restart animators themselves. From then on, each setState with a real state
     * reaches startAnimators on the main thread, and an error clears the animators.
     */
    private fun observeAnimationEvents() {
        if (placeholder) {
            return
        }

        disposable = Flowable.combineLatest(
                animatorEventEmitter,
                initEventEmitter.distinctUntilChanged()
        ) { _, _ -> }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    clearAnimators()
                }, onNext = {
                    startAnimators()
                })
    }

    /**
     * With no attribute set the defaults stay; setProgressBars here only stores the value because
     * sizeChanged is still false.
     */
    private fun parseAttributes(attributeSet: AttributeSet?) {
        attributeSet?.apply {
            context.obtainStyledAttributes(this, ViewStyleableIds.OrderTrackingLinearProgressBar).apply {
                try {
                    setProgressBars(getInteger(ViewStyleableIds.OrderTrackingLinearProgressBar_progressBars, DEFAULT_PROGRESS_BARS))
                    placeholder = getBoolean(ViewStyleableIds.OrderTrackingLinearProgressBar_placeholder, false)
                } finally {
                    recycle()
                }
            }
        }
    }

    private fun resetAnimatedWidths() {
        topLayerAnimatedWidth = 0f
        midLayerAnimatedWidth = 0f
        bottomLayerAnimatedWidth = 0f
        reversedAnimatedWidth = 0f
    }

    /**
     * Every paint strokes at the progress height with round caps, so each cap extends half that
     * height, the offset, past the line's ends.
     */
    private fun setup(paint: Paint, colorAttr: Int) {
        val color = context.getThemeColor(colorAttr)
        val width = resources.getDimension(ClickDeliveryDimens.order_tracking_progress_height)

        with(paint) {
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            this.strokeWidth = width
            this.color = color
        }
    }

    /**
     * Starting only when not running keeps repeated setState calls from restarting a loop midway;
     * getAnimatorSet builds a set if none exists.
     */
    private fun startAnimators() {
        if (getAnimatorSet()?.isRunning == false) {
            getAnimatorSet()?.start()
        }
    }

    /**
     * Cancels and drops the animators; a later animator event would build a new set through
     * startAnimators.
     */
    fun cleanupResources() {
        Timber.d("cleanupResources")

        clearAnimators()
    }

    /**
     * Only a subscription disposed by an earlier detach is rebuilt, followed by resuming the
     * paused set; an active subscription, or none, means nothing to do.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (placeholder) {
            return
        }

        disposable?.let {
            if (it.isDisposed) {
                observeAnimationEvents()
            } else {
                return
            }
        } ?: return

        Timber.d("animation: RESUME")

        getAnimatorSet()?.resume()
    }

    /**
     * Disposing keeps setState from starting animators while detached, and pausing keeps the set's
     * progress for resume on attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (placeholder) {
            return
        }

        disposable?.dispose()

        Timber.d("animation: PAUSE")

        getAnimatorSet()?.pause()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawProgressViewsBackground(canvas)
        drawProgress(canvas, state)
    }

    /**
     * Width follows the parent's spec size whatever its mode; height comes from the progress
     * height dimension, not from heightMeasureSpec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resources.getDimensionPixelOffset(ClickDeliveryDimens.order_tracking_progress_height)

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        sizeChanged = true

        init()
    }

    /**
     * After the first layout, a changed count rebuilds the segments and animators and redraws;
     * state is not rechecked, so a state past the new count is logged by drawProgress and not
     * drawn.
     */
    fun setProgressBars(progressBars: Int) {
        if (sizeChanged && this.progressBars != progressBars) {
            this.progressBars = progressBars

            init()
            invalidate()
        } else {
            this.progressBars = progressBars
        }
    }

    /**
     * The first real state is drawn at once; later ones wait in nextState until the current loop
     * ends. Passing INITIAL_STATE emits nothing but still becomes state at the next loop end,
     * leaving only the background.
     */
    fun setState(state: Int) {
        if (this.state == INITIAL_STATE) {
            this.state = state
        }

        if (state != INITIAL_STATE) {
            emitAnimatorEvent()
        }

        nextState = state
    }
}
