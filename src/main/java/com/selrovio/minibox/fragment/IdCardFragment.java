/*
 * Builds a two-sided card image from two camera shots. Each scan button records the slot it fills
 * in cameraIndex and has the camera write to a fixed cache file; onActivityResult hands that file
 * to CropActivity and then decodes it into bitmaps[cameraIndex]. Once both slots hold an image,
 * createBitmap lays them out with BitmapCombiner and shows the result. The mark dialog redoes that
 * layout with a watermark, and save writes the last combined bitmap.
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
import com.selrovio.minibox.databinding.FragmentIdcardBinding;
import com.selrovio.minibox.utils.BitmapCombiner;
import com.sepre.icondialog.DefaultIcon;
import com.sepre.icondialog.SingleEditDialog;
import com.sepre.icondialog.listener.EditDialogListener;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;

public class IdCardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Slot 0 holds the front image and slot 1 the back; a slot stays null until a crop for it has
     * finished.
     */
    private Bitmap[] bitmaps;
    private FragmentIdcardBinding mBinding;
    /**
     * The latest combined card image, which is what the save button writes; it stays null until
     * both sides exist and combining returns an image.
     */
    private Bitmap tmpBitmap;
    private Uri imageUri;
    /**
     * The slot picked by the last scan tap. It must survive the camera and crop round trip,
     * because the crop result handler uses it to choose which slot to overwrite.
     */
    private int cameraIndex;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentIdcardBinding.inflate(inflater, container, false);
        bitmaps = new Bitmap[]{null, null};
        initView();
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_idcr");
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fidFrontScan.setOnClickListener(this);
        mBinding.fidBackScan.setOnClickListener(this);
        mBinding.fidBtnSave.setOnClickListener(this);
        mBinding.fidBtnMark.setOnClickListener(this);
        mBinding.fidBtnCancel.setOnClickListener(this);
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
                        // The first entry is the watermark text. It recombines the two current
                        // slots rather than marking the previous output.
                        createBitmap(text[0]);
                    }

                    @Override
                    public void onCloseClick() {

                    }
                }).show();
    }

    private void createBitmap(String watermark) {
        // Nothing happens until both sides exist: after only a front scan, bitmaps is [front,
        // null] and no layout is made.
        if (bitmaps[0] != null && bitmaps[1] != null) {
            // The save and mark buttons appear as soon as both sides exist, even if combining then
            // returns null.
            mBinding.fidBottomGroup.setVisibility(View.VISIBLE);
            tmpBitmap = BitmapCombiner.printCardsCentered(bitmaps[0], bitmaps[1], watermark);
            if (tmpBitmap != null) {
                // The scan area is hidden only when a combined image came back, so a failed
                // combine leaves the scan buttons usable.
                mBinding.fidScanGroup.setVisibility(View.GONE);
                mBinding.fidPerImg.setImageBitmap(tmpBitmap);
            }
        }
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
            case R.id.fid_back_scan:
                // Shares the request code and temp file with the front scan, so only cameraIndex
                // tells the two results apart.
                cameraIndex = 1;
                // The camera writes the full photo to this cache file through a content Uri, so
                // the result intent carries no image data.
                imageUri = FileProvider7.getUriForFile(getActivity(), new File(getActivity().
                        getCacheDir().getAbsolutePath() + "/tmp001"));
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                        MediaStore.EXTRA_OUTPUT, imageUri), 1046);
                break;
            case R.id.fid_btn_cancel:
                getActivity().onBackPressed();
                break;
            case R.id.fid_btn_mark:
                showMarkEditDialog();
                break;
            case R.id.fid_btn_save:
                // Uses whatever tmpBitmap holds, so tapping save before both sides are combined
                // passes null.
                boolean result = BitmapCombiner.saveBitmap(tmpBitmap);
                showToast(result ? "保存成功" : "保存失败");
                break;
            case R.id.fid_front_scan:
                cameraIndex = 0;
                imageUri = FileProvider7.getUriForFile(getActivity(), new File(getActivity().
                        getCacheDir().getAbsolutePath() + "/tmp001"));
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                        MediaStore.EXTRA_OUTPUT, imageUri), 1046);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1046) {
            // A cancelled capture leaves the slot and any earlier image unchanged.
            if (resultCode == Activity.RESULT_OK) {
                String path = getActivity().getCacheDir().getAbsolutePath() + "/tmp001";
                startActivityForResult(new Intent(getActivity(),
                        CropActivity.class).putExtra("path", path), 1550);
            }
        }
        if (requestCode == 1550) {
            if (resultCode == Activity.RESULT_OK) {
                Log.w("CropImage", "ok");
                String path = getActivity().getCacheDir().getAbsolutePath() + "/tmp001";
                // Decodes from the same cache path that was given to the crop screen; a later scan
                // into the same slot replaces this bitmap.
                bitmaps[cameraIndex] = BitmapFactory.decodeFile(path);
                if (bitmaps[0] != null) {
                    mBinding.fidFrontComplete.setVisibility(View.VISIBLE);
                }
                if (bitmaps[1] != null) {
                    mBinding.fidBackComplete.setVisibility(View.VISIBLE);
                }
                // Passes no watermark, so a rescan after a watermark was applied shows the layout
                // without it.
                createBitmap(null);
            }
        }
    }
}
