package app.accessibility

import accessibility.AccessibilityUtils
import android.content.Context

/**
 * True while a screen reader with touch exploration is on (written from its caller,
 * ProductStoryItemFragment, over AccessibilityUtils).
 */
val Context.isTouchExplorationEnabled: Boolean
    get() = AccessibilityUtils.isTouchExplorationEnabled(this)
