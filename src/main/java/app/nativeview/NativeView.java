/*
 * Pairs a numeric id and update bookkeeping with a weakly held target object.
 */
package app.nativeview;

import java.lang.ref.WeakReference;

/**
 * A native view that receives its view hierarchy, and the state of what it was last sent.
 */
public final class NativeView {
    public final int id;
    private final WeakReference<Object> target;
    public long lastUpdated;
    public int hierarchyState;

    public NativeView(Object target, int id) {
        // The reference is weak, so this record never keeps the target reachable on its own.
        this.target = new WeakReference<>(target);
        this.id = id;
    }

    /** The object the hierarchy is handed to, or null once it is gone. */
    public Object getTarget() {
        return target.get();
    }
}
