/*
 * Merges two or more user-chosen PDFs into one new file. The file row checks the storage
 * permission flag; if it is missing, the storage dialog is shown, and permissionsResult opens the
 * selector once access is granted. The selector runs in multiple mode, and its JSON path list
 * replaces filePaths and the summed page count. The merge button requires at least two paths, then
 * writes pdf_<millis>.pdf into doc_save_path on a background thread and reports back on the UI
 * thread.
 */
package com.selrovio.minibox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hhw.da.core.DaStar;
import com.selrovio.minibox.MainApp;
import com.selrovio.minibox.R;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentMergeBinding;
import com.selrovio.minibox.utils.DocumentUtil;
import com.sepre.fileselector.SelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MergeFragment extends BaseFragment implements View.OnClickListener {



    private FragmentMergeBinding mBinding;
    /**
     * Running page total across all selected files. It is reset to 0 before each new list so
     * counts from earlier selections do not pile up.
     */
    private int documentPage;
    /**
     * Created in createView, and the click checks rely on it being non-null.
     */
    private List<String> filePaths;
    /**
     * Written by the worker thread and read in the UI runnable it posts afterwards.
     */
    private boolean state;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentMergeBinding.inflate(inflater, container, false);
        filePaths = new ArrayList<>();
        initView();

        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_merg");

        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fmeItemFile.setOnClickListener(this);
        mBinding.fmeBtnExtract.setOnClickListener(this);
    }

    private void openFileSelector() {
        startActivityForResult(new Intent(getActivity(), SelectorActivity.class)
                .putExtra("type", 3)
                .putExtra("multiple", true), 1210);
    }

    private void parseFilePath(String filePath) {
        try {
            // Clearing first makes a new selection replace the old one rather than extend it. If
            // parsing fails partway, the paths added before the failure remain and a toast is
            // shown.
            filePaths.clear();
            documentPage = 0;
            JSONArray pathArray = new JSONArray(filePath);
            for (int i = 0; i < pathArray.length(); i++) {
                filePaths.add(pathArray.getString(i));
            }

            if (filePaths.isEmpty()) return;
            // One file shows its own name; three files starting with a.pdf show "a.pdf...等3个文件".
            mBinding.fmeItemFile.setText(filePaths.size() == 1 ? new File(filePaths.get(0)).getName() : new File(filePaths.get(0)).getName() + "...等" + filePaths.size() + "个文件");
            getTotalPage();
        } catch (Exception e) {
            e.printStackTrace();
            showToast("文件读取失败");
        }
    }



    /**
     * Adds onto documentPage instead of resetting it, relying on parseFilePath having zeroed it;
     * files of 3 and 5 pages show 8.
     */
    private void getTotalPage() {
        for (int i = 0; i < filePaths.size(); i++) {
            documentPage += DocumentUtil.getPdfPageCount(filePaths.get(i));
        }
        mBinding.fmeItemPage.setText(String.valueOf(documentPage));
    }

    private void startMergeTask() {
        showLoadingDialog("正在处理", "", 0);

        // 新建线程进行耗时操作
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new millisecond-based name on each run means every merge writes a separate
                // file. The list is handed to mergePdfFiles as is.
                File pdfFile = new File(MainApp.doc_save_path + "/pdf_" + System.currentTimeMillis() + ".pdf");
                state = DocumentUtil.mergePdfFiles(filePaths, pdfFile);

                // 更新UI界面结果
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingState(state, 1500, state ? "合并成功" : "合并失败");
                    }
                });
            }
        }).start();
    }



    @Override
    public void permissionsResult(PermissionsResult result) {
        if (result == PermissionsResult.STORAGE_RESULT_OK) {
            openFileSelector();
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
            case R.id.fme_item_file:
                if (MainApp.permission_file) {
                    openFileSelector();
                } else {
                    showStorageDialog();
                }
                break;
            case R.id.fme_btn_extract:
                // The empty case is tested first so it gets its own message; a single file then
                // fails the second check.
                if (filePaths.isEmpty()) {
                    showToast("未选择任何文件");
                    break;
                }
                if (filePaths.size() < 2) {
                    showToast("至少需要2个PDF文件");
                    break;
                }

                startMergeTask();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1210 && resultCode == Activity.RESULT_OK) {
            parseFilePath(data.getStringExtra("data"));
        }
    }
}
