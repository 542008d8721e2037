/*
 * Extracts one page or a contiguous page range of a chosen PDF into a new PDF file. Selecting a
 * file requires file permission and goes through SelectorActivity, then back via onActivityResult
 * to parseFilePath. parseFilePath records the path and page count and clears any earlier page
 * choice. The split-mode list opens a page dialog that sets startPage and endPage and appends them
 * to the option label. The execute button needs both a file and a page choice before
 * DocumentUtil.splitPdfPage runs on a background thread, writing a timestamped file under
 * MainApp.doc_save_path.
 */
package com.selrovio.minibox.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hhw.da.core.DaStar;
import com.selrovio.minibox.MainApp;
import com.selrovio.minibox.R;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentSplitBinding;
import com.selrovio.minibox.databinding.ParamEditDialogBinding;
import com.selrovio.minibox.utils.DocumentUtil;
import com.sepre.fileselector.SelectorActivity;
import com.sepre.icondialog.CenterListDialog;
import com.sepre.icondialog.listener.CenterDialogListener;

import java.io.File;

import org.json.JSONArray;

/**
 * PDF拆分
 * */
public class SplitFragment extends BaseFragment implements View.OnClickListener{

    private FragmentSplitBinding mBinding;

    private String srcFilePath;

    /**
     * Page count of the selected file; upper bound for typed page numbers.
     */
    private int documentPage;

    /**
     * One-based first page to extract; 0 together with endPage 0 means no page has been chosen
     * yet.
     */
    private int startPage;

    /**
     * One-based last page as entered; equal to startPage in single-page mode.
     */
    private int endPage;

    /**
     * Written on the worker thread and read by the runnable it posts to the UI thread.
     */
    private boolean state;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentSplitBinding.inflate(inflater, container, false);
        initView();
        DaStar.get().getDaBlsAd(getActivity(),"hight",90,"containerid","FL_spit");
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fspItemFile.setOnClickListener(this);
        mBinding.fspItemOptions.setOnClickListener(this);
        mBinding.fspBtnExecute.setOnClickListener(this);
    }

    /**
     * 选择文件
     * */
    private void openFileSelector(){
        Intent intent = new Intent(getActivity(), SelectorActivity.class);
        intent.putExtra("type", 3);
        startActivityForResult(intent,1210);
    }

    /**
     * 解析返回数据
     * */
    private void parseFilePath(String jsonStr){
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            File selectFile = new File(jsonArray.getString(0));
            // File.length gives 0 for a missing file too, so both empty and absent paths are
            // refused and the earlier selection stays.
            if(selectFile.length()<=0){
                showToast("无效文件，请重新选择");
                return;
            }
            srcFilePath = selectFile.getPath();
            mBinding.fspItemFile.setText(selectFile.getName());
            mBinding.fspItemSize.setText(selectFile.length()<=0? "未选择文件": Formatter.formatFileSize(getActivity(), selectFile.length()));
            documentPage = DocumentUtil.getPdfPageCount(srcFilePath);
            mBinding.fshDocCount.setText("总页数："+documentPage);
            Bitmap bitmap = DocumentUtil.getPdfCover(getActivity(),srcFilePath);
            mBinding.fspPreviewImg.setImageBitmap(bitmap);
            // A new file resets the mode label and both pages to the unset 0/0 state, so a page
            // choice made for a previous file, whose range may not fit, must be entered again.
            mBinding.fspItemOptions.setText("指定页面");
            startPage = 0;
            endPage = 0;
        }catch (Exception e){
            e.printStackTrace();
            showToast("文件读取失败");
        }
    }

    /**
     * 选择拆解方式
     * */
    private void showSplitOptions(){
        new CenterListDialog(getActivity())
                .setDialogTitle("拆分方式")
                .setContents(new String[]{"指定页面","指定范围"})
                .setListener(new CenterDialogListener() {
                    @Override
                    public void onCenterItemClick(int position, String text) {
                        // The label becomes the bare mode name here; the page dialog appends the
                        // chosen numbers once submitted.
                        mBinding.fspItemOptions.setText(text);
                        switch (position){
                            case 0:
                                showEditDialog(true);
                                break;
                            case 1:
                                showEditDialog(false);
                                break;
                        }
                    }
                    @Override
                    public void onClose() {

                    }
                }).show();
    }

    /**
     * 解析输入的页码，无法解析时返回0
     * */
    private int parsePage(String text){
        try {
            return Integer.parseInt(text);
        }catch (NumberFormatException e){
            // Non-numeric or blank input returns 0, which the dialog rejects as no page.
            return 0;
        }
    }

    /**
     * 页码输入弹窗
     * @param isSingle 为true则仅一组输入框，否则两组输入框
     * */
    private void showEditDialog(boolean isSingle){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ParamEditDialogBinding binding = ParamEditDialogBinding.inflate(getLayoutInflater());
        binding.pedEditGroup2.setVisibility(isSingle?View.GONE:View.VISIBLE);
        binding.pedEditTitle1.setText(isSingle?"输入需要拆分的页码":"起始页码");
        binding.pedEditTitle2.setText("结束页码");
        builder.setView(binding.getRoot());
        // Non-cancelable, so only the two buttons close it.
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        dialog.show();
        binding.pedBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSingle){
                    int page = parsePage(binding.pedEditView1.getText().toString());
                    if(page==0||page>documentPage){
                        binding.pedEditView1.setText("");
                        binding.pedEditView1.setHint("页数超出文档范围");
                        return;
                    }
                    // A single page is stored as a one-page range: entering 7 gives startPage 7
                    // and endPage 7, and the label reads 指定页面（7）.
                    startPage = page;
                    endPage = page;
                    mBinding.fspItemOptions.append("（"+startPage+"）");
                    dialog.dismiss();
                }else{
                    int start = parsePage(binding.pedEditView1.getText().toString());
                    int end = parsePage(binding.pedEditView2.getText().toString());
                    // Each bound is checked on its own first, so the hint lands on the field whose
                    // value lies outside the document.
                    if(start==0||start>documentPage){
                        binding.pedEditView1.setText("");
                        binding.pedEditView1.setHint("页数超出文档范围");
                        return;
                    }
                    if(end==0||end>documentPage){
                        binding.pedEditView2.setText("");
                        binding.pedEditView2.setHint("页数超出文档范围");
                        return;
                    }
                    // Order is checked only after both values pass their own checks; start 5 with
                    // end 3 clears the start field.
                    if(start>end){
                        binding.pedEditView1.setText("");
                        binding.pedEditView1.setHint("起始页不能大于结束页");
                        return;
                    }
                    startPage = start;
                    endPage = end;
                    // Appends to the label set when the mode was picked, e.g. 指定范围（3-5）.
                    mBinding.fspItemOptions.append("（"+start+"-"+end+"）");
                    dialog.dismiss();
                }
            }
        });
        binding.pedBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 开始拆分任务
     * */
    private void startSplitTask(){
        showLoadingDialog("正在处理","",0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The output name uses the current time in milliseconds, so each split writes a
                // new file.
                File outFile = new File(MainApp.doc_save_path+"/pdf_"+System.currentTimeMillis()+".pdf");
                state = DocumentUtil.splitPdfPage(srcFilePath, outFile, startPage, endPage);
                // If the fragment has been detached meanwhile, getActivity is null and the result
                // is not shown.
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setLoadingState(state,1500,state?"拆分成功":"拆分失败");
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fsp_item_file:
                // Without file permission the selector is not opened; the storage dialog is shown
                // instead.
                if(MainApp.permission_file) openFileSelector();
                else showStorageDialog();
                break;
            case R.id.fsp_item_options:
                showSplitOptions();
                break;
            case R.id.fsp_btn_execute:
                if(TextUtils.isEmpty(srcFilePath)){
                    showToast("未选择任何文件");
                    return;
                }
                // 0/0 is the unset state from the field defaults and from parseFilePath; any
                // accepted page dialog replaces it.
                if(startPage==0&&endPage==0){
                    showToast("未设置拆分参数");
                    return;
                }
                startSplitTask();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1210 matches the request code used in openFileSelector; other results and cancelled
        // selections are ignored.
        if (requestCode == 1210 && resultCode == Activity.RESULT_OK) {
            parseFilePath(data.getStringExtra("data"));
        }
    }

    @Override
    public void permissionsResult(PermissionsResult result) {

    }

    @Override
    public void networkResult(int resultType, int code, String msg) {

    }

    @Override
    public void dialogClick(boolean isOK, DialogType dialogType) {

    }
}
