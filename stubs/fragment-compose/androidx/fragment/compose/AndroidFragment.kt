// Stand-in for androidx.fragment:fragment-compose's AndroidFragment (the library is not served to
// this build). It hosts the fragment in a FragmentContainerView through AndroidView, in the
// activity's fragment manager, and takes only the parameters the callers pass
// (ItemsReplacementActivity): clazz, modifier, arguments, onUpdate.
package androidx.fragment.compose

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView

@Composable
fun <T : Fragment> AndroidFragment(
    clazz: Class<T>,
    modifier: Modifier = Modifier,
    arguments: Bundle = Bundle.EMPTY,
    onUpdate: (T) -> Unit = { },
) {
    val containerId = rememberSaveable { View.generateViewId() }
    val fragmentManager = LocalContext.current.findFragmentActivity().supportFragmentManager
    AndroidView(
        factory = { context -> FragmentContainerView(context).apply { id = containerId } },
        modifier = modifier,
        update = { _ ->
            @Suppress("UNCHECKED_CAST")
            (fragmentManager.findFragmentById(containerId) as? T)?.let(onUpdate)
        },
    )
    DisposableEffect(fragmentManager, clazz, containerId) {
        // A fragment restored by the manager into this container is kept; otherwise a new one is
        // added, with the arguments, once the container is in the view tree.
        val fragment = fragmentManager.findFragmentById(containerId)
            ?: fragmentManager.fragmentFactory.instantiate(clazz.classLoader!!, clazz.name).also {
                it.arguments = arguments
                fragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .add(containerId, it)
                    .commitNow()
            }
        @Suppress("UNCHECKED_CAST")
        onUpdate(fragment as T)
        onDispose {
            if (!fragmentManager.isStateSaved) {
                fragmentManager.beginTransaction().remove(fragment).commitNow()
            }
        }
    }
}

private fun Context.findFragmentActivity(): FragmentActivity {
    var context: Context = this
    while (context !is FragmentActivity) {
        context = (context as ContextWrapper).baseContext
    }
    return context
}
