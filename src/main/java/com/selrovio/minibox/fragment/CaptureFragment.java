/*
 * Builds an ID photo from a picture taken with the camera or picked in the file selector. Each
 * picture first goes through LicenseCropActivity. The segmentation analyzer then cuts out the
 * foreground, which is recoloured for the chosen background and scaled to 2.5 by 3.5 cm at 300
 * dpi. onActivityResult chains the steps by request code: 1046 for the camera, 1210 for the
 * selector and 1550 for cropping. Analysis always decodes the cache file tmp001, and its result is
 * kept in targetBitmap, which the background and save buttons need. The analyzer is built once
 * with the view and stopped in onDestroy.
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
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.selrovio.minibox.MainApp;
import com.selrovio.minibox.R;
import com.selrovio.minibox.activity.LicenseCropActivity;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentCaptureBinding;
import com.selrovio.minibox.utils.ImageUtils;
import com.sepre.fileselector.SelectorActivity;
import com.sepre.icondialog.CenterListDialog;
import com.sepre.icondialog.listener.CenterDialogListener;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;

/**
 * 证件照制作
 */
public class CaptureFragment extends BaseFragment implements View.OnClickListener {
    private FragmentCaptureBinding mBinding;
    /**
     * Last processed photo. It stays null until an analysis succeeds, and while it is null the
     * background and save buttons only show a toast.
     */
    private Bitmap targetBitmap;
    /**
     * Background choice handed to ImageUtils.processBitmap. It is 0 until the user picks a
     * position in the colour dialog, so the first analysis uses the first option.
     */
    private int bgIndex;
    private MLImageSegmentationAnalyzer analyzer;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentCaptureBinding.inflate(inflater, container, false);
        initView();
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_cap");
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fcaBtnCamera.setOnClickListener(this);
        mBinding.fcaBtnGallery.setOnClickListener(this);
        mBinding.fcaBtnSave.setOnClickListener(this);
        mBinding.fcaBtnBg.setOnClickListener(this);
        mBinding.fcaBtnCancel.setOnClickListener(this);
        //图片分割初始化
        initAnalyzer();
    }

    private void startCamera() {
        // The camera writes into the cache file tmp001 through a content Uri. After cropping,
        // startImageAnalyzeTask decodes this same path.
        Uri uri = FileProvider7.getUriForFile(getActivity(), new File(getActivity().getCacheDir().getAbsolutePath() + "/tmp001"));
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).
                putExtra(MediaStore.EXTRA_OUTPUT, uri), 1046);
    }

    private void openFileSelector() {
        // Selector type 1. Its result comes back under request code 1210 as a JSON array string of
        // paths.
        startActivityForResult(new Intent(getActivity(), SelectorActivity.class).
                putExtra("type", 1), 1210);
    }

    /**
     * Only the first entry of the array is used. A missing or empty file (length 0) shows a toast
     * and stops. A malformed array or an empty one throws, and the catch shows the read-failure
     * toast instead.
     */
    private void parseFilePath(String data) {
        try {
            JSONArray array = new JSONArray(data);
            String path = array.getString(0);
            File file = new File(path);
            if (file.length() <= 0) {
                showToast("无效文件，请重新选择");
                return;
            }
            // The crop result returns under 1550, and RESULT_OK there starts the analysis.
            startActivityForResult(new Intent(getActivity(), LicenseCropActivity.class).
                    putExtra("path", file.getPath()), 1550);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("文件读取失败");
        }
    }

    private void initAnalyzer() {
        // The settings are fixed here, and this one analyzer is reused for every later analysis,
        // including reruns after a background change.
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setExact(true)
                .setAnalyzerType(0)
                .setScene(2)
                .create();
        analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
    }

    private void startImageAnalyzeTask() {
        // Swaps the selection controls for the preview group before the asynchronous result
        // arrives.
        mBinding.fcaSelGroup.setVisibility(View.GONE);
        mBinding.fcaShowGroup.setVisibility(View.VISIBLE);
        // Always decodes tmp001 from the cache directory, whichever path was sent to cropping.
        MLFrame frame = MLFrame.fromBitmap(BitmapFactory.decodeFile(getActivity().getCacheDir().getAbsolutePath() + "/tmp001"));
        Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(frame);
        task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
            @Override
            public void onSuccess(MLImageSegmentation segment) {
                // The foreground cut-out is recoloured with the current bgIndex, then scaled to
                // ID-photo size, and it replaces any earlier result.
                targetBitmap = resizeBitmapToCmDpi(ImageUtils.processBitmap(segment.foreground, bgIndex), 2.5f, 3.5f, 300);
                mBinding.fcaPerImg.setImageBitmap(targetBitmap);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // On failure targetBitmap keeps its previous value, so an earlier photo can still
                // be saved.
                showToast("处理失败");
            }
        });
    }

    private void showColorOptions() {
        new CenterListDialog(getActivity()).setDialogTitle("背景色").
                setContents(new String[]{"蓝色", "红色", "白色"}).setListener(new CenterDialogListener() {
            @Override
            public void onCenterItemClick(int pos, String text) {
                // Stores the position and reruns the whole analysis from tmp001, rather than
                // recolouring the existing bitmap.
                bgIndex = pos;
                startImageAnalyzeTask();
            }

            @Override
            public void onClose() {
            }
        }).show();
    }

    /**
     * Converts centimetres to pixels through inches. For example, 2.5 / 2.54 = 0.984 in × 300 =
     * 295.3, which rounds to 295 px, and 3.5 cm gives 1.378 in × 300 = 413.4, which rounds to 413
     * px. The source is stretched to exactly that size, whatever its aspect ratio.
     */
    private Bitmap resizeBitmapToCmDpi(Bitmap originalBitmap, float targetWidthCm, float targetHeightCm, int dpi) {
        float targetWidthInch = targetWidthCm / 2.54f;
        float targetHeightInch = targetHeightCm / 2.54f;
        int targetWidthPixels = Math.round(targetWidthInch * dpi);
        int targetHeightPixels = Math.round(targetHeightInch * dpi);
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, targetWidthPixels, targetHeightPixels, true);
        // Tags the bitmap with the same dpi used for the pixel size, so its density matches the
        // print dimensions.
        resizedBitmap.setDensity(dpi);

        return resizedBitmap;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fca_btn_camera:
                startCamera();
                break;
            case R.id.fca_btn_gallery:
                // Opening the selector needs the storage flag; otherwise the permission dialog is
                // shown.
                if (MainApp.permission_file) {
                    openFileSelector();
                } else {
                    showStorageDialog();
                }
                break;
            case R.id.fca_btn_cancel:
                getActivity().onBackPressed();
                break;
            case R.id.fca_btn_bg:
                if (targetBitmap == null) {
                    showToast("请拍摄或选取图片");
                    return;
                }
                showColorOptions();
                break;
            case R.id.fca_btn_save:
                if (targetBitmap == null) {
                    showToast("请拍摄或选取图片");
                    return;
                }
                if (MainApp.permission_file) {
                    // The file name is made unique with the current milliseconds, and the file is
                    // written to MainApp.image_save_path as a JPEG at quality 100.
                    // Try-with-resources closes the stream on both paths.
                    try (FileOutputStream out = new FileOutputStream(MainApp.image_save_path + "/id_photo" + System.currentTimeMillis() + ".jpg")) {
                        targetBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        showToast("图片已保存到相册");
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast("保存失败");
                    }
                } else {
                    showStorageDialog();
                }
                break;
        }
    }

    @Override
    public void networkResult(int type, int code, String resp) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1046:
                // On success the camera output in tmp001 goes to cropping. A cancelled or failed
                // capture leaves the screen through back navigation.
                if (resultCode == Activity.RESULT_OK) {
                    String path = getActivity().getCacheDir().getAbsolutePath() + "/tmp001";
                    startActivityForResult(new Intent(getActivity(),
                            LicenseCropActivity.class).putExtra("path", path), 1550);
                } else {
                    getActivity().onBackPressed();
                }
                break;
            case 1210:
                if (resultCode == Activity.RESULT_OK) {
                    // The selector returns the chosen paths under the extra "data". Other result
                    // codes are ignored.
                    parseFilePath(data.getStringExtra("data"));
                }
                break;
            case 1550:
                if (resultCode == Activity.RESULT_OK) {
                    Log.w("CropImage", "ok");
                    // Only a confirmed crop starts segmentation; a cancelled crop leaves the
                    // current preview as it is.
                    startImageAnalyzeTask();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dialogClick(boolean isSelect, DialogType dialogType) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The analyzer may still be null if the view was never created. A failed stop is only
        // logged.
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void permissionsResult(PermissionsResult permissionsResult) {

    }
}
