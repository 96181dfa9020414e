package attachment;

import java.lang.ref.WeakReference;

/**
 * Base of the delegates that work for one screen (activity, fragment or view): holds it weakly,
 * from construction until detach(). Written from its subclasses.
 */
public class ActivityAttachment<T> {

    private WeakReference<T> weakReference;

    public ActivityAttachment(T reference) {
        this.weakReference = new WeakReference<>(reference);
    }

    public void attach(T reference) {
        this.weakReference = new WeakReference<>(reference);
    }

    public void detach() {
        if (weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
    }

    public T getReference() {
        return weakReference != null ? weakReference.get() : null;
    }

    public boolean isAttached() {
        return getReference() != null;
    }
}
