/*
 * Gives typed access to the activity_convert layout. Both inflate overloads end in bind, which
 * finds the required frame child under the root and builds the holder; a missing child ends in an
 * exception instead of a binding. The root is exposed through getRoot as a ConstraintLayout.
 */
package com.selrovio.minibox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;

public final class ActivityConvertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout acoFrameLayout;

  private ActivityConvertBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout acoFrameLayout) {
    this.rootView = rootView;
    this.acoFrameLayout = acoFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout params from the XML are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_convert, parent, false);
    if (attachToParent) {
      // Attaching after inflation means parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aco_frame_layout;
      FrameLayout acoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (acoFrameLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityConvertBinding((ConstraintLayout) rootView, acoFrameLayout);
    }
    // id keeps the value set before the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
