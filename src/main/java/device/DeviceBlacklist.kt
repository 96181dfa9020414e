package device

import android.os.Build

/**
 * Tells whether this device's model is among the blacklisted models of the remote device-resources
 * config (App.checkBlackListedModels then enforces limited resources). Written from its caller.
 */
object DeviceBlacklist {
    fun isModelBlackListed(blackListedModels: List<String>): Boolean = Build.MODEL in blackListedModels
}
