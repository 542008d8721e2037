/*
 * Binds the fragment_convert layout to typed fields: a RelativeLayout root, two FrameLayouts and
 * ten LinearLayouts. The ten are split into three doc, three img and four pdf entries. Callers
 * obtain an instance through inflate or bind. Both end in bind, which checks the twelve ids in
 * declaration order and builds the binding only when all are found. A missing view produces a
 * NullPointerException naming its resource, so no partly filled instance ever exists.
 */
package com.selrovio.minibox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;

public final class FragmentConvertBinding implements ViewBinding {
  /**
   * The root that bind was given, exposed unchanged through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLCov;

  @NonNull
  public final LinearLayout fcoDocBtn1;

  @NonNull
  public final LinearLayout fcoDocBtn2;

  @NonNull
  public final LinearLayout fcoDocBtn3;

  @NonNull
  public final LinearLayout fcoImgBtn1;

  @NonNull
  public final LinearLayout fcoImgBtn2;

  @NonNull
  public final LinearLayout fcoImgBtn3;

  @NonNull
  public final LinearLayout fcoPdfBtn1;

  @NonNull
  public final LinearLayout fcoPdfBtn2;

  @NonNull
  public final LinearLayout fcoPdfBtn3;

  @NonNull
  public final LinearLayout fcoPdfBtn4;

  @NonNull
  public final FrameLayout fcoTopGroup;

  /**
   * Private, so construction only follows a bind in which all twelve lookups returned views.
   */
  private FragmentConvertBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLCov,
      @NonNull LinearLayout fcoDocBtn1, @NonNull LinearLayout fcoDocBtn2,
      @NonNull LinearLayout fcoDocBtn3, @NonNull LinearLayout fcoImgBtn1,
      @NonNull LinearLayout fcoImgBtn2, @NonNull LinearLayout fcoImgBtn3,
      @NonNull LinearLayout fcoPdfBtn1, @NonNull LinearLayout fcoPdfBtn2,
      @NonNull LinearLayout fcoPdfBtn3, @NonNull LinearLayout fcoPdfBtn4,
      @NonNull FrameLayout fcoTopGroup) {
    this.rootView = rootView;
    this.FLCov = FLCov;
    this.fcoDocBtn1 = fcoDocBtn1;
    this.fcoDocBtn2 = fcoDocBtn2;
    this.fcoDocBtn3 = fcoDocBtn3;
    this.fcoImgBtn1 = fcoImgBtn1;
    this.fcoImgBtn2 = fcoImgBtn2;
    this.fcoImgBtn3 = fcoImgBtn3;
    this.fcoPdfBtn1 = fcoPdfBtn1;
    this.fcoPdfBtn2 = fcoPdfBtn2;
    this.fcoPdfBtn3 = fcoPdfBtn3;
    this.fcoPdfBtn4 = fcoPdfBtn4;
    this.fcoTopGroup = fcoTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConvertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind always sees its root. A parent passed in still
    // shapes the layout params. When attachToParent is true, parent must not be null or the
    // addView call below throws.
    View root = inflater.inflate(R.layout.fragment_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConvertBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.FL_cov;
      FrameLayout FLCov = ViewBindings.findChildViewById(rootView, id);
      if (FLCov == null) {
        break missingId;
      }

      id = R.id.fco_doc_btn1;
      // Each typed assignment also casts the found view, so an fco_doc_btn1 that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout fcoDocBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (fcoDocBtn1 == null) {
        break missingId;
      }

      id = R.id.fco_doc_btn2;
      LinearLayout fcoDocBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (fcoDocBtn2 == null) {
        break missingId;
      }

      id = R.id.fco_doc_btn3;
      LinearLayout fcoDocBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (fcoDocBtn3 == null) {
        break missingId;
      }

      id = R.id.fco_img_btn1;
      LinearLayout fcoImgBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (fcoImgBtn1 == null) {
        break missingId;
      }

      id = R.id.fco_img_btn2;
      LinearLayout fcoImgBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (fcoImgBtn2 == null) {
        break missingId;
      }

      id = R.id.fco_img_btn3;
      LinearLayout fcoImgBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (fcoImgBtn3 == null) {
        break missingId;
      }

      id = R.id.fco_pdf_btn1;
      LinearLayout fcoPdfBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (fcoPdfBtn1 == null) {
        break missingId;
      }

      id = R.id.fco_pdf_btn2;
      LinearLayout fcoPdfBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (fcoPdfBtn2 == null) {
        break missingId;
      }

      id = R.id.fco_pdf_btn3;
      LinearLayout fcoPdfBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (fcoPdfBtn3 == null) {
        break missingId;
      }

      // The fourth pdf entry has no doc or img counterpart; it is checked just like the others.
      id = R.id.fco_pdf_btn4;
      LinearLayout fcoPdfBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (fcoPdfBtn4 == null) {
        break missingId;
      }

      id = R.id.fco_top_group;
      FrameLayout fcoTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fcoTopGroup == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout. A different root type fails here
      // after all twelve children were found.
      return new FragmentConvertBinding((RelativeLayout) rootView, FLCov, fcoDocBtn1, fcoDocBtn2,
          fcoDocBtn3, fcoImgBtn1, fcoImgBtn2, fcoImgBtn3, fcoPdfBtn1, fcoPdfBtn2, fcoPdfBtn3,
          fcoPdfBtn4, fcoTopGroup);
    }
    // Control arrives here only through a break. For example, if fco_img_btn2 and fco_pdf_btn4 are
    // both absent, only fco_img_btn2 is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
