/*
 * Pairs the overlay layout's root LinearLayout with its mute and pause TextViews. Both views are
 * found once by id, so callers use the public fields instead of looking them up again. inflate
 * creates the layout and hands its root to bind, which checks that both views exist before it
 * builds the binding.
 */
package com.td.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.td.pack.R;

/**
 * Binding for td_native_video_pause_mute_overlay, whose root must be a LinearLayout.
 */
public final class TdNativeVideoPauseMuteOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tdBtnVideoMute;

  @NonNull
  public final TextView tdBtnVideoPause;

  private TdNativeVideoPauseMuteOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tdBtnVideoMute, @NonNull TextView tdBtnVideoPause) {
    this.rootView = rootView;
    this.tdBtnVideoMute = tdBtnVideoMute;
    this.tdBtnVideoPause = tdBtnVideoPause;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdNativeVideoPauseMuteOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind receives that root. The parent still supplies the layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.td_native_video_pause_mute_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdNativeVideoPauseMuteOverlayBinding bind(@NonNull View rootView) {
    // Throws NullPointerException when a view is missing from the layout.
    TextView mute = rootView.findViewById(R.id.td_btn_video_mute);
    TextView pause = rootView.findViewById(R.id.td_btn_video_pause);
    if (mute == null || pause == null) {
      throw new NullPointerException("Missing view in td_native_video_pause_mute_overlay");
    }
    // The cast throws ClassCastException when the layout's root is not a LinearLayout.
    return new TdNativeVideoPauseMuteOverlayBinding((LinearLayout) rootView, mute, pause);
  }
}
