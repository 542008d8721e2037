/*
 * Gives typed access to the views of the fragment_user layout: two TextViews, an ImageView, a
 * nested RelativeLayout, a FrameLayout and eight LinearLayout entries. inflate builds the layout
 * and passes its root to bind. bind checks thirteen ids in a fixed order and throws a
 * NullPointerException naming the first one missing. bind also works on an already inflated view
 * that has this layout. A returned binding has every public field final and set, so callers can
 * use them without null checks.
 */
package com.selrovio.minibox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;

/**
 * Instances come only from bind through the private constructor, which keeps every view field
 * non-null.
 */
public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLUser;

  @NonNull
  public final TextView fusAppHint;

  @NonNull
  public final TextView fusAppName;

  /**
   * The fields with Btn in their names are LinearLayout containers, not Button views, so code that
   * uses them works with a LinearLayout.
   */
  @NonNull
  public final LinearLayout fusBtnClear;

  @NonNull
  public final LinearLayout fusBtnCollect;

  @NonNull
  public final LinearLayout fusBtnIssues;

  @NonNull
  public final LinearLayout fusBtnPact;

  @NonNull
  public final LinearLayout fusBtnPrivacy;

  @NonNull
  public final LinearLayout fusBtnService;

  @NonNull
  public final LinearLayout fusBtnShare;

  @NonNull
  public final LinearLayout fusButtonGroup;

  /**
   * A RelativeLayout nested inside the root. It is a different view from rootView, which is the
   * only view getRoot returns.
   */
  @NonNull
  public final RelativeLayout fusTopGroup;

  @NonNull
  public final ImageView fusUserImg;

  /**
   * Stores the thirteen views and the root as bind passed them, with no checks here.
   */
  private FragmentUserBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLUser,
      @NonNull TextView fusAppHint, @NonNull TextView fusAppName, @NonNull LinearLayout fusBtnClear,
      @NonNull LinearLayout fusBtnCollect, @NonNull LinearLayout fusBtnIssues,
      @NonNull LinearLayout fusBtnPact, @NonNull LinearLayout fusBtnPrivacy,
      @NonNull LinearLayout fusBtnService, @NonNull LinearLayout fusBtnShare,
      @NonNull LinearLayout fusButtonGroup, @NonNull RelativeLayout fusTopGroup,
      @NonNull ImageView fusUserImg) {
    this.rootView = rootView;
    this.FLUser = FLUser;
    this.fusAppHint = fusAppHint;
    this.fusAppName = fusAppName;
    this.fusBtnClear = fusBtnClear;
    this.fusBtnCollect = fusBtnCollect;
    this.fusBtnIssues = fusBtnIssues;
    this.fusBtnPact = fusBtnPact;
    this.fusBtnPrivacy = fusBtnPrivacy;
    this.fusBtnService = fusBtnService;
    this.fusBtnShare = fusBtnShare;
    this.fusButtonGroup = fusButtonGroup;
    this.fusTopGroup = fusTopGroup;
    this.fusUserImg = fusUserImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root that has no parent layout params.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is given false so it returns the layout root instead of parent. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that fails leaves id at its own value and breaks out. For example, with
    // fus_btn_pact missing, six lookups succeed before it and the six after it never run.
    missingId: {
      id = R.id.FL_user;
      FrameLayout FLUser = ViewBindings.findChildViewById(rootView, id);
      if (FLUser == null) {
        break missingId;
      }

      id = R.id.fus_app_hint;
      TextView fusAppHint = ViewBindings.findChildViewById(rootView, id);
      if (fusAppHint == null) {
        break missingId;
      }

      id = R.id.fus_app_name;
      TextView fusAppName = ViewBindings.findChildViewById(rootView, id);
      if (fusAppName == null) {
        break missingId;
      }

      id = R.id.fus_btn_clear;
      LinearLayout fusBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnClear == null) {
        break missingId;
      }

      id = R.id.fus_btn_collect;
      LinearLayout fusBtnCollect = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnCollect == null) {
        break missingId;
      }

      id = R.id.fus_btn_issues;
      LinearLayout fusBtnIssues = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnIssues == null) {
        break missingId;
      }

      id = R.id.fus_btn_pact;
      LinearLayout fusBtnPact = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnPact == null) {
        break missingId;
      }

      id = R.id.fus_btn_privacy;
      LinearLayout fusBtnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnPrivacy == null) {
        break missingId;
      }

      id = R.id.fus_btn_service;
      LinearLayout fusBtnService = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnService == null) {
        break missingId;
      }

      id = R.id.fus_btn_share;
      LinearLayout fusBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnShare == null) {
        break missingId;
      }

      id = R.id.fus_button_group;
      LinearLayout fusButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (fusButtonGroup == null) {
        break missingId;
      }

      id = R.id.fus_top_group;
      RelativeLayout fusTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fusTopGroup == null) {
        break missingId;
      }

      id = R.id.fus_user_img;
      ImageView fusUserImg = ViewBindings.findChildViewById(rootView, id);
      if (fusUserImg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after all thirteen lookups, so a root of another
      // class fails with ClassCastException only once every child was found.
      return new FragmentUserBinding((RelativeLayout) rootView, FLUser, fusAppHint, fusAppName,
          fusBtnClear, fusBtnCollect, fusBtnIssues, fusBtnPact, fusBtnPrivacy, fusBtnService,
          fusBtnShare, fusButtonGroup, fusTopGroup, fusUserImg);
    }
    // The message carries the full package:type/entry resource name of the missing id, taken from
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
