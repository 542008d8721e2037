/*
 * Wraps the activity_certificate layout in a typed holder. inflate builds the view tree and hands
 * its root to bind, which looks up the one required frame child and stores it with the root. An
 * instance exists only after that lookup succeeds, so neither field is ever null.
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

public final class ActivityCertificateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout aceFrameLayout;

  private ActivityCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout aceFrameLayout) {
    this.rootView = rootView;
    this.aceFrameLayout = aceFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it; attachToRoot stays false so
    // the inflated root itself comes back to be bound.
    View root = inflater.inflate(R.layout.activity_certificate, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ace_frame_layout;
      FrameLayout aceFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (aceFrameLayout == null) {
        break missingId;
      }

      return new ActivityCertificateBinding((ConstraintLayout) rootView, aceFrameLayout);
    }
    // Reached only through the break, so id still holds the missing resource id, named in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
