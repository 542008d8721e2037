/*
 * Takes one photo, crops it, and shows it with an optional watermark, ready to save. The camera
 * starts as soon as the view is built, writing to a fixed cache file that is then passed to
 * CropActivity. After a successful crop the image is decoded into tmpBitmap, and createBitmap
 * makes saveBitmap from it, first with no watermark and later with the dialog text. A cancelled
 * camera or crop leaves the screen through onBackPressed.
 */
package com.selrovio.minibox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hhw.da.core.DaStar;
import com.selrovio.minibox.R;
import com.selrovio.minibox.activity.CropActivity;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentLicenseBinding;
import com.selrovio.minibox.utils.BitmapCombiner;
import com.sepre.icondialog.DefaultIcon;
import com.sepre.icondialog.SingleEditDialog;
import com.sepre.icondialog.listener.EditDialogListener;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;

public class LicenseFragment extends BaseFragment implements View.OnClickListener {
    private FragmentLicenseBinding mBinding;
    /**
     * The plain cropped image, kept so each watermark is applied to the unmarked photo and a
     * second mark replaces the first instead of stacking on it.
     */
    private Bitmap tmpBitmap;
    /**
     * The image shown and written by the save button; it stays null until a combine succeeds.
     */
    private Bitmap saveBitmap;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentLicenseBinding.inflate(inflater, container, false);
        initView();
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_lice");
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fliBtnSave.setOnClickListener(this);
        mBinding.fliBtnMark.setOnClickListener(this);
        mBinding.fliBtnCancel.setOnClickListener(this);
        // Runs during view creation, so opening this screen goes straight to the camera, which
        // writes its photo into this cache file.
        Uri imageUri = FileProvider7.getUriForFile(getActivity(), new File(getActivity().
                getCacheDir().getAbsolutePath() + "/tmp001"));
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                MediaStore.EXTRA_OUTPUT, imageUri), 1046);
    }

    private void createBitmap(Bitmap bitmap, String watermark) {
        saveBitmap = BitmapCombiner.combineBitmaps(bitmap, null, 0, watermark);
        // A null combine result keeps the previous image on screen, and saveBitmap is then null.
        if (saveBitmap != null) {
            mBinding.fliPerImg.setImageBitmap(saveBitmap);
        }
    }

    private void showMarkEditDialog() {
        new SingleEditDialog(getActivity())
                .setDialogIcon(DefaultIcon.ICON_EDIT)
                .setEditTitle("水印内容")
                .setEditMaxLength(10)
                .setAutoDismiss(true)
                .setPasswordMode(false)
                .setEditEmpty(false)
                .setEmptyHint("不支持设置空内容")
                .setListener(new EditDialogListener() {
                    @Override
                    public void onSubmitClick(String... text) {
                        // Starts from tmpBitmap, not saveBitmap, so the new text takes the place
                        // of any earlier watermark.
                        createBitmap(tmpBitmap, text[0]);
                    }

                    @Override
                    public void onCloseClick() {

                    }
                }).show();
    }

    @Override
    public void permissionsResult(PermissionsResult permissionsResult) {

    }

    @Override
    public void dialogClick(boolean isConfirm, DialogType dialogType) {

    }

    @Override
    public void networkResult(int what, int code, String result) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fli_btn_cancel:
                getActivity().onBackPressed();
                break;
            case R.id.fli_btn_mark:
                showMarkEditDialog();
                break;
            case R.id.fli_btn_save:
                // Saves saveBitmap, the watermarked version when one has been applied.
                boolean result = BitmapCombiner.saveBitmap(saveBitmap);
                showToast(result ? "保存成功" : "保存失败");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1046) {
            if (resultCode == Activity.RESULT_OK) {
                String path = getActivity().getCacheDir().getAbsolutePath() + "/tmp001";
                startActivityForResult(new Intent(getActivity(),
                        CropActivity.class).putExtra("path", path), 1550);
            } else {
                // Cancelling the photo closes the screen, since there is no image to work on.
                getActivity().onBackPressed();
            }
        }
        if (requestCode == 1550) {
            if (resultCode == Activity.RESULT_OK) {
                Log.w("CropImage", "ok");
                String path = getActivity().getCacheDir().getAbsolutePath() + "/tmp001";
                // Decodes from the same cache path that was given to the crop screen once it
                // returns OK.
                tmpBitmap = BitmapFactory.decodeFile(path);
                createBitmap(tmpBitmap, null);
            } else {
                // Cancelling the crop also closes the screen, dropping any earlier image.
                getActivity().onBackPressed();
            }
        }
    }
}
