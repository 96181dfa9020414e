package device

import android.app.ActivityManager
import android.content.Context
import remoteconfig.RemoteConfig

/**
 * What LimitedResourcesMonitor asks of the device to decide whether it runs with limited
 * resources. Missing from the tree; written from that caller (its default is
 * DefaultDeviceCapabilities).
 */
interface DeviceCapabilities {

    val isEmulator: Boolean

    /**
     * The remote device-resources config: the available RAM threshold (MB) and the Android
     * version at or below which resources count as limited.
     */
    val deviceRemoteConfig: RemoteConfig

    /**
     * True when limited resources are forced whatever the memory checks say.
     */
    fun enforceLimitedResources(): Boolean

    fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo

    fun isLowRamDevice(context: Context): Boolean
}
