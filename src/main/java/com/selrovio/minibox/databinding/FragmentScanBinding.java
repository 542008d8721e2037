/*
 * Wraps the fragment_scan layout, whose seven looked-up children are six FrameLayouts and one
 * LinearLayout under a RelativeLayout root. Either inflate overload inflates the layout and passes
 * the tree to bind. bind can also be used alone on a tree built elsewhere. bind resolves every
 * child in a fixed order and throws at the first id it cannot find, so a returned binding always
 * has all fields set.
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

public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLScan;

  @NonNull
  public final FrameLayout fscBannerGroup;

  @NonNull
  public final FrameLayout fscScanCard;

  @NonNull
  public final FrameLayout fscScanDoc;

  @NonNull
  public final FrameLayout fscScanFormat;

  @NonNull
  public final FrameLayout fscScanSheet;

  @NonNull
  public final LinearLayout ftrTopGroup;

  private FragmentScanBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLScan,
      @NonNull FrameLayout fscBannerGroup, @NonNull FrameLayout fscScanCard,
      @NonNull FrameLayout fscScanDoc, @NonNull FrameLayout fscScanFormat,
      @NonNull FrameLayout fscScanSheet, @NonNull LinearLayout ftrTopGroup) {
    this.rootView = rootView;
    this.FLScan = FLScan;
    this.fscBannerGroup = fscBannerGroup;
    this.fscScanCard = fscScanCard;
    this.fscScanDoc = fscScanDoc;
    this.fscScanFormat = fscScanFormat;
    this.fscScanSheet = fscScanSheet;
    this.ftrTopGroup = ftrTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes are not turned into
    // LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is done by addView below. This makes a non-null
    // parent a precondition whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break leaves id naming the missing view. With both
    // fsc_scan_doc and fsc_scan_sheet absent, only fsc_scan_doc is reported, because the search
    // stops there.
    missingId: {
      id = R.id.FL_scan;
      FrameLayout FLScan = ViewBindings.findChildViewById(rootView, id);
      if (FLScan == null) {
        break missingId;
      }

      id = R.id.fsc_banner_group;
      FrameLayout fscBannerGroup = ViewBindings.findChildViewById(rootView, id);
      if (fscBannerGroup == null) {
        break missingId;
      }

      id = R.id.fsc_scan_card;
      FrameLayout fscScanCard = ViewBindings.findChildViewById(rootView, id);
      if (fscScanCard == null) {
        break missingId;
      }

      id = R.id.fsc_scan_doc;
      FrameLayout fscScanDoc = ViewBindings.findChildViewById(rootView, id);
      if (fscScanDoc == null) {
        break missingId;
      }

      id = R.id.fsc_scan_format;
      FrameLayout fscScanFormat = ViewBindings.findChildViewById(rootView, id);
      if (fscScanFormat == null) {
        break missingId;
      }

      id = R.id.fsc_scan_sheet;
      FrameLayout fscScanSheet = ViewBindings.findChildViewById(rootView, id);
      if (fscScanSheet == null) {
        break missingId;
      }

      id = R.id.ftr_top_group;
      // The lookups search the children of rootView, not rootView itself, so the root element's
      // own id is never needed.
      LinearLayout ftrTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (ftrTopGroup == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // after all seven children were found.
      return new FragmentScanBinding((RelativeLayout) rootView, FLScan, fscBannerGroup,
          fscScanCard, fscScanDoc, fscScanFormat, fscScanSheet, ftrTopGroup);
    }
    // The thrown message carries the resource name for the id that broke out of the block, not its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
