/*
 * Wraps the activity_main layout, whose ConstraintLayout root holds one required SeNavigation view
 * from an external library. inflate creates the tree and passes the root to bind, which returns a
 * holder only if that view is found and otherwise throws with its id name.
 */
package com.selrovio.minibox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;
import com.sepre.libsenavigation.widget.SeNavigation;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeNavigation amaNavView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeNavigation amaNavView) {
    this.rootView = rootView;
    this.amaNavView = amaNavView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-specific layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ama_nav_view;
      SeNavigation amaNavView = ViewBindings.findChildViewById(rootView, id);
      if (amaNavView == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, amaNavView);
    }
    // Only the failed ama_nav_view lookup leads here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
