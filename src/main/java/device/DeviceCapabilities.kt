package device

import android.app.ActivityManager
import android.content.Context
import remoteconfig.RemoteConfig

/**
 * Written from its caller (LimitedResourcesMonitor): what the device offers, read when deciding
 * whether it has limited resources.
 */
interface DeviceCapabilities {

    val isEmulator: Boolean

    val deviceRemoteConfig: RemoteConfig

    fun enforceLimitedResources(): Boolean

    fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo

    fun isLowRamDevice(context: Context): Boolean
}
