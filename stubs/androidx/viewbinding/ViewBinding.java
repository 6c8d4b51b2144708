// Stand-in: replaces androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding), which the
// registry does not serve. Same single member as the library interface.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
