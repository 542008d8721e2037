/*
 * Builds a multi-page PDF from camera shots. Each add request from the list adapter records its
 * slot index, takes a photo into the cache file tmp001, sends that file through CropActivity, then
 * decodes the cropped file and inserts it into bitmaps at the recorded index. Saving runs the
 * chosen filter over every image on a worker thread and waits on a CountDownLatch for the filter
 * callbacks. It then writes the non-null results to doc_save_path through DocumentUtil and reports
 * back on the UI thread.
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
import com.selrovio.minibox.adapter.MultiListAdapter;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.DocumentParam;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentMultiScanBinding;
import com.selrovio.minibox.utils.DocumentUtil;
import com.sepre.icondialog.CenterListDialog;
import com.sepre.icondialog.listener.CenterDialogListener;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MultiScanFragment extends BaseFragment implements View.OnClickListener, MultiListAdapter.MultiListListener {

    private FragmentMultiScanBinding mBinding;
    /**
     * Used for filter positions 1 to 4; position 0 never touches it.
     */
    private DocumentFilter documentFilter;
    /**
     * The adapter holds this same list, so edits here followed by notifyDataSetChanged show up in
     * the view.
     */
    private List<Bitmap> bitmaps;
    private MultiListAdapter multiListAdapter;
    /**
     * Position chosen in the filter dialog, 0 to 4, and 0 by default. It is only read when saving,
     * so changing it does nothing to images already shown.
     */
    private int filterType;
    /**
     * Slot index from the last add request, used when the cropped photo comes back; a newer add
     * request overwrites it.
     */
    private int usedIndex;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentMultiScanBinding.inflate(inflater, container, false);
        bitmaps = new ArrayList<>();
        documentFilter = new DocumentFilter();

        // The single null entry is present before any photo is taken. startConvertTask treats a
        // list holding only this null as empty, and the convert loop skips null entries.
        bitmaps.add(null);
        initView();

        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_muan");

        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fmsBtnSave.setOnClickListener(this);
        mBinding.fmsBtnFilter.setOnClickListener(this);
        mBinding.fmsBtnCancel.setOnClickListener(this);

        multiListAdapter = new MultiListAdapter(bitmaps);
        multiListAdapter.setListener(this);
        mBinding.fmsDataList.setAdapter(multiListAdapter);
    }

    private void startCamera() {
        if (MainApp.permission_camera) {
            // Capture and crop share the cache path tmp001, so each new shot overwrites the last
            // one; the FileProvider Uri is what lets the camera app write to it.
            Uri fileUri = FileProvider7.getUriForFile(getActivity(), new File(getActivity().getCacheDir().getAbsolutePath() + "/tmp001"));
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, fileUri), 1046);
        } else {
            // Without the flag the camera dialog is shown, and permissionsResult calls startCamera
            // again on CAMERA_RESULT_OK.
            showCameraDialog();
        }
    }

    private void showFilterOptions() {
        // Item positions line up with the cases in imageProcess; the choice is only stored and is
        // applied at save time.
        new CenterListDialog(getActivity())
                .setDialogTitle("扫描效果")
                .setContents(new String[]{"原图", "灰度", "黑白扫描", "阴影消除", "魔术滤镜"})
                .setListener(new CenterDialogListener() {
                    @Override
                    public void onCenterItemClick(int position, String text) {
                        filterType = position;
                    }

                    @Override
                    public void onClose() { }
                }).show();
    }

    /**
     * Fills processedArray[index] and counts the latch down for one image. Case 0 works
     * synchronously, and its finally block counts down even on failure. Cases 1 to 4 fill the slot
     * and count down inside the filter callback, whenever DocumentFilter delivers it.
     */
    private void imageProcess(int index, CountDownLatch latch, Bitmap[] processedArray) {
        switch (filterType) {
            case 0:// 原图
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Round-trips the image through JPEG at quality 80. If compress returns false,
                    // an immutable ARGB_8888 copy is used instead; if anything throws, the
                    // original bitmap goes into the slot.
                    boolean compressed = bitmaps.get(index).compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    if (compressed) {
                        byte[] imageData = baos.toByteArray();
                        processedArray[index] = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                    } else {
                        processedArray[index] = bitmaps.get(index).copy(Bitmap.Config.ARGB_8888, false);
                    }
                } catch (Exception e) {
                    processedArray[index] = bitmaps.get(index);
                } finally {
                    latch.countDown();
                }
                break;
            case 1:// 灰度
                documentFilter.getGreyScaleFilter(bitmaps.get(index), new DocumentFilter.CallBack<Bitmap>() {
                    @Override
                    public void onCompleted(Bitmap bitmap) {
                        processedArray[index] = bitmap;
                        latch.countDown();
                    }
                });
                break;
            case 2:// 黑白扫描
                documentFilter.getBlackAndWhiteFilter(bitmaps.get(index), new DocumentFilter.CallBack<Bitmap>() {
                    @Override
                    public void onCompleted(Bitmap bitmap) {
                        processedArray[index] = bitmap;
                        latch.countDown();
                    }
                });
                break;
            case 3:// 阴影消除
                documentFilter.getShadowRemoval(bitmaps.get(index), new DocumentFilter.CallBack<Bitmap>() {
                    @Override
                    public void onCompleted(Bitmap bitmap) {
                        processedArray[index] = bitmap;
                        latch.countDown();
                    }
                });
                break;
            case 4:// 魔术滤镜
                documentFilter.getMagicFilter(bitmaps.get(index), new DocumentFilter.CallBack<Bitmap>() {
                    @Override
                    public void onCompleted(Bitmap bitmap) {
                        processedArray[index] = bitmap;
                        latch.countDown();
                    }
                });
                break;
        }
    }

    private void startConvertTask() {
        // A list holding only the placeholder null has nothing to export, so the dialog and thread
        // are never started.
        if (bitmaps.size() == 1 && bitmaps.get(0) == null) {
            showToast("没有可供处理的图片");
            return;
        }

        showLoadingDialog("正在处理", "", 0);

        // 新建线程进行耗时操作
        new Thread(() -> {
            int size = bitmaps.size();
            Bitmap[] bitmapArray = new Bitmap[size];
            // The latch is sized to the whole list including null slots, which are counted down at
            // once. For example, [img, img, null] starts at 3, drops to 2 immediately and reaches
            // 0 only after both images finish.
            CountDownLatch latch = new CountDownLatch(size);
            for (int i = 0; i < size; i++) {
                if (bitmaps.get(i) == null) {
                    latch.countDown();
                    continue;
                }
                imageProcess(i, latch, bitmapArray);
            }

            try {
                // Waits at most 30 seconds. After a timeout or an interrupt it carries on with
                // whatever slots are filled, and unfilled slots stay null and are dropped below.
                latch.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            List<Bitmap> bList = new ArrayList<>();
            // Collects the filled slots in list order, so the page order follows the adapter
            // order.
            for (int i = 0; i < bitmapArray.length; i++) {
                Bitmap b = bitmapArray[i];
                if (b != null) bList.add(b);
            }

            boolean result = DocumentUtil.bitmapToPdfFile(bList, MainApp.doc_save_path, DocumentParam.DOC_DEFAULT);
            // 更新UI界面结果
            if (getActivity() == null) return;
            // Skipped when the fragment has lost its activity during the work; otherwise the
            // loading dialog is updated on the UI thread.
            getActivity().runOnUiThread(() -> setLoadingState(result, 1500, result ? "处理完成" : "处理失败"));
        }).start();
    }

    @Override
    public void permissionsResult(PermissionsResult result) {
        if (result == PermissionsResult.CAMERA_RESULT_OK) {
            startCamera();
        }
    }

    @Override
    public void dialogClick(boolean isConfirm, DialogType dialogType) {

    }

    @Override
    public void networkResult(int action, int resultCode, String result) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fms_btn_save:
                if (MainApp.permission_file) {
                    startConvertTask();
                } else {
                    showStorageDialog();
                }
                break;
            case R.id.fms_btn_filter:
                showFilterOptions();
                break;
            case R.id.fms_btn_cancel:
                if (getActivity() != null) getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onAddImage(int index) {
        // The index is stored before the camera starts, because it is only consumed when the crop
        // result arrives.
        usedIndex = index;
        startCamera();
    }

    @Override
    public void onRemoveImage(Bitmap bitmap, int position) {
        // Removes by position from the shared list, then refreshes the adapter that renders it.
        bitmaps.remove(position);
        multiListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1046 && resultCode == Activity.RESULT_OK) {
            String filePath = getActivity().getCacheDir().getAbsolutePath() + "/tmp001";
            // After a successful capture, the same cache file goes to CropActivity, whose success
            // comes back as request 1550.
            startActivityForResult(new Intent(getActivity(), CropActivity.class).putExtra("path", filePath), 1550);
            return;
        }

        if (requestCode == 1550 && resultCode == Activity.RESULT_OK) {
            Log.d("CropImage", "ok");
            String filePath = getActivity().getCacheDir().getAbsolutePath() + "/tmp001";
            // Decodes the cropped file and inserts it at usedIndex, shifting later entries right;
            // adding at 0 to [null] gives [bitmap, null], keeping the placeholder last.
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            bitmaps.add(usedIndex, bitmap);
            multiListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding when the fragment is destroyed.
        mBinding = null;
    }
}
