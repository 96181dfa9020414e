/*
 * Runs at most one Android CountDownTimer at a time and turns each once-per-second tick into a
 * zero-padded minutes:seconds string for the caller, then invokes a finish callback at the end;
 * start cancels any running countdown before launching the new one.
 */
package gr.bribenor.com.clickdelivery.utils

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class CountdownTimer {
    private val format = "mm:ss"
    private var timer: CountDownTimer? = null

    fun formatTime(millis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        // Minutes are not capped at 60, so 3,725,000 ms gives minutes 62 and seconds 5, formatted
        // as "62:05".
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return format.replace("mm", "%02d".format(minutes)).replace("ss", "%02d".format(seconds))
    }

    fun start(duration: Long, onTick: (String) -> Unit, onFinish: Function0<Unit>) {
        stop()
        this.timer = TickingTimer(duration, onTick, onFinish).start()
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }

    // Ticks once per second, reporting the remaining time as "mm:ss"
    private inner class TickingTimer(
        duration: Long,
        private val onTick: (String) -> Unit,
        private val onFinish: Function0<Unit>
    ) : CountDownTimer(duration, 1000) {

        override fun onTick(millis: Long) {
            onTick.invoke(formatTime(millis))
        }

        override fun onFinish() {
            onFinish.invoke()
        }
    }
}
