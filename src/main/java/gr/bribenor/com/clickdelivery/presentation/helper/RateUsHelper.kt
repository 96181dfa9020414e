/*
 * Decides when to ask the user for a store rating, shows the RateUsBottomSheet and records the
 * answer. State lives in KeyValueStorage: a pending flag, an allow flag that turns prompts off,
 * and the order count from the last check. Callers use shouldShow, then showWithDelay, which sets
 * pending and schedules showPendingDialog; a pending prompt left over is shown on the next bind.
 * Answer events from the sheet update the allow flag and are forwarded with the screen type.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.RateUsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.RateUsBottomSheet.Answer
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.RateUsBottomSheet.AnswerEvent
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.tracker.RateUsAnswerEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEvent
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.storage.KeyValueStorage
import gr.bribenor.com.clickdelivery.events.screen.ScreenType
import timber.log.Timber

class RateUsHelper : ActivityBoundHelper() {

    /**
     * At most one timer is kept; it is cancelled when rescheduled, when bind shows a pending
     * prompt, and on unbind.
     */
    private var timer: Timer? = null
    private val DELAY_MILLIS = 3000L
    private val BOTTOM_SHEET_TAG_RATE_US = "rate_us_dialog"
    private val storage = KeyValueStorage.getInstance()

    private val screenType: ScreenType
        get() {
            return if (activity is ThankYouActivity) {
                ScreenType.THANK_YOU
            } else {
                ScreenType.OTHER
            }
        }

    private fun openMarket() {
        // Tries the store app's market scheme first; if no activity handles it, the
        // ActivityNotFoundException triggers the web store URL.
        val uri = Uri.parse("market://details?id=${activity?.packageName}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=${activity?.packageName}")
                )
            )
        }

    }

    private fun showPendingDialog() {
        try {
            // Both pending and allow must hold. The pending flag is cleared before showing, so one
            // request gives at most one sheet, even when there is no fragment manager. Errors are
            // logged and swallowed.
            val isPending =
                storage.loadBooleanData("pref_key_rate_us_pending_dialog", false)
            if (isPending && storage.loadBooleanData("pref_key_rate_us_allow_dialog", true)) {
                EventBus.getDefault().post(ScreenTypeEvent(screenType))
                storage.removeData("pref_key_rate_us_pending_dialog")
                activity?.supportFragmentManager?.let { supportFragmentManager ->
                    RateUsBottomSheet.newInstance(BOTTOM_SHEET_TAG_RATE_US)
                        .show(supportFragmentManager, BOTTOM_SHEET_TAG_RATE_US)
                }

            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun bind(activity: AppCompatActivity) {
        super.bind(activity)
        EventBus.getDefault().register(this)
        val isPending =
            storage.loadBooleanData("pref_key_rate_us_pending_dialog", false)
        // A prompt still pending, for example after unbind cancelled its timer, is shown at once
        // on the newly bound activity.
        if (isPending) {
            timer?.cancel()
            showPendingDialog()
        }
    }

    @Suppress("unused")
    @Subscribe
    fun onDismissedEvent(event: AnswerEvent) {
        // Only answers from this helper's sheet tag change storage: ACCEPT and NEVER set allow to
        // false, which stops shouldShow and showPendingDialog; LATER leaves it true.
        if (BOTTOM_SHEET_TAG_RATE_US == event.dialogTag) {
            when (event.answer) {
                Answer.ACCEPT -> {
                    storage.saveData("pref_key_rate_us_allow_dialog", false)
                    openMarket()
                }
                Answer.NEVER -> {
                    storage.saveData("pref_key_rate_us_allow_dialog", false)
                }
                Answer.LATER -> {
                    Timber.e("LATER")
                }
            }
        }
        // Posted for every AnswerEvent, including ones from sheets with another tag.
        EventBus.getDefault().post(RateUsAnswerEvent(screenType, event.answer))
    }

    fun saveOrderCount(orderCount: Int) {
        storage.saveData("pref_key_total_orders_check_count", orderCount)
    }

    /**
     * With allow true and a saved count of 3, an order count of 8 gives 8-3=5 and returns true,
     * while 7 returns false. A count of exactly 2 always qualifies, and with no saved count any
     * count of 5 or more does.
     */
    fun shouldShow(orderCount: Int): Boolean {
        val previousCount = storage.loadIntData("pref_key_total_orders_check_count", 0)
        return storage.loadBooleanData("pref_key_rate_us_allow_dialog", true)
                && (orderCount == 2 || orderCount - previousCount >= 5)
    }

    fun showWithDelay() {
        // Pending is saved before scheduling, so if the timer is cancelled the sheet still appears
        // on the next bind.
        storage.saveData("pref_key_rate_us_pending_dialog", true)
        timer?.cancel()
        timer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    showPendingDialog()
                }
            }, DELAY_MILLIS)
        }

    }

    override fun unbind(activity: AppCompatActivity) {
        super.unbind(activity)
        EventBus.getDefault().unregister(this)
        timer?.cancel()
    }
}
