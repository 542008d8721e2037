/*
 * Lets the user pick one or more images and a page size, then converts them into a document in a
 * background thread. The host calls setSelectType before the view is built, because initView reads
 * it to choose the title. Picked paths come back from SelectorActivity as a JSON array and fill
 * filePaths, which also drive the file label and a preview of the first image. The page size
 * dialog sets pageParam, and startConvertTask passes the paths and pageParam to
 * DocumentUtil.imageToPdfFile, reporting the result through the loading dialog.
 */
package com.selrovio.minibox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.hhw.da.core.DaStar;
import com.selrovio.minibox.MainApp;
import com.selrovio.minibox.R;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.DocumentParam;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentImgConvertBinding;
import com.selrovio.minibox.utils.DocumentUtil;
import com.sepre.fileselector.SelectorActivity;
import com.sepre.icondialog.CenterListDialog;
import com.sepre.icondialog.listener.CenterDialogListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ImgConvertFragment extends BaseFragment implements View.OnClickListener {
    private FragmentImgConvertBinding mBinding;
    private List<String> filePaths;
    /**
     * Read only in initView, so changing it after the view is created has no effect on the title.
     */
    private int selectType;
    /**
     * Starts at DOC_DEFAULT, so a conversion without opening the size dialog uses the first
     * option.
     */
    private DocumentParam pageParam;
    /**
     * Written on the worker thread and read on the UI thread to choose the loading state and
     * message.
     */
    private boolean convertState;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentImgConvertBinding.inflate(inflater, container, false);
        filePaths = new ArrayList<>();
        pageParam = DocumentParam.DOC_DEFAULT;
        initView();
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_igcv");
        return mBinding.getRoot();
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    private void initView() {
        // Values 0 to 2 pick a title; any other value leaves the title from the layout.
        switch (selectType) {
            case 0:
                mBinding.ficPageTitle.setText("图片转PDF");
                break;
            case 1:
                mBinding.ficPageTitle.setText("图片转Word");
                break;
            case 2:
                mBinding.ficPageTitle.setText("图片转Excel");
                break;
        }
        mBinding.ficItemFile.setOnClickListener(this);
        mBinding.ficItemPage.setOnClickListener(this);
        mBinding.ficBtnExecute.setOnClickListener(this);
    }

    private void parseFilePath(String filePaths) {
        try {
            // Cleared first, so a new pick replaces the earlier one; if parsing fails partway, the
            // list keeps only the paths read before the error.
            this.filePaths.clear();
            JSONArray jsonArray = new JSONArray(filePaths);
            for (int i = 0; i < jsonArray.length(); i++) {
                this.filePaths.add(jsonArray.getString(i));
            }
            // An empty pick keeps the previous label and preview, although the list is now empty
            // and execute will refuse to run.
            if (this.filePaths.isEmpty()) return;
            // One file shows its name; with three files the label shows the first file's name
            // followed by a count of 3.
            mBinding.ficItemFile.setText(this.filePaths.size() == 1 ? new File(this.filePaths.get(0)).getName()
                    : new File(this.filePaths.get(0)).getName() + "..." + "等" + this.filePaths.size() + "个文件");
            // The preview always shows the first picked image.
            Glide.with(getActivity()).load(this.filePaths.get(0)).into(mBinding.ficPreviewImg);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("文件读取失败");
        }
    }

    private void showPageSizeOptions() {
        new CenterListDialog(getActivity())
                .setDialogTitle("页面大小")
                .setContents(new String[]{
                        "跟随图片",
                        "A4打印纸",
                        "A5打印纸",
                        "4R相纸"})
                .setListener(new CenterDialogListener() {
                    @Override
                    public void onCenterItemClick(int position, String text) {
                        mBinding.ficItemPage.setText(text);
                        // Positions follow the order of the four options above; the visible label
                        // is set to the chosen text before the mapping.
                        switch (position) {
                            case 0:
                                pageParam = DocumentParam.DOC_DEFAULT;
                                break;
                            case 1:
                                pageParam = DocumentParam.DOC_SIZE_A4;
                                break;
                            case 2:
                                pageParam = DocumentParam.DOC_SIZE_A5;
                                break;
                            case 3:
                                pageParam = DocumentParam.DOC_SIZE_4R;
                                break;
                        }
                    }

                    @Override
                    public void onClose() {
                    }
                }).show();
    }

    private void startConvertTask() {
        showLoadingDialog("正在处理", "", 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Whatever selectType is, conversion goes through this call; selectType changes
                // only the title.
                convertState = DocumentUtil.imageToPdfFile(filePaths, MainApp.doc_save_path, pageParam);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The boolean picks both the loading state and the message, with 1500
                            // passed as the delay.
                            setLoadingState(convertState, 1500,
                                    convertState ? "转换完成" : "处理失败");
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void permissionsResult(PermissionsResult permissionsResult) {
        // Once storage permission is granted, the multi-select picker opens straight away, just as
        // a tap on the file item does.
        if (permissionsResult == PermissionsResult.STORAGE_RESULT_OK) {
            startActivityForResult(new Intent(getActivity(), SelectorActivity.class)
                    .putExtra("type", 1).putExtra("multiple", true), 1210);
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
            case R.id.fic_btn_execute:
                // Conversion needs at least one picked path; an empty list only shows a message.
                if (filePaths.isEmpty()) {
                    showToast("未选择任何文件");
                    return;
                }
                startConvertTask();
                break;
            case R.id.fic_item_file:
                if (MainApp.permission_file) {
                    startActivityForResult(new Intent(getActivity(), SelectorActivity.class)
                            .putExtra("type", 1).putExtra("multiple", true), 1210);
                } else {
                    showStorageDialog();
                }
                break;
            case R.id.fic_item_page:
                showPageSizeOptions();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1210) {
            if (resultCode == Activity.RESULT_OK) {
                parseFilePath(data.getStringExtra("data"));
            }
        }
    }
}
