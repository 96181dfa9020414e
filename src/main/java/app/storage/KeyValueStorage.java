/*
 * Stores typed settings in an encrypted SharedPreferences file, falling back to a plain private
 * file of the same name when the encrypted store cannot be built, and also reads the app's default
 * preferences. Every read looks in the shared in-memory DeliveryCache first and fills it on a
 * miss, and every write updates the cache before the editor, so later reads are served from
 * memory. One process-wide instance is created by init and fetched afterwards with getInstance,
 * which fails if init has not run. Objects are stored as Gson JSON strings.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bribenor.domain.cache.DeliveryCache;

import gr.bribenor.com.clickdelivery.presentation.helper.GoogleSignInHelper;
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper;

import java.util.ArrayList;
import java.util.List;

import securestorage.SecuredSharedPreferences;
import timber.log.Timber;

public class KeyValueStorage {

    /**
     * Keys whose writes are committed synchronously rather than queued; filled once by the
     * constructor.
     */
    private final List<String> instantlyPersistedKeys = new ArrayList<>();
    /**
     * Set only inside init; getInstance and isInitialized read it without taking the lock.
     */
    private static KeyValueStorage sInstance;
    /**
     * Holds either the encrypted store or its plain fallback, chosen once in the constructor.
     */
    private SharedPreferences securedPreferences;
    private final SharedPreferences defaultPreferences;
    /**
     * Shared by both preference stores, so a key cached through one is returned by reads meant for
     * the other.
     */
    private final DeliveryCache memoryCache;

    // Keys listed in instantlyPersistedKeys are written synchronously.
    private void apply(String key, SharedPreferences.Editor editor){
        // commit blocks until the write is on disk, while apply returns at once and writes in the
        // background; saving pref_last_staging_url commits, and any other key applies. The boolean
        // that commit returns is ignored.
        if(instantlyPersistedKeys.contains(key))
            editor.commit();
        else
            editor.apply();
    }

    public KeyValueStorage(Context context){
        SharedPreferences preferences;
        try {
            preferences = new SecuredSharedPreferences(context,
                    "YOUR_PREFERENCES_PASSWORD",
                    "efood_shared_preferences");
        } catch(Exception ex) {
            // Any exception from building the encrypted store lands here; the fallback uses the
            // same file name in private mode, so values are then kept unencrypted, and the error
            // is reported to Crashlytics instead of being rethrown.
            preferences = context.getSharedPreferences("efood_shared_preferences", Context.MODE_PRIVATE);

            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        securedPreferences = preferences;
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        memoryCache = DeliveryCache.INSTANCE;

        initializeInstantlyPersistedKeys();
    }

    private void initializeInstantlyPersistedKeys(){
        instantlyPersistedKeys.add("pref_last_staging_url");
    }

    public static KeyValueStorage getInstance() {
        if (sInstance == null) {
            throw new RuntimeException("Storage.getInstance() called before init.");
        }
        return sInstance;
    }

    public static synchronized KeyValueStorage init(Context context) {
        // Repeated calls keep the first instance and ignore the new context.
        if (sInstance == null) {
            sInstance = new KeyValueStorage(context);
        }
        return sInstance;
    }

    public static boolean isInitialized() {
        return sInstance != null;
    }

    /**
     * Removes each credential key from the cache and the secured store with one asynchronous edit
     * per key; the default preferences are left untouched.
     */
    public void clearUserCredentials() {
        removeData("pref_key_user_email");
        removeData("pref_key_user_password");
        removeData("pref_key_fb_token");
        removeData("pref_key_magic_link_token");
        removeData("pref_key_auth_state");
        removeData("pref_key_google_token");

        // The sign-in helper is told to enable its post-authorization flows only when isHmsFlavor
        // is true.
        if (HuaweiServicesHelper.INSTANCE.isHmsFlavor()) {
            GoogleSignInHelper.Companion
                    .getInstance()
                    .enablePostAuthorizationFlows();
        }
    }

    public boolean hasData(String key) {
        // Checks the store directly, not the cache.
        return securedPreferences.contains(key);
    }

    public boolean hasDataFromDefaultSharedPreferences(String key) {
        return defaultPreferences.contains(key);
    }

    public boolean loadBooleanData(String key, boolean def) {
        boolean value;

        try {
            // A cached or stored value of another type throws ClassCastException, which the catch
            // below turns into def.
            Boolean result = (Boolean) memoryCache.get(key, false);

            if (result != null) {
                return result;
            }

            value = securedPreferences.getBoolean(key, def);

            // Caches whatever came back, including def for an absent key, so a later call with a
            // different default still gets the first one: loadBooleanData(k, true) on an absent k
            // caches true, then loadBooleanData(k, false) returns true.
            memoryCache.set(key, value);
        } catch (Exception e) {
            return def;
        }
        return value;
    }

    public float loadFloatData(String key, float def) {
        float value;

        try {
            Float result = (Float) memoryCache.get(key, false);

            if (result != null) {
                return result;
            }

            // Same cache-first flow as loadBooleanData, and def is also cached for an absent key.
            value = securedPreferences.getFloat(key, def);

            memoryCache.set(key, value);
        } catch (Exception e) {
            return def;
        }
        return value;
    }

    public int loadIntData(String key, int def) {
        int value;

        try {
            Integer result = (Integer) memoryCache.get(key, false);

            if (result != null) {
                return result;
            }

            // Same flow as loadBooleanData; a stored float or string under this key throws and
            // yields def.
            value = securedPreferences.getInt(key, def);

            memoryCache.set(key, value);
        } catch (Exception e) {
            return def;
        }
        return value;
    }

    public long loadLongData(String key, long def) {
        long value;

        try {
            Long result = (Long) memoryCache.get(key, false);

            if (result != null) {
                return result;
            }

            // Same flow as loadBooleanData, caching def when the key is absent.
            value = securedPreferences.getLong(key, def);

            memoryCache.set(key, value);
        } catch (Exception e) {
            return def;
        }
        return value;
    }

    public <T> T loadObjectData(String key, Class<T> clazz) {
        // Reading through loadStringData may itself fill the cache with the raw JSON string.
        String json = loadStringData(key, null);
        if (json == null) return null;
        Gson gson = new Gson();

        String result = (String) memoryCache.get(key, false);

        if (result != null) {
            // A cached string is parsed again on every call.
            return gson.fromJson(result, clazz);
        }

        T object = gson.fromJson(json, clazz);
        if (object != null){
            // The parsed object replaces the cached string under the same key.
            memoryCache.set(key, object);
        }

        return object;
    }

    public String loadStringData(String key, String def) {
        String result = (String) memoryCache.get(key, false);

        if (result != null) {
            return result;
        }

        // Unlike the numeric loaders there is no try block, and a null result, such as an absent
        // key with a null default, is not cached, so the store is read again on the next call.
        String value = securedPreferences.getString(key, def);
        if (value != null){
            memoryCache.set(key, value);
        }
        return value;
    }

    public String loadStringDataFromDefaultPreferences(String key, String def) {
        // Checks the same cache as the secured-store reads, so a key already cached from there is
        // returned without consulting the default preferences.
        String result = (String) memoryCache.get(key, false);

        if (result != null) {
            return result;
        }

        String value = defaultPreferences.getString(key, def);
        if (value != null){
            memoryCache.set(key, value);
        }
        return value;
    }

    public void removeData(String key) {
        memoryCache.remove(key);
        // Always applied asynchronously, even for keys in instantlyPersistedKeys.
        securedPreferences.edit().remove(key).apply();
    }

    public void removeFromDefaultPreferences(String key) {
        try {
            memoryCache.remove(key);
            defaultPreferences.edit().remove(key).apply();
        } catch (Exception e) {
            // Failures are logged and swallowed.
            Timber.e(e, "Could remove key from default preferences -> %s", key);
        }
    }

    public void saveData(String key, String data) {
        // The cache is updated first, so reads see the new value even before an asynchronous apply
        // finishes writing it.
        memoryCache.set(key, data);

        SharedPreferences.Editor editor = securedPreferences.edit().putString(key, data);

        apply(key, editor);
    }

    public void saveData(String key, int data) {
        memoryCache.set(key, data);

        SharedPreferences.Editor editor = securedPreferences.edit().putInt(key, data);

        apply(key, editor);
    }

    public <T> T loadObjectData(String key, TypeToken<T> token) {
        String json = loadStringData(key, null);
        if (json == null) return null;
        Gson gson = new Gson();

        String result = (String) memoryCache.get(key, false);

        if (result != null) {
            // Same flow as the Class-based overload, but passing the TypeToken's Type lets Gson
            // rebuild generic types such as lists.
            return gson.fromJson(result, token.getType());
        }

        T object = gson.fromJson(json, token.getType());
        if (object != null){
            memoryCache.set(key, object);
        }

        return object;
    }

    public void saveData(String key, long data) {
        memoryCache.set(key, data);

        SharedPreferences.Editor editor = securedPreferences.edit().putLong(key, data);

        apply(key, editor);
    }

    public void saveData(String key, float data) {
        memoryCache.set(key, data);

        SharedPreferences.Editor editor = securedPreferences.edit().putFloat(key, data);

        apply(key, editor);
    }

    public void saveData(String key, boolean data) {
        memoryCache.set(key, data);

        SharedPreferences.Editor editor = securedPreferences.edit().putBoolean(key, data);

        apply(key, editor);
    }

    public void saveData(String key, Object obj) {
        memoryCache.set(key, obj);

        Gson gson = new Gson();
        String json = gson.toJson(obj);
        // The delegated String save replaces the cached object with its JSON text, and only that
        // string reaches the store.
        saveData(key, json);
    }
}
