/*
 * A panel for cancelling an order. setup stores the allowed time and restaurant details and shows
 * the default state. From there, the cancel button switches to a confirm state that either calls
 * the listener's onOrderRejected or returns to default. A separate countdown, begun by startTimer,
 * shows the remaining time each second; when it finishes, the panel switches to an expired state
 * that offers to dial the restaurant. The countdown's end is kept as an elapsedRealtime timestamp,
 * so it can pause on detach and resume with the correct remaining time on reattach.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.venturegeeks.efood.R
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class CancelOrderView : BaseFrameLayoutView {

    /**
     * Seconds; used when setup has not been called.
     */
    private val DEFAULT_ALLOWED_CANCEL_TIME_SECONDS: Long = 60
    private var allowedCancelTime: Long = DEFAULT_ALLOWED_CANCEL_TIME_SECONDS
    private var restaurantName: String? = null
    private var restaurantPhone: String? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Absolute end of the countdown on the SystemClock.elapsedRealtime clock, which keeps counting
     * while the view is detached or the device sleeps.
     */
    private var timerEndRealtime: Long = 0L
    private var cancelOrderListener: CancelOrderListener? = null
    private var expired: Boolean = false

    /**
     * Only the XML constructor exists; the base class inflates the layout and runs initView during
     * this call.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override val layout: Int
        get() = R.layout.layout_cancel_order

    /**
     * Must be called before the texts show real values; allowedCancelTime is treated as seconds,
     * and this call does not start the countdown.
     */
    fun setup(allowedCancelTime: Long, restaurantName: String, restaurantPhone: String) {
        this.allowedCancelTime = allowedCancelTime
        this.restaurantName = restaurantName
        this.restaurantPhone = restaurantPhone
        stateDefault()
    }

    override fun initView(attrs: AttributeSet?) {
        // Loads the Lottie animation from the assets file; a tap replays it.
        findViewById<LottieAnimationView>(ViewIds.cancelOrderAnimation)?.setAnimation("order_cancelled.json")
        findViewById<LottieAnimationView>(ViewIds.cancelOrderAnimation)?.setOnClickListener {
            findViewById<LottieAnimationView>(ViewIds.cancelOrderAnimation)?.playAnimation()
        }
    }

    private fun stateDefault() {
        hideConfirmView()

        findViewById<Button>(ViewIds.cancelOrderDefaultCancelButton)?.isClickable = true
        findViewById<TextView>(ViewIds.cancelOrderDefaultTitleTextView)?.setText(R.string.cancel_order_text)

        // Converts seconds to minutes, e.g. 90 becomes 1.5, then formats the result with the #.#
        // pattern for the description.
        val textTime =
            AppUtils.formatNumber((allowedCancelTime / 60.0).toDouble(), "#.#")

        findViewById<TextView>(ViewIds.cancelOrderDefaultDescriptionTextView)?.setText(
            context.getString(
                R.string.cancel_order_subtext,
                textTime
            )
        )

        findViewById<Button>(ViewIds.cancelOrderDefaultCancelButton)?.setOnClickListener {
            stateConfirm()
        }
    }

    /**
     * Reached through onTimerExpired; dims and disables the cancel button and shows the restaurant
     * phone instead of the allowed time.
     */
    private fun stateTimerOut() {
        hideConfirmView()
        findViewById<Button>(ViewIds.cancelOrderDefaultCancelButton)?.isClickable = false
        findViewById<Button>(ViewIds.cancelOrderDefaultCancelButton)?.alpha = 0.5f

        findViewById<TextView>(ViewIds.cancelOrderDefaultTitleTextView)?.setText(R.string.cancel_order_text)
        findViewById<TextView>(ViewIds.cancelOrderDefaultDescriptionTextView)?.setText(
            context.getString(
                R.string.cancel_order_expired_subtext,
                restaurantPhone
            )
        )
        // Tapping the description opens the dialer with the phone number; with no phone set, the
        // tap does nothing.
        findViewById<TextView>(ViewIds.cancelOrderDefaultDescriptionTextView)?.setOnClickListener {
            restaurantPhone?.let {
                AppUtils.startDialerActivity(context, it)
            }
        }

        findViewById<TextView>(ViewIds.cancelOrderTime)?.setText(
            AppUtils.formatMillisToMinutesSeconds(
                0L
            )
        )
    }

    /**
     * Listeners are replaced on each call; with no listener set, accepting does nothing.
     */
    fun stateConfirm() {
        showConfirmView()

        findViewById<TextView>(ViewIds.cancelOrderConfirmTitleTextView)?.setText(context.getString(R.string.cancel_order_confirm_text))
        findViewById<TextView>(ViewIds.cancelOrderConfirmDescriptionTextView)?.setText(
            context.getString(
                R.string.cancel_order_confirm_subtext,
                restaurantName
            )
        )
        findViewById<Button>(ViewIds.cancelOrderConfirmAcceptButton)?.setOnClickListener {
            cancelOrderListener?.onOrderRejected()
        }
        findViewById<Button>(ViewIds.cancelOrderConfirmRejectButton)?.setOnClickListener {
            stateDefault()
        }
    }

    private fun showConfirmView() {
        findViewById<LinearLayout>(ViewIds.cancelOrderConfirmStateView)?.let {
            it.visible(true)
        }
        findViewById<LinearLayout>(ViewIds.cancelOrderDefaultStateView)?.let {
            it.visible(false)
        }
    }

    private fun hideConfirmView() {
        findViewById<LinearLayout>(ViewIds.cancelOrderConfirmStateView)?.let {
            it.visible(false)
        }
        findViewById<LinearLayout>(ViewIds.cancelOrderDefaultStateView)?.let {
            it.visible(true)
        }
    }

    private fun stopTimer() {
        countDownTimer?.cancel()
    }

    fun startTimer(remainingMillis: Long) {
        // Cancels any running countdown first, so two timers never update the same text.
        stopTimer()
        timerEndRealtime = SystemClock.elapsedRealtime() + remainingMillis
        // Ticks every 1000 ms; e.g. 90000 ms gives about one tick a second until onFinish.
        this.countDownTimer = object : CountDownTimer(remainingMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                onTimerTick(millisUntilFinished)
            }

            override fun onFinish() {
                onTimerExpired()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Resumes only if startTimer ran before. For example, a 90000 ms countdown detached after 30 s
     * and reattached at 50 s restarts with 40000 ms. One already past its end restarts at 0, which
     * finishes at once.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (countDownTimer != null) {
            startTimer(maxOf(0L, timerEndRealtime - SystemClock.elapsedRealtime()))
        }
    }

    /**
     * Cancels the timer but keeps the object and the end time, which onAttachedToWindow uses to
     * resume.
     */
    override fun onDetachedFromWindow() {
        stopTimer()
        super.onDetachedFromWindow()
    }

    private fun onTimerTick(millis: Long) {
        findViewById<TextView>(ViewIds.cancelOrderTime)?.setText(
            AppUtils.formatMillisToMinutesSeconds(
                millis
            )
        )
    }

    fun onTimerExpired() {
        this.expired = true
        stateTimerOut()
    }

    fun setListener(cancelOrderListener: CancelOrderListener) {
        this.cancelOrderListener = cancelOrderListener
    }

    // ================================================================================================
    // INTERFACES
    // ================================================================================================
    interface CancelOrderListener {
        fun onOrderRejected()
    }
}
