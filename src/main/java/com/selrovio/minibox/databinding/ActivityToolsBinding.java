/*
 * Wraps the activity_tools layout, a ConstraintLayout root with one required frame child. Both
 * inflate overloads create the tree and pass its root to bind, which returns a holder with
 * atoFrameLayout set or throws naming the id it could not find.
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

public final class ActivityToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout atoFrameLayout;

  private ActivityToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout atoFrameLayout) {
    this.rootView = rootView;
    this.atoFrameLayout = atoFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot false keeps the layout root as the
    // returned view.
    View root = inflater.inflate(R.layout.activity_tools, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ato_frame_layout;
      FrameLayout atoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (atoFrameLayout == null) {
        break missingId;
      }

      return new ActivityToolsBinding((ConstraintLayout) rootView, atoFrameLayout);
    }
    // Reached only when ato_frame_layout was not found; its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
