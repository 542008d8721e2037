/*
 * Binds the fragment_merge layout to nine typed, non-null view fields under a RelativeLayout root.
 * inflate creates the views and passes the root to bind; bind also works on a root the caller
 * already holds. bind resolves each id in a fixed order and builds the object only when every one
 * is found. A missing id instead ends in a NullPointerException carrying its resource name.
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

public final class FragmentMergeBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLMerg;

  @NonNull
  public final LinearLayout fmeBottomGroup;

  @NonNull
  public final TextView fmeBtnExtract;

  @NonNull
  public final TextView fmeFileName;

  @NonNull
  public final TextView fmeItemFile;

  @NonNull
  public final TextView fmeItemPage;

  @NonNull
  public final FrameLayout fmePreviewGroup;

  @NonNull
  public final ImageView fmePreviewImg;

  @NonNull
  public final LinearLayout fmeTopGroup;

  /**
   * Private; bind is the only caller and passes views it has already checked against null.
   */
  private FragmentMergeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLMerg,
      @NonNull LinearLayout fmeBottomGroup, @NonNull TextView fmeBtnExtract,
      @NonNull TextView fmeFileName, @NonNull TextView fmeItemFile, @NonNull TextView fmeItemPage,
      @NonNull FrameLayout fmePreviewGroup, @NonNull ImageView fmePreviewImg,
      @NonNull LinearLayout fmeTopGroup) {
    this.rootView = rootView;
    this.FLMerg = FLMerg;
    this.fmeBottomGroup = fmeBottomGroup;
    this.fmeBtnExtract = fmeBtnExtract;
    this.fmeFileName = fmeFileName;
    this.fmeItemFile = fmeItemFile;
    this.fmeItemPage = fmeItemPage;
    this.fmePreviewGroup = fmePreviewGroup;
    this.fmePreviewImg = fmePreviewImg;
    this.fmeTopGroup = fmeTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, leaving placement and LayoutParams to the caller.
   */
  @NonNull
  public static FragmentMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sizes the root's LayoutParams; with attachment off, the
    // returned view is the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_merge, parent, false);
    // Adds the view by hand after inflating, which throws a NullPointerException if the flag is
    // true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMergeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the same throw, with id set to the view
    // that was missing.
    missingId: {
      id = R.id.FL_merg;
      FrameLayout FLMerg = ViewBindings.findChildViewById(rootView, id);
      if (FLMerg == null) {
        break missingId;
      }

      id = R.id.fme_bottom_group;
      LinearLayout fmeBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (fmeBottomGroup == null) {
        break missingId;
      }

      id = R.id.fme_btn_extract;
      TextView fmeBtnExtract = ViewBindings.findChildViewById(rootView, id);
      if (fmeBtnExtract == null) {
        break missingId;
      }

      // Example: with FL_merg, fme_bottom_group and fme_btn_extract found but fme_file_name
      // absent, the message names fme_file_name, and the five later ids are never looked up.
      id = R.id.fme_file_name;
      TextView fmeFileName = ViewBindings.findChildViewById(rootView, id);
      if (fmeFileName == null) {
        break missingId;
      }

      id = R.id.fme_item_file;
      TextView fmeItemFile = ViewBindings.findChildViewById(rootView, id);
      if (fmeItemFile == null) {
        break missingId;
      }

      id = R.id.fme_item_page;
      TextView fmeItemPage = ViewBindings.findChildViewById(rootView, id);
      if (fmeItemPage == null) {
        break missingId;
      }

      id = R.id.fme_preview_group;
      FrameLayout fmePreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (fmePreviewGroup == null) {
        break missingId;
      }

      id = R.id.fme_preview_img;
      ImageView fmePreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (fmePreviewImg == null) {
        break missingId;
      }

      id = R.id.fme_top_group;
      LinearLayout fmeTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fmeTopGroup == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all nine lookups succeed.
      return new FragmentMergeBinding((RelativeLayout) rootView, FLMerg, fmeBottomGroup,
          fmeBtnExtract, fmeFileName, fmeItemFile, fmeItemPage, fmePreviewGroup, fmePreviewImg,
          fmeTopGroup);
    }
    // Every break leads here, so bind either returns a full binding or throws; it never returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
