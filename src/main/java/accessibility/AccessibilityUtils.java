package accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/**
 * Accessibility queries (missing from the tree; written from App, its only caller).
 */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /** True while an accessibility service with touch exploration (e.g. a screen reader) is on. */
    public static boolean isTouchExplorationEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}
