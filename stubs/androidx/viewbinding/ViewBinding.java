// Stand-in for androidx.viewbinding (Google's Maven only, not served here): the member this module calls.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated layout binding; its root is the layout's top view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
