package device

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.bribenor.domain.cache.DeliveryCache
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import remoteconfig.RemoteConfig

/**
 * The device as the system reports it. Limited resources are forced when App.checkBlackListedModels
 * found this model blacklisted (DeliveryCache ENFORCE_LIMITED_RESOURCES); the config is the
 * remote device-resources config. Missing from the tree; written from LimitedResourcesMonitor,
 * App.checkBlackListedModels and RemoteConfigFlags.getDeviceResourcesConfig.
 */
object DefaultDeviceCapabilities : DeviceCapabilities {

    override val isEmulator: Boolean
        get() = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.PRODUCT.contains("sdk")

    override val deviceRemoteConfig: RemoteConfig
        get() = RemoteConfigFlags.instance.getDeviceResourcesConfig()

    override fun enforceLimitedResources(): Boolean =
        DeliveryCache.get<Boolean>(DeliveryCache.CacheKey.ENFORCE_LIMITED_RESOURCES) == true

    override fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo =
        ActivityManager.MemoryInfo().also {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
        }

    override fun isLowRamDevice(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
}
