package gr.bribenor.com.clickdelivery.compose.composable.extension

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

// Navigation transitions of the compose screens. Written in Kotlin from TransitionsKt.java, their
// compiled form (same JVM class name, so that file stays out of the build): 300 ms tweens; the
// easing is a renamed getter read as LinearEasing.

private const val ENTER_ANIMATION_DURATION = 300
private const val EXIT_ANIMATION_DURATION = 300

/** Back into view: grows from 75% while fading in from half opacity. */
fun enterLeft(): EnterTransition =
    scaleIn(tween(ENTER_ANIMATION_DURATION, easing = LinearEasing), initialScale = 0.75f) +
        fadeIn(tween(ENTER_ANIMATION_DURATION, easing = LinearEasing), initialAlpha = 0.5f)

/** Slides in from the right edge. */
fun enterRight(): EnterTransition =
    slideInHorizontally(tween(ENTER_ANIMATION_DURATION, easing = LinearEasing)) { fullWidth -> fullWidth }

/** Leaves under the next screen: shrinks to 75% after 90 ms while fading to 70%. */
fun exitLeft(): ExitTransition =
    scaleOut(tween(EXIT_ANIMATION_DURATION, 90, LinearEasing), targetScale = 0.75f) +
        fadeOut(tween(EXIT_ANIMATION_DURATION, easing = LinearEasing), targetAlpha = 0.7f)

/** Slides out to the right edge while fading to 70%. */
fun exitRight(): ExitTransition =
    slideOutHorizontally(tween(EXIT_ANIMATION_DURATION, easing = LinearEasing)) { fullWidth -> fullWidth } +
        fadeOut(tween(EXIT_ANIMATION_DURATION, easing = LinearEasing), targetAlpha = 0.7f)
