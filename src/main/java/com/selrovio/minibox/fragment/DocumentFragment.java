/*
 * Takes a camera photo into a cache file, sends it through a crop screen, then shows it and lets
 * the user apply one of five filters and save the result as a JPEG or a PDF. Control runs from
 * createView through initView to startCamera; onActivityResult chains the camera request (1046)
 * into the crop request (1550) and, once both succeed, imageProcess(0) loads the cached file. A
 * cancel at either step leaves the screen through onBackPressed. targetBitmap is shared state:
 * imageProcess writes it on each filter choice and saveBitmap reads it on a worker thread, while
 * state carries the save outcome from that worker to its UI-thread follow-up.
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
import com.namangarg.androiddocumentscannerandfilter.DocumentFilter;
import com.selrovio.minibox.MainApp;
import com.selrovio.minibox.R;
import com.selrovio.minibox.activity.CropActivity;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.DocumentParam;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentDocumentBinding;
import com.selrovio.minibox.utils.DocumentUtil;
import com.sepre.icondialog.CenterListDialog;
import com.sepre.icondialog.listener.CenterDialogListener;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 扫描文档
 */
public class DocumentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Outcome of the latest save, written on the worker thread in saveBitmap and read in the
     * runnable it posts to the UI thread.
     */
    private boolean state;
    /**
     * Bitmap on screen and the one that gets saved; each filter choice replaces it with a result
     * built from the cached capture, not from the previous filter's output.
     */
    private Bitmap targetBitmap;
    private DocumentFilter documentFilter;

    private FragmentDocumentBinding mBinding;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentDocumentBinding.inflate(inflater, container, false);
        // One filter object is created per view and reused for every filter choice.
        documentFilter = new DocumentFilter();
        initView();

        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_doc");
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fdoBtnSave.setOnClickListener(this);
        mBinding.fdoBtnFilter.setOnClickListener(this);
        mBinding.fdoBtnCancel.setOnClickListener(this);

        // The camera opens as soon as the view is built, so the screen starts straight in capture.
        startCamera();
    }

    /**
     * The camera writes its full-size image to cache/tmp001 through a FileProvider7 content Uri
     * given as EXTRA_OUTPUT; the crop screen and imageProcess use the same path, and 1046 is the
     * code onActivityResult matches for this request.
     */
    private void startCamera() {
        // 启动相机拍照
        Uri fileUri = FileProvider7.getUriForFile(getActivity(), new File(getActivity().getCacheDir().getAbsolutePath()
                + "/tmp001"));
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, fileUri), 1046);
    }

    /**
     * type is the list position from showFilterOptions: 0 original, 1 grey, 2 black and white, 3
     * shadow removal, 4 magic filter; any other value changes nothing. The file is decoded again
     * on every call, so choosing grey and then black and white yields only black and white applied
     * to the photo.
     */
    private void imageProcess(int type) {

        Bitmap bitmap = BitmapFactory.decodeFile(getActivity().getCacheDir().getAbsolutePath() + "/tmp001");
        switch (type) {
            case 0: // 原图
                targetBitmap = bitmap;
                mBinding.fdoDocImg.setImageBitmap(targetBitmap);
                break;
            case 1: // 灰度
                // targetBitmap is replaced only inside the callback, so a save started before the
                // callback runs still uses the earlier bitmap.
                documentFilter.getGreyScaleFilter(bitmap, new DocumentFilter.CallBack<Bitmap>() {

                    @Override
                    public void onCompleted(Bitmap result) {
                        targetBitmap = result;
                        mBinding.fdoDocImg.setImageBitmap(targetBitmap);
                    }
                });
                break;
            case 2: // 黑白
                documentFilter.getBlackAndWhiteFilter(bitmap, new DocumentFilter.CallBack<Bitmap>() {

                    @Override
                    public void onCompleted(Bitmap result) {
                        targetBitmap = result;
                        mBinding.fdoDocImg.setImageBitmap(targetBitmap);
                    }
                });
                break;
            case 3: // 阴影去除
                documentFilter.getShadowRemoval(bitmap, new DocumentFilter.CallBack<Bitmap>() {
                    @Override
                    public void onCompleted(Bitmap result) {
                        targetBitmap = result;
                        mBinding.fdoDocImg.setImageBitmap(targetBitmap);
                    }
                });
                break;
            case 4: // 魔术滤镜
                documentFilter.getMagicFilter(bitmap, new DocumentFilter.CallBack<Bitmap>() {

                    @Override
                    public void onCompleted(Bitmap result) {
                        targetBitmap = result;
                        mBinding.fdoDocImg.setImageBitmap(targetBitmap);
                    }
                });
                break;
        }
    }

    /**
     * index is the save-options position: 0 writes a JPEG under image_save_path, 1 passes
     * targetBitmap and doc_save_path to DocumentUtil.imageToPdfFile. The work runs on a new thread
     * so compression and file writes stay off the UI thread, and the loading dialog shown first is
     * closed or updated from runOnUiThread.
     */
    private void saveBitmap(final int index) {
        showLoadingDialog("正在处理", "", 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (index) {
                    case 0:
                        try {
                            // Names are made unique by the current time in milliseconds, giving
                            // doc_img_<millis>.jpg.
                            String path = MainApp.image_save_path + "/doc_img_"
                                    + System.currentTimeMillis() + ".jpg";

                            File directory = new File(MainApp.image_save_path);
                            // Creates the folder on the first save; the later write fails if it is
                            // missing.
                            if (!directory.exists()) directory.mkdirs();

                            // try-with-resources closes the stream even when compress throws; 80
                            // is the JPEG quality on the 0 to 100 scale.
                            try (FileOutputStream fos = new FileOutputStream(path)) {
                                targetBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                            }
                            // The media scanner broadcast makes the gallery index the new file,
                            // which the success toast relies on.
                            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));

                            state = true;
                        } catch (Exception e) {
                            // Any failure, such as a write error or no bitmap yet, reports false
                            // instead of ending the thread.
                            state = false;
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        state = DocumentUtil.imageToPdfFile(targetBitmap, MainApp.doc_save_path, DocumentParam.DOC_DEFAULT);
                        break;
                }

                // The fragment can be detached before the thread ends; the result is then dropped,
                // since there is no activity to post to.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (index) {
                                case 0:
                                    // The JPEG path closes the dialog and toasts. The PDF path
                                    // reports through setLoadingState instead.
                                    closeLoadingDialog();
                                    showToast(state ? "图片已保存到相册" : "图片保存失败");
                                    break;
                                case 1:
                                    // The PDF outcome, a 1500 delay value and a success or failure
                                    // message go to the base class's loading dialog.
                                    setLoadingState(state, 1500, state ? "保存成功" : "保存失败");
                                    break;
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The order of the five entries must match the cases in imageProcess, since the clicked
     * position is passed straight through.
     */
    private void showFilterOptions() {
        new CenterListDialog(getActivity())
                .setDialogTitle("扫描效果")
                .setContents(new String[]{"原图", "灰度", "黑白扫描", "阴影消除", "魔术滤镜"})
                .setListener(new CenterDialogListener() {
                    @Override
                    public void onCenterItemClick(int position, String text) {
                        imageProcess(position);
                    }

                    @Override
                    public void onClose() {

                    }
                })
                .show();
    }

    /**
     * Entry order must match saveBitmap's cases: position 0 saves a JPEG, 1 saves a PDF.
     */
    private void showSaveOptions() {
        new CenterListDialog(getActivity())
                .setDialogTitle("保存选项")
                .setContents(new String[]{"保存扫描图像", "保存为PDF"})
                .setListener(new CenterDialogListener() {
                    @Override
                    public void onCenterItemClick(int position, String text) {
                        saveBitmap(position);
                    }

                    @Override
                    public void onClose() {

                    }
                })
                .show();
    }

    @Override
    public void permissionsResult(PermissionsResult result) {

    }

    @Override
    public void dialogClick(boolean isLeft, DialogType type) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fdo_btn_save:
                // Save options appear only after file permission is recorded in MainApp; otherwise
                // the base class's storage dialog is shown.
                if (MainApp.permission_file)
                    showSaveOptions();
                else
                    showStorageDialog();
                break;
            case R.id.fdo_btn_filter:
                showFilterOptions();
                break;
            case R.id.fdo_btn_cancel:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera result leads on to cropping; the crop result leads on to display.
        if (requestCode == 1046) {
            if (resultCode == Activity.RESULT_OK) {
                String imagePath = getActivity().getCacheDir().getAbsolutePath() + "/tmp001";
                // The crop screen gets the same cache path under the "path" extra, and 1550 marks
                // its result.
                startActivityForResult(new Intent(getActivity(), CropActivity.class).putExtra("path", imagePath), 1550);
            } else {
                // Cancelling the camera leaves the screen, since there is no image to work on.
                getActivity().onBackPressed();
            }
        } else if (requestCode == 1550) {
            if (resultCode == Activity.RESULT_OK) {
                Log.w("CropImage", "ok");
                // After cropping, the photo is shown unfiltered, which also sets targetBitmap for
                // a save without filtering.
                imageProcess(0);
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void networkResult(int type, int code, String msg) {

    }
}
