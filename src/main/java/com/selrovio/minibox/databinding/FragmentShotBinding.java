/*
 * Wraps the fragment_shot layout, the largest here with eleven children found by id under a
 * RelativeLayout root. The children are two FrameLayouts, two LinearLayouts, six TextViews and one
 * ImageView. Both inflate overloads load the layout and hand it to bind, which alone calls the
 * private constructor. bind checks each child in declaration order and throws a
 * NullPointerException naming the first absent id. A returned binding therefore exposes all eleven
 * views as non-null final fields for the life of the instance.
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

public final class FragmentShotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLShot;

  @NonNull
  public final LinearLayout fshBottomGroup;

  @NonNull
  public final TextView fshBtnExecute;

  @NonNull
  public final TextView fshDocCount;

  @NonNull
  public final TextView fshItemFile;

  @NonNull
  public final TextView fshItemLimit;

  @NonNull
  public final TextView fshItemQuality;

  @NonNull
  public final TextView fshItemSize;

  @NonNull
  public final FrameLayout fshPreviewGroup;

  @NonNull
  public final ImageView fshPreviewImg;

  @NonNull
  public final LinearLayout fshTopGroup;

  /**
   * Called only from bind, after all eleven lookups succeeded, so none of the assignments below
   * receives null.
   */
  private FragmentShotBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLShot,
      @NonNull LinearLayout fshBottomGroup, @NonNull TextView fshBtnExecute,
      @NonNull TextView fshDocCount, @NonNull TextView fshItemFile, @NonNull TextView fshItemLimit,
      @NonNull TextView fshItemQuality, @NonNull TextView fshItemSize,
      @NonNull FrameLayout fshPreviewGroup, @NonNull ImageView fshPreviewImg,
      @NonNull LinearLayout fshTopGroup) {
    this.rootView = rootView;
    this.FLShot = FLShot;
    this.fshBottomGroup = fshBottomGroup;
    this.fshBtnExecute = fshBtnExecute;
    this.fshDocCount = fshDocCount;
    this.fshItemFile = fshItemFile;
    this.fshItemLimit = fshItemLimit;
    this.fshItemQuality = fshItemQuality;
    this.fshItemSize = fshItemSize;
    this.fshPreviewGroup = fshPreviewGroup;
    this.fshPreviewImg = fshPreviewImg;
    this.fshTopGroup = fshTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root element's layout_ attributes unused until the
    // view is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; the addView call below does the attaching, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShotBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so on a break id holds the missing view's id. For example, with
    // fsh_item_quality absent, five children are found first, and fsh_item_size, the preview
    // group, the preview image and the top group are never searched.
    missingId: {
      id = R.id.FL_shot;
      FrameLayout FLShot = ViewBindings.findChildViewById(rootView, id);
      if (FLShot == null) {
        break missingId;
      }

      id = R.id.fsh_bottom_group;
      LinearLayout fshBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (fshBottomGroup == null) {
        break missingId;
      }

      id = R.id.fsh_btn_execute;
      TextView fshBtnExecute = ViewBindings.findChildViewById(rootView, id);
      if (fshBtnExecute == null) {
        break missingId;
      }

      id = R.id.fsh_doc_count;
      TextView fshDocCount = ViewBindings.findChildViewById(rootView, id);
      if (fshDocCount == null) {
        break missingId;
      }

      id = R.id.fsh_item_file;
      TextView fshItemFile = ViewBindings.findChildViewById(rootView, id);
      if (fshItemFile == null) {
        break missingId;
      }

      id = R.id.fsh_item_limit;
      TextView fshItemLimit = ViewBindings.findChildViewById(rootView, id);
      if (fshItemLimit == null) {
        break missingId;
      }

      id = R.id.fsh_item_quality;
      TextView fshItemQuality = ViewBindings.findChildViewById(rootView, id);
      if (fshItemQuality == null) {
        break missingId;
      }

      id = R.id.fsh_item_size;
      // The four fsh_item_ lookups each require a TextView or subclass; a view of any other class
      // fails the implicit cast on assignment.
      TextView fshItemSize = ViewBindings.findChildViewById(rootView, id);
      if (fshItemSize == null) {
        break missingId;
      }

      id = R.id.fsh_preview_group;
      FrameLayout fshPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (fshPreviewGroup == null) {
        break missingId;
      }

      id = R.id.fsh_preview_img;
      // fsh_preview_img must resolve to an ImageView, or this assignment throws ClassCastException
      // rather than breaking to the missing-id path.
      ImageView fshPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (fshPreviewImg == null) {
        break missingId;
      }

      id = R.id.fsh_top_group;
      LinearLayout fshTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fshTopGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout, or ClassCastException
      // is thrown here even with every child present.
      return new FragmentShotBinding((RelativeLayout) rootView, FLShot, fshBottomGroup,
          fshBtnExecute, fshDocCount, fshItemFile, fshItemLimit, fshItemQuality, fshItemSize,
          fshPreviewGroup, fshPreviewImg, fshTopGroup);
    }
    // Converts the failing integer id to its package:id/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
