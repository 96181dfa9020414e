/*
 * Caches resolved TypedValue objects by resource id in a k0_2 map, locking on the instance so that
 * each lookup-then-fill runs as one step for concurrent callers.
 */
package app.compose.resources;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.collection.k0_2;

public final class TypedValueCache {
    private final k0_2 cache = new k0_2(0, 1, null);

    public final void clear() {
        synchronized (this) {
            this.cache.g();
        }
    }


    public final TypedValue getTypedValue(Resources resources, int id) {
        TypedValue typedValue;
        synchronized (this) {
            typedValue = (TypedValue) this.cache.b(id);
            // On a miss, the id is resolved with references followed; if getValue throws, nothing
            // is stored.
            if (typedValue == null) {
                TypedValue typedValue2 = new TypedValue();
                resources.getValue(id, typedValue2, true);
                this.cache.n(id, typedValue2);
                typedValue = typedValue2;
            }
        }
        return typedValue;
    }
}
