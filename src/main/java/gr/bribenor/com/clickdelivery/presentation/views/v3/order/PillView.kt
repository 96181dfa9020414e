/*
 * Shows a rounded pill with a title and either an image or a notification badge, and can show a
 * live countdown that hides the pill when it runs out. setDataModel stores the model and applies
 * style, title, image or badge, and click handling. When the model has an expiration time, a
 * CountdownTimer rewrites the title on each tick and, on finish, animates the pill to zero width
 * and alpha before telling the callbacks. Detaching stops the countdown and reattaching rebuilds
 * it from the stored model, so the remaining time is worked out again from the expiration time.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.order

import android.animation.AnimatorSet
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.animation.doOnEnd
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.PillBinding
import app.component.DomainPillStyle
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.CountdownTimer
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.alphaAnimator
import gr.bribenor.com.clickdelivery.utils.extensions.widthAnimator
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.media.setTintColor
import app.theme3.ThemeHelper.getThemeColor
import com.bribenor.domain.extensions.joinWithDot
import com.bumptech.glide.Priority

class PillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    //region Properties
    private val binding: PillBinding = PillBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Current countdown; null when the model has no expiration time or after this timer has
     * finished.
     */
    private var timer: CountdownTimer? = null
    /**
     * Kept so the hide animation can report onTimerFinish when it ends.
     */
    private var callbacks: ComponentCallbacks? = null
    /**
     * Kept so onAttachedToWindow can rebuild the title and countdown after a detach.
     */
    private var dataModel: DataModel? = null
    /**
     * True only when a countdown was still running at detach.
     */
    private var timerStopped = false
    //endregion

    //region View Lifecycle
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts a countdown stopped by a previous detach, from the time that remains.
        if (timerStopped) {
            timerStopped = false
            timer?.stop()
            dataModel?.let { setupTitle(it) }
        }
    }

    override fun onDetachedFromWindow() {
        // A finished countdown has already cleared timer, so it is not restarted on reattach.
        timerStopped = timer != null
        timer?.stop()
        super.onDetachedFromWindow()
    }
    //endregion

    //region Public API
    fun setDataModel(dataModel: DataModel, callbacks: ComponentCallbacks? = null) {
        // Stored before setup so a later reattach uses the latest model.
        this.dataModel = dataModel
        setupStyle(dataModel)
        setupTitle(dataModel)
        setupImageOrNotification(dataModel)
        setupCallbacks(dataModel, callbacks)
    }
    //endregion

    //region Setup
    private fun setupStyle(dataModel: DataModel) {
        binding.root.background = ResourcesCompat.getDrawable(resources, dataModel.backgroundDrawable, context.theme)
        binding.imageView.setTintColor(color = dataModel.iconColor)
        binding.titleTextView.setTextColor(context.getThemeColor(dataModel.textColor))
    }

    private fun setupTitle(dataModel: DataModel) {
        binding.titleTextView.setTranslatableText(dataModel.title)
        // The plain title above stays as it is when there is no expiration time.
        dataModel.expirationTime?.let {
            timer = CountdownTimer().apply {
                // For example, an expiration 10,000 ms from now gives a duration of 10,000; an
                // expiration already past is clamped to 0 rather than passed as a negative value.
                val remainingTime = it - System.currentTimeMillis()
                start(
                    duration = if (remainingTime > 0) remainingTime else 0,
                    onTick = { countdown ->
                        binding.titleTextView.setTranslatableText(dataModel.title) { given ->
                            binding.titleTextView.text = buildSpannableTitle(given, countdown, dataModel.textColor)
                        }
                    },
                    onFinish = {
                        if (this@PillView.timer === this@apply) this@PillView.timer = null
                        hidePill(uuid = dataModel.uuid)
                    }
                )
            }
        }
    }

    // Joins the title and the countdown with a dot and styles the countdown part
    private fun buildSpannableTitle(given: String?, seconds: String, color: Int): SpannableString {
        // The countdown must end the joined string, because both spans are placed from its length
        // back from the end.
        val compound = joinWithDot(listOf(given ?: "", seconds), false)
        return SpannableString(compound).apply {
            // For example, a 13-character compound with a 5-character countdown gets spans from
            // index 8 to 13.
            setSpan(TextAppearanceSpan(context, R.style.Text_Small_Bold), compound.length - seconds.length, compound.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(context.getThemeColor(color)), compound.length - seconds.length, compound.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun setupImageOrNotification(dataModel: DataModel) {
        // A non-empty floating title shows the badge instead of the image; a null or empty one
        // falls through to the image path.
        dataModel.titleFloating?.takeIf { it.isNotEmpty() }?.let {
            binding.imageView.isGone = true
            setupNotification(total = it)
        } ?: run {
            binding.notificationBadge.isGone = true
            loadImage(dataModel)
        }
    }

    private fun loadImage(dataModel: DataModel) {
        // A URL takes precedence over a resource, and each branch returns so the view is not
        // hidden afterwards.
        dataModel.imageUrl?.let { url ->
            binding.imageView.let {
                it.setTintColor(color = dataModel.iconColor)
                it.loadRectImage(imageUrl = url, priority = Priority.NORMAL)
                it.isVisible = true
            }
            return
        }
        dataModel.imageRes?.let { res ->
            binding.imageView.let {
                it.setTintColor(color = dataModel.iconColor)
                it.setImageResource(res)
                it.isVisible = true
            }
            return
        }
        // Neither a URL nor a resource is set, so nothing is shown in the image slot.
        binding.imageView.isGone = true
    }

    private fun setupNotification(total: String) {
        binding.notificationBadge.setTotal(total)
        binding.notificationBadge.isVisible = true
    }

    private fun setupCallbacks(dataModel: DataModel, callbacks: ComponentCallbacks?) {
        // Stored even when null, so a null argument means the hide animation reports to no one.
        this.callbacks = callbacks
        callbacks?.let {
            // The click listener is set only when callbacks are given, and it reports the uuid of
            // the model passed in this call.
            singleClick {
                it.onClick(dataModel.uuid)
            }
        }
    }
    //endregion

    //region Hide Animation
    private fun hidePill(uuid: String) {
        val widthAnimator = binding.root.widthAnimator(0, 300L)
        val alphaAnimator = binding.root.alphaAnimator(0f)
        val animators = listOf(widthAnimator, alphaAnimator)
        // Width shrinks to 0 over 300 ms while alpha fades to 0 at the same time.
        AnimatorSet().apply {
            playTogether(animators)
            // callbacks is read when the animation ends, so the listener set at that moment is the
            // one told.
            doOnEnd { callbacks?.onTimerFinish(uuid) }
        }.also {
            // The start is posted, so it runs on a later pass of the view's message queue rather
            // than inside the timer callback.
            post { it.start() }
        }
    }
    //endregion

    //region Data Model
    data class DataModel(
        override val uuid: String,
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var insets: ViewInsets? = null,
        override var style: ViewStyle? = null,
        val title: String? = null,
        var titleFloating: String? = null,
        val imageUrl: String? = null,
        val imageRes: Int? = null,
        val expirationTime: Long? = null,
        var pillStyle: DomainPillStyle = DomainPillStyle.DefaultPillStyle,
    ): ComponentDataModel(uuid, parent, tooltip) {
        /**
         * Maps pillStyle to a background drawable; the timer style uses the dark variant.
         */
        val backgroundDrawable: Int
            @DrawableRes get() = when (pillStyle) {
                DomainPillStyle.DomainPillTimerAppearance -> R.drawable.background_pill_view_dark
                DomainPillStyle.DefaultPillStyle -> R.drawable.background_pill_view
            }
        val iconColor: Int
            /**
             * Returns a theme attribute id, not a color; setTintColor is given it as it stands.
             */
            @AttrRes get() = when (pillStyle) {
                DomainPillStyle.DomainPillTimerAppearance -> R.attr.colorIconPrimaryReversed
                DomainPillStyle.DefaultPillStyle -> R.attr.colorIconPrimary
            }
        val textColor: Int
            /**
             * A theme attribute id, resolved through getThemeColor both for the text color and for
             * the countdown span.
             */
            @AttrRes get() = when (pillStyle) {
                DomainPillStyle.DomainPillTimerAppearance -> R.attr.colorTextPrimaryReversed
                DomainPillStyle.DefaultPillStyle -> R.attr.colorTextPrimary
            }
    }
    //endregion
}
