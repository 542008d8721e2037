/*
 * Binds the activity_inventory layout under a RelativeLayout root, exposing a preview frame, a top
 * row and two text views. inflate creates the views and always finishes through bind, which checks
 * the four ids in order and either returns a fully populated holder or throws on the first id it
 * cannot find. Fields are final, so a binding never changes which views it refers to.
 */
package com.selrovio.minibox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;

public final class ActivityInventoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ainPreviewGroup;

  @NonNull
  public final TextView ainPrivacyContent;

  @NonNull
  public final LinearLayout ainTopGroup;

  @NonNull
  public final TextView ainTxtTitle;

  /**
   * Private: bind is the only caller, and it passes non-null views only.
   */
  private ActivityInventoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ainPreviewGroup, @NonNull TextView ainPrivacyContent,
      @NonNull LinearLayout ainTopGroup, @NonNull TextView ainTxtTitle) {
    this.rootView = rootView;
    this.ainPreviewGroup = ainPreviewGroup;
    this.ainPrivacyContent = ainPrivacyContent;
    this.ainTopGroup = ainTopGroup;
    this.ainTxtTitle = ainTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params while attachToRoot false keeps the returned view as the
    // layout root.
    View root = inflater.inflate(R.layout.activity_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the return to the throw below, carrying the id that
    // failed.
    missingId: {
      id = R.id.ain_preview_group;
      FrameLayout ainPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (ainPreviewGroup == null) {
        break missingId;
      }

      id = R.id.ain_privacy_content;
      TextView ainPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (ainPrivacyContent == null) {
        break missingId;
      }

      id = R.id.ain_top_group;
      LinearLayout ainTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (ainTopGroup == null) {
        break missingId;
      }

      id = R.id.ain_txt_title;
      TextView ainTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (ainTxtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityInventoryBinding((RelativeLayout) rootView, ainPreviewGroup,
          ainPrivacyContent, ainTopGroup, ainTxtTitle);
    }
    // Example: with ain_top_group absent, the first two lookups pass, id becomes
    // R.id.ain_top_group, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
