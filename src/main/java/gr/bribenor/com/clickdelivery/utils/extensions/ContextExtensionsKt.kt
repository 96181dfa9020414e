/*
 * Context and intent helpers: a version-aware parcelable lookup, a debug dump of the app's tasks,
 * and a mapping from a transition type to its enter and exit animation resources.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import transition.TransitionType
import gr.bribenor.com.clickdelivery.AnimResources
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import timber.log.Timber

inline fun <reified T : Parcelable> Intent.getParcelableExtraOrNull(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(key)
    }

fun Context.printStack() {
    val am = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Logs one debug line per task owned by this app.
    am.appTasks.forEach {
        Timber.d("TASK > num: ${it.taskInfo.numActivities}, original: ${it.taskInfo.origActivity}, baseActivity: ${it.taskInfo.baseActivity} topActivity: ${it.taskInfo.topActivity}, baseIntent: ${it.taskInfo.baseIntent}")
    }
}

fun Context.transitions(
    transitionType: TransitionType,
    isReversed: Boolean,
    useOldAnimations: Boolean = LimitedResourcesMonitor.hasLimitedResources
): Pair<Int, Int>? {
    // The left-slide pair switches to the old variants when useOldAnimations is true, which by
    // default follows whether resources are limited.
    val transitions =
        if (useOldAnimations) Pair(AnimResources.slide_in_left_old, AnimResources.slide_out_left_old) else Pair(
            AnimResources.slide_in_left,
            AnimResources.slide_out_left
        )
    val slideLeftInResId: Int = transitions.first
    val slideLeftOutResId: Int = transitions.second

    // Types not matched by a branch return null, so callers must handle having no animation.
    return when (transitionType) {
        TransitionType.FADE, TransitionType.INSTANT -> {
            // INSTANT shares the fade animations
            Pair(AnimResources.transition_fade_in, AnimResources.transition_fade_out)
        }
        TransitionType.BOTTOM_TO_TOP -> Pair(AnimResources.slide_up, AnimResources.slide_out_bottom)

        // Each pair is enter then exit. Example: RIGHT_TO_LEFT, not reversed, with old animations
        // gives (slide_in_left_old, slide_out_right); LEFT_TO_RIGHT reversed gives that same pair.
        TransitionType.RIGHT_TO_LEFT -> if (isReversed) Pair(
            AnimResources.slide_in_right,
            slideLeftOutResId
        ) else Pair(slideLeftInResId, AnimResources.slide_out_right)

        TransitionType.LEFT_TO_RIGHT -> if (isReversed) Pair(
            slideLeftInResId,
            AnimResources.slide_out_right
        ) else Pair(AnimResources.slide_in_right, slideLeftOutResId)

        TransitionType.TOP_TO_BOTTOM -> Pair(AnimResources.slide_in_bottom, AnimResources.slide_out_up)
        else -> null
    }
}
