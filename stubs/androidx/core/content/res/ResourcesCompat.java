// Stand-in for androidx.core's ResourcesCompat (Google's Maven only, not served here): the members this
// module calls, handed on to the platform's Resources.
package androidx.core.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Resources res, @DrawableRes int id,
            @Nullable Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }

    public static int getColor(@NonNull Resources res, @ColorRes int id, @Nullable Resources.Theme theme) {
        // Calls the themed form on every API level; androidx falls back below API 23.
        return res.getColor(id, theme);
    }
}
