/*
 * Reads and writes the user's haptic feedback preference through one shared instance backed by
 * key-value storage under a single key.
 */
package gr.bribenor.com.clickdelivery.utils;

import android.os.Build;
import app.storage.KeyValueStorage;

public final class HapticsSettings {
  public static final int $stable = 0;
  public static final HapticsSettings INSTANCE = new HapticsSettings();

  private HapticsSettings() {
  }

  public final boolean areHapticsEnabled() {
    // Returns false below Android 10 (API 29) whatever the stored value, and the && skips reading
    // storage there; an unset preference defaults to true.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && KeyValueStorage.getInstance().loadBooleanData("pref_key_haptics", true);
  }

  /**
   * Only stores the value, so on older Android versions a saved true still leaves
   * areHapticsEnabled returning false.
   */
  public final void setHapticsState(boolean enabled) {
    KeyValueStorage.getInstance().saveData("pref_key_haptics", enabled);
  }
}
