/*
 * A stateless singleton DeviceCapabilities that answers each query anew from Build,
 * ActivityManager, the remote config flags or DeliveryCache.
 */
package device

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.bribenor.domain.cache.DeliveryCache
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import remoteconfig.RemoteConfig

/**
 * Written from its caller (LimitedResourcesMonitor's default): the framework's memory figures, the
 * remote device-resources config, and the limit App.checkBlackListedModels stores in DeliveryCache.
 */
object DefaultDeviceCapabilities : DeviceCapabilities {

    override val isEmulator: Boolean
        get() = Build.FINGERPRINT.startsWith("generic") || Build.PRODUCT.contains("sdk")

    override val deviceRemoteConfig: RemoteConfig
        get() = RemoteConfigFlags.instance.getDeviceResourcesConfig()

    /**
     * Comparing with true makes a missing or null cache entry count as false.
     */
    override fun enforceLimitedResources(): Boolean =
        DeliveryCache.get<Boolean>(DeliveryCache.CacheKey.ENFORCE_LIMITED_RESOURCES) == true

    /**
     * ActivityManager fills the passed MemoryInfo in place, so each call creates and returns a new
     * one.
     */
    override fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo =
        ActivityManager.MemoryInfo().also {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
        }

    override fun isLowRamDevice(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
}
