/*
 * Lets the user pick one file, shows a list of page images made from it, and saves a single
 * vertically spliced JPEG. A picked path arrives from SelectorActivity as a JSON array, is
 * checked, and then getPagePreview fills pagePics on a worker thread before handing the list to
 * the adapter on the UI thread. The list view and the tip and open groups toggle between an empty
 * and a loaded state as pages are loaded or removed. Saving runs startSpliceTask on another
 * thread, which writes the image and notifies the media scanner.
 */
package com.selrovio.minibox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hhw.da.core.DaStar;
import com.selrovio.minibox.MainApp;
import com.selrovio.minibox.R;
import com.selrovio.minibox.adapter.SpliceListAdapter;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentImageSpliceBinding;
import com.selrovio.minibox.utils.DocumentUtil;
import com.selrovio.minibox.utils.ImageUtils;
import com.sepre.fileselector.SelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ImageSpliceFragment extends BaseFragment implements View.OnClickListener, SpliceListAdapter.SpliceListListener {
    private FragmentImageSpliceBinding mBinding;
    private SpliceListAdapter spliceListAdapter;
    /**
     * Path of the picked file; it is set only after parseFilePath accepts the file, and both
     * worker tasks read it.
     */
    private String filePath;
    /**
     * Replaced on the worker thread by the preview result, so the adapter only sees the new list
     * once setPics runs on the UI thread.
     */
    private List<Bitmap> pagePics;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentImageSpliceBinding.inflate(inflater, container, false);
        pagePics = new ArrayList<>();
        initView();
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_imsp");
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fisBtnOpen.setOnClickListener(this);
        mBinding.fisBtnSave.setOnClickListener(this);
        mBinding.fisBtnCancel.setOnClickListener(this);
        spliceListAdapter = new SpliceListAdapter(pagePics);
        spliceListAdapter.setListener(this);
        mBinding.fisDataList.setAdapter(spliceListAdapter);
    }

    /**
     * The selector returns a JSON array of paths; only the first entry is used.
     */
    private void parseFilePath(String filePaths) {
        try {
            JSONArray jsonArray = new JSONArray(filePaths);
            File file = new File(jsonArray.getString(0));
            // File.length() gives 0 both for an empty file and for one that does not exist, so
            // both are rejected here.
            if (file.length() <= 0) {
                showToast("无效文件，请重新选择");
                return;
            }
            filePath = file.getPath();
            getPagePreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openFileSelector() {
        // Without the storage flag the permission dialog is shown; a granted result comes back
        // through permissionsResult, which reopens the selector.
        if (MainApp.permission_file) {
            startActivityForResult(new Intent(getActivity(), SelectorActivity.class)
                    .putExtra("type", 3), 1210);
        } else {
            showStorageDialog();
        }
    }

    private void getPagePreview() {
        showLoadingDialog("解析中", "", 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                pagePics = DocumentUtil.pdfImagePreview(getActivity(), filePath);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty result keeps the tips and open button visible, but the
                            // adapter is still given the empty list.
                            if (!pagePics.isEmpty()) {
                                mBinding.fsiTipsGroup.setVisibility(View.GONE);
                                mBinding.fisOpenGroup.setVisibility(View.GONE);
                                mBinding.fisDataList.setVisibility(View.VISIBLE);
                            }
                            spliceListAdapter.setPics(pagePics);
                            spliceListAdapter.notifyDataSetChanged();
                            closeLoadingDialog();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Builds the output from filePath through DocumentUtil, not from the pagePics list shown on
     * screen.
     */
    private void startSpliceTask() {
        showLoadingDialog("正在处理", "", 0);
        // Taken now, so the gallery still hears of the file if the screen is left before it is saved.
        final Context appContext = getActivity().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap combinedImage = ImageUtils.verticalSplice(0,
                        DocumentUtil.pdfImageBitmap(getActivity(), filePath));
                // Each save gets a new file name from the current time in milliseconds, so
                // repeated saves do not overwrite each other.
                String imgFilePath = MainApp.image_save_path + "/merge_" + System.currentTimeMillis() + ".jpg";
                File imgDir = new File(MainApp.image_save_path);
                // mkdirs creates any missing parent folders as well; its result is not checked,
                // and a folder that still does not exist makes the stream open fail into the catch
                // below.
                if (!imgDir.exists()) {
                    imgDir.mkdirs();
                }
                // Try-with-resources closes the stream after compressing, whether or not an
                // IOException is thrown.
                try (FileOutputStream out = new FileOutputStream(imgFilePath)) {
                    combinedImage.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    // Tells the media scanner about the new file so it appears in the gallery.
                    appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imgFilePath))));
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadingDialog();
                                showToast("图片已保存到相册");
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the fragment has left its activity, neither the success nor the failure
                    // message is shown.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingState(false, 1500, "处理失败");
                            }
                        });
                    }
                }
            }
        }).start();
    }

    @Override
    public void permissionsResult(PermissionsResult permissionsResult) {
        if (permissionsResult == PermissionsResult.STORAGE_RESULT_OK) {
            openFileSelector();
        }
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
            case R.id.fis_btn_cancel:
                getActivity().onBackPressed();
                break;
            case R.id.fis_btn_open:
                openFileSelector();
                break;
            case R.id.fis_btn_save:
                // Save needs loaded pages first and then storage permission; either missing check
                // shows a message and stops before the worker thread starts.
                if (pagePics.isEmpty()) {
                    showToast("PFD未加载");
                    return;
                }
                if (!MainApp.permission_file) {
                    showStorageDialog();
                    return;
                }
                startSpliceTask();
                break;
        }
    }

    @Override
    public void onImageClick(int position) {

    }

    @Override
    public void onRemoveImage(int position, Bitmap bitmap) {
        // Removes the page at the adapter position from the shared list, then refreshes the whole
        // adapter.
        pagePics.remove(position);
        spliceListAdapter.notifyDataSetChanged();
        // Removing the last page puts the screen back into its empty state, so the user can open
        // another file.
        if (pagePics.isEmpty()) {
            mBinding.fsiTipsGroup.setVisibility(View.VISIBLE);
            mBinding.fisOpenGroup.setVisibility(View.VISIBLE);
            mBinding.fisDataList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1210) {
            if (resultCode == Activity.RESULT_OK) {
                // The selector puts its picked paths under the "data" extra as a JSON array
                // string.
                parseFilePath(data.getStringExtra("data"));
            }
        }
    }
}
