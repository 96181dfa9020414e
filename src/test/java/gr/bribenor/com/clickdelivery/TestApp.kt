package gr.bribenor.com.clickdelivery

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric

/**
 * The host's part of the start under Robolectric, which loads Test<App> in place of the manifest's App:
 * a device creates the manifest's content providers (Firebase and androidx.startup initialisers, highest
 * initOrder first) before Application.onCreate; Robolectric does not, so this does that, then runs App.
 * Robolectric also starts each test's application in the same JVM, where a device starts a new process:
 * the default EventBus that App installs once per process is cleared first.
 */
class TestApp : App() {
    override fun onCreate() {
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
        super.onCreate()
    }
}
