package gr.bribenor.com.clickdelivery.data.backend

import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import dagger.internal.Provider
import io.reactivex.rxjava3.core.Single
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import gr.bribenor.com.clickdelivery.App
import network.RetrofitProvider

/**
 * The running App's dependency graph, its Retrofit clients pointed at the backend stand-in
 * (stubs/backend). RetrofitProvider reads baseUrl when the graph's Retrofit singleton is first
 * built, which App.onCreate does not do: set here before any test takes an object from the graph.
 */
object AppGraph {
    fun component(): Any {
        RetrofitProvider.baseUrl = backend.Backend.start()
        return ApplicationProvider.getApplicationContext<App>().generatedComponent()
    }

    /** An object App's component provides (a SingletonCImpl provider field, for those with no accessor). */
    @Suppress("UNCHECKED_CAST")
    fun <T> provided(providerField: String): T {
        val component = component()
        val field = component.javaClass.getDeclaredField(providerField).apply { isAccessible = true }
        return (field.get(component) as Provider<*>).get() as T
    }

    /** The Single's value; the app's repositories hand results to the main thread, so this runs its looper meanwhile. */
    fun <T : Any> await(single: Single<T>): T {
        val result = AtomicReference<Result<T>>()
        single.subscribe({ result.set(Result.success(it)) }, { result.set(Result.failure(it)) })
        repeat(1000) {
            result.get()?.let { return it.getOrThrow() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        throw AssertionError("no answer in 10 s")
    }
}
