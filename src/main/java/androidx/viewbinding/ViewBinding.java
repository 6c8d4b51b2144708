package androidx.viewbinding;

import android.view.View;

/**
 * androidx.viewbinding's interface (the library is not served here): a binding hands out the root
 * view of the layout it was built from.
 */
public interface ViewBinding {
    View getRoot();
}
