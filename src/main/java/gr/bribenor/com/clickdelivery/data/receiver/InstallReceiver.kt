package gr.bribenor.com.clickdelivery.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.adjust.sdk.AdjustReferrerReceiver

/**
 * BroadcastReceiver for handling app installation referral data.
 * This receiver captures the referral information during app installation
 * and passes it to the AdjustReferrerReceiver for processing.
 */
class InstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Each broadcast goes unchanged to a new AdjustReferrerReceiver instance, which does all
        // of the referral handling.
        val receiver = AdjustReferrerReceiver()
        receiver.onReceive(context, intent)
    }
}
