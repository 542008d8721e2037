/*
 * Keeps typed references to the views of the dialog_exit layout. The inflate overloads build the
 * view tree and pass it to bind. bind looks up six required child views by id and gives them, with
 * the LinearLayout root, to the private constructor. So every field of a returned instance is
 * non-null and never reassigned.
 */
package com.selrovio.minibox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout FLBack;

  @NonNull
  public final TextView TVConfig;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final LinearLayout layoutToDo;

  @NonNull
  public final View line;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private DialogExitBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout FLBack,
      @NonNull TextView TVConfig, @NonNull TextView btnEnter, @NonNull TextView btnExit,
      @NonNull LinearLayout layoutToDo, @NonNull View line) {
    this.rootView = rootView;
    this.FLBack = FLBack;
    this.TVConfig = TVConfig;
    this.btnEnter = btnEnter;
    this.btnExit = btnExit;
    this.layoutToDo = layoutToDo;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so a given parent only supplies layout params and bind
    // always receives the layout's own root. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.FL_back;
      FrameLayout FLBack = ViewBindings.findChildViewById(rootView, id);
      if (FLBack == null) {
        break missingId;
      }

      id = R.id.TV_config;
      TextView TVConfig = ViewBindings.findChildViewById(rootView, id);
      if (TVConfig == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.layout_to_do;
      LinearLayout layoutToDo = ViewBindings.findChildViewById(rootView, id);
      if (layoutToDo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root of the layout must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogExitBinding((LinearLayout) rootView, FLBack, TVConfig, btnEnter, btnExit,
          layoutToDo, line);
    }
    // Only a break reaches this point, so id names the first absent view in lookup order. If both
    // btn_enter and line are missing, only btn_enter appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
