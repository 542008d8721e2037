/*
 * Compresses a file picked in the file selector into a new PDF under MainApp.doc_save_path.
 * parseFilePath stores the picked path in srcFilePath, and the level dialog sets quality. The
 * extract button runs DocumentUtil.compressPdf on a worker thread and reports the outcome on the
 * UI thread through the loading dialog. Compression cannot start until a file has been chosen.
 */
package com.selrovio.minibox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hhw.da.core.DaStar;
import com.selrovio.minibox.MainApp;
import com.selrovio.minibox.R;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentCompressBinding;
import com.selrovio.minibox.utils.DocumentUtil;
import com.sepre.fileselector.SelectorActivity;
import com.sepre.icondialog.CenterListDialog;
import com.sepre.icondialog.listener.CenterDialogListener;

import java.io.File;

import org.json.JSONArray;

/**
 * 文档压缩
 */
public class CompressFragment extends BaseFragment implements View.OnClickListener {
    private FragmentCompressBinding mBinding;
    private String srcFilePath;
    /**
     * Value passed to compressPdf. The dialog maps 低 (low) to 0.8, 中 (medium) to 0.7 and 高 (high)
     * to 0.5, so a higher compression level means a smaller value.
     */
    private float quality;
    /**
     * Outcome of the last compression. The worker thread writes it, and the UI-thread runnable
     * reads it.
     */
    private boolean state;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentCompressBinding.inflate(inflater, container, false);
        // The default equals the 低 option, so compressing without opening the dialog uses 0.8.
        quality = 0.8f;
        initView();
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_comp");
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fcmItemFile.setOnClickListener(this);
        mBinding.fcmItemLevel.setOnClickListener(this);
        mBinding.fcmBtnExtract.setOnClickListener(this);
    }

    @Override
    public void permissionsResult(PermissionsResult result) {
        // Only a granted storage result opens the selector; every other result is ignored.
        if (result != PermissionsResult.STORAGE_RESULT_OK) return;
        openFileSelector();
    }

    private void openFileSelector() {
        // Selector type 3. Its result comes back under request code 1210 as a JSON array string of
        // paths.
        startActivityForResult(new Intent(getActivity(), SelectorActivity.class).
                putExtra("type", 3), 1210);
    }

    /**
     * Only the first entry is used. If the file is missing or empty, a toast is shown and
     * srcFilePath keeps any earlier selection. A parse error falls into the catch.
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
            srcFilePath = file.getPath();
            mBinding.fcmItemFile.setText(file.getName());
            mBinding.fcmItemSize.setText(file.length() <= 0 ? "未选择文件" : Formatter.formatFileSize(getActivity(), file.length()));
        } catch (Exception e) {
            e.printStackTrace();
            showToast("文件读取失败");
        }
    }

    private void showQualityOptions() {
        new CenterListDialog(getActivity()).setDialogTitle("压缩率").
                setContents(new String[]{"低", "中", "高"}).setListener(new CenterDialogListener() {
            @Override
            public void onCenterItemClick(int pos, String text) {
                // Shows the chosen label. Positions outside 0–2 would leave quality unchanged.
                mBinding.fcmItemLevel.setText(text);
                switch (pos) {
                    case 0:
                        quality = 0.8f;
                        break;
                    case 1:
                        quality = 0.7f;
                        break;
                    case 2:
                        quality = 0.5f;
                        break;
                }
            }

            @Override
            public void onClose() {
            }
        }).show();
    }

    private void startCompressTask() {
        // Shown before the thread starts. setLoadingState is called with the outcome once the work
        // ends.
        showLoadingDialog("正在处理", "", 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new output file is used on every run, named by the current milliseconds.
                File file = new File(MainApp.doc_save_path + "/pdf_" + System.currentTimeMillis() + ".pdf");
                state = DocumentUtil.compressPdf(new File(srcFilePath), file, quality);
                // Skips the UI update if the fragment is no longer attached, since getActivity
                // would be null.
                if (null != getActivity())
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            setLoadingState(state, 1500, state ? "已压缩" : "压缩失败");
                        }
                    });
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fcm_item_file:
                if (MainApp.permission_file) {
                    openFileSelector();
                } else {
                    showStorageDialog();
                }
                break;
            case R.id.fcm_item_level:
                showQualityOptions();
                break;
            case R.id.fcm_btn_extract:
                // Guards against starting before any valid file has been parsed.
                if (srcFilePath == null) {
                    showToast("未选择文件");
                    return;
                }
                startCompressTask();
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
            case 1210:
                if (resultCode == Activity.RESULT_OK) {
                    // The selector returns the chosen paths under the extra "data".
                    parseFilePath(data.getStringExtra("data"));
                }
                break;
        }
    }

    @Override
    public void dialogClick(boolean isSelect, DialogType dialogType) {

    }
}
