/*
 * Wraps the badge-icon layout, whose root is a FrameLayout, as a typed view binding. Both inflate
 * overloads funnel into bind, which does the cast.
 */
package com.td.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.td.pack.R;

public final class TdViewBadgeIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TdViewBadgeIconBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdViewBadgeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdViewBadgeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params, and adds the
    // view below only when asked. Passing attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.td_view_badge_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdViewBadgeIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a FrameLayout.
    return new TdViewBadgeIconBinding((FrameLayout) rootView);
  }
}
