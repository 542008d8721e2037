/*
 * Binds the fragment_img_convert layout to an object with nine typed, non-null view fields under a
 * RelativeLayout root, with no toolbar among them. inflate creates the view tree from the layout
 * and passes its root to bind; bind can also take a root that already exists. Lookups run one id
 * at a time, and the first id that is not found ends the attempt with a NullPointerException that
 * carries that id's resource name.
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

public final class FragmentImgConvertBinding implements ViewBinding {
  /**
   * Stored only after every lookup has passed; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLIgcv;

  @NonNull
  public final LinearLayout ficBottomGroup;

  @NonNull
  public final TextView ficBtnExecute;

  @NonNull
  public final TextView ficItemFile;

  @NonNull
  public final TextView ficItemPage;

  @NonNull
  public final TextView ficPageTitle;

  @NonNull
  public final FrameLayout ficPreviewGroup;

  @NonNull
  public final ImageView ficPreviewImg;

  @NonNull
  public final LinearLayout ficTopGroup;

  /**
   * Reached only from bind, which has already rejected any null view.
   */
  private FragmentImgConvertBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout FLIgcv, @NonNull LinearLayout ficBottomGroup,
      @NonNull TextView ficBtnExecute, @NonNull TextView ficItemFile, @NonNull TextView ficItemPage,
      @NonNull TextView ficPageTitle, @NonNull FrameLayout ficPreviewGroup,
      @NonNull ImageView ficPreviewImg, @NonNull LinearLayout ficTopGroup) {
    this.rootView = rootView;
    this.FLIgcv = FLIgcv;
    this.ficBottomGroup = ficBottomGroup;
    this.ficBtnExecute = ficBtnExecute;
    this.ficItemFile = ficItemFile;
    this.ficItemPage = ficItemPage;
    this.ficPageTitle = ficPageTitle;
    this.ficPreviewGroup = ficPreviewGroup;
    this.ficPreviewImg = ficPreviewImg;
    this.ficTopGroup = ficTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, so the root's layout_ attributes produce no
   * LayoutParams yet.
   */
  @NonNull
  public static FragmentImgConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImgConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a parent, if given, serves only to size LayoutParams for
    // the new root.
    View root = inflater.inflate(R.layout.fragment_img_convert, parent, false);
    // Adding the view by hand keeps root pointing at the inflated layout; a null parent with a
    // true flag would throw at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImgConvertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break always leaves id naming the view that
    // failed.
    missingId: {
      id = R.id.FL_igcv;
      FrameLayout FLIgcv = ViewBindings.findChildViewById(rootView, id);
      if (FLIgcv == null) {
        break missingId;
      }

      id = R.id.fic_bottom_group;
      LinearLayout ficBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (ficBottomGroup == null) {
        break missingId;
      }

      id = R.id.fic_btn_execute;
      TextView ficBtnExecute = ViewBindings.findChildViewById(rootView, id);
      if (ficBtnExecute == null) {
        break missingId;
      }

      id = R.id.fic_item_file;
      TextView ficItemFile = ViewBindings.findChildViewById(rootView, id);
      if (ficItemFile == null) {
        break missingId;
      }

      id = R.id.fic_item_page;
      TextView ficItemPage = ViewBindings.findChildViewById(rootView, id);
      if (ficItemPage == null) {
        break missingId;
      }

      id = R.id.fic_page_title;
      TextView ficPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (ficPageTitle == null) {
        break missingId;
      }

      id = R.id.fic_preview_group;
      FrameLayout ficPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (ficPreviewGroup == null) {
        break missingId;
      }

      // Example: with the first seven views present but fic_preview_img absent, the message reads
      // the prefix followed by the full name of fic_preview_img, and fic_top_group is never looked
      // up.
      id = R.id.fic_preview_img;
      ImageView ficPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (ficPreviewImg == null) {
        break missingId;
      }

      id = R.id.fic_top_group;
      LinearLayout ficTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (ficTopGroup == null) {
        break missingId;
      }

      // The RelativeLayout cast happens last, after all nine views have been found.
      return new FragmentImgConvertBinding((RelativeLayout) rootView, FLIgcv, ficBottomGroup,
          ficBtnExecute, ficItemFile, ficItemPage, ficPageTitle, ficPreviewGroup, ficPreviewImg,
          ficTopGroup);
    }
    // Any path that breaks out of the block ends here, so the method never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
