/*
 * Binds the activity_scan layout, whose root is a LinearLayout holding one required frame. inflate
 * produces the tree and passes its root to bind, which either finds the frame and returns the
 * holder or throws naming the missing id, so asaFrameLayout is never null on a returned binding.
 */
package com.selrovio.minibox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout asaFrameLayout;

  private ActivityScanBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout asaFrameLayout) {
    this.rootView = rootView;
    this.asaFrameLayout = asaFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; the root is attached separately so bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.asa_frame_layout;
      FrameLayout asaFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (asaFrameLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityScanBinding((LinearLayout) rootView, asaFrameLayout);
    }
    // id still holds R.id.asa_frame_layout, the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
