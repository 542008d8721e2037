/*
 * Converts pages of a chosen PDF into image files. The user picks a file through SelectorActivity,
 * and the selection returns via onActivityResult to parseFilePath, which records the path, page
 * count and a cover preview. The quality and range list dialogs, plus a page-number dialog, fill
 * the documentParams and docPageArgs arrays. The execute button runs DocumentUtil.pdfToImageFile
 * on a background thread with those arrays and reports the outcome on the UI thread. The page
 * count read from the file bounds typed page numbers, so before a file is chosen every positive
 * page number is rejected.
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
import com.selrovio.minibox.bean.DocumentParam;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentShotBinding;
import com.selrovio.minibox.databinding.ParamEditDialogBinding;
import com.selrovio.minibox.utils.DocumentUtil;
import com.sepre.fileselector.SelectorActivity;
import com.sepre.icondialog.CenterListDialog;
import com.sepre.icondialog.listener.CenterDialogListener;

import java.io.File;

import org.json.JSONArray;

/**
 * PDF转图片
 */
public class ShotFragment extends BaseFragment implements View.OnClickListener{

    private FragmentShotBinding mBinding;

    /**
     * Null until a file with non-zero length is selected; the execute button refuses to run while
     * it is empty.
     */
    private String srcFilePath;

    /**
     * Two conversion settings passed together: index 0 is the page-range mode and index 1 the
     * image quality, defaulting to all pages and medium quality.
     */
    private DocumentParam[] documentParams;

    /**
     * Page count of the selected file, used as the upper limit when validating typed page numbers.
     */
    private int documentPage;

    /**
     * Page arguments for the range modes: index 0 holds the zero-based first page, and index 1 is
     * written only for a range and holds the end page as entered.
     */
    private int[] docPageArgs;

    /**
     * Written by the worker thread and read by the UI-thread runnable it posts.
     */
    private boolean convertState;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentShotBinding.inflate(inflater, container, false);
        // Initialised here so a conversion started without opening either option dialog still has
        // both settings.
        documentParams = new DocumentParam[]{DocumentParam.DOC_DEFAULT,DocumentParam.DOC_QUALITY_MDI};
        docPageArgs = new int[2];
        initView();
        DaStar.get().getDaBlsAd(getActivity(),"hight",90,"containerid","FL_shot");
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fshItemFile.setOnClickListener(this);
        mBinding.fshItemLimit.setOnClickListener(this);
        mBinding.fshItemQuality.setOnClickListener(this);
        mBinding.fshBtnExecute.setOnClickListener(this);
    }

    /**
     * 选择文件
     * */
    private void openFileSelector(){
        Intent intent = new Intent(getActivity(), SelectorActivity.class);
        intent.putExtra("type", 3);
        // 1210 is the request code onActivityResult matches to route the selection to
        // parseFilePath.
        startActivityForResult(intent,1210);
    }

    /**
     * 解析返回数据
     * */
    private void parseFilePath(String jsonStr){
        try {
            // The selector returns a JSON array of paths and only the first entry is used; a
            // malformed string or empty array ends in the catch with a read-failure toast.
            JSONArray jsonArray = new JSONArray(jsonStr);
            File selectFile = new File(jsonArray.getString(0));
            // File.length returns 0 for a missing file as well, so both empty and absent paths are
            // refused and the previous selection is kept.
            if(selectFile.length()<=0){
                showToast("无效文件，请重新选择");
                return;
            }
            srcFilePath = selectFile.getPath();
            mBinding.fshItemFile.setText(selectFile.getName());
            mBinding.fshItemSize.setText(selectFile.length()<=0? "未选择文件": Formatter.formatFileSize(getActivity(), selectFile.length()));
            // The count read here becomes the bound that showEditDialog checks page input against.
            documentPage = DocumentUtil.getPdfPageCount(srcFilePath);
            mBinding.fshDocCount.setText("总页数："+documentPage);
            Bitmap bitmap = DocumentUtil.getPdfCover(getActivity(),srcFilePath);
            mBinding.fshPreviewImg.setImageBitmap(bitmap);
        }catch (Exception e){
            e.printStackTrace();
            showToast("文件读取失败");
        }
    }

    /**
     * 选择图片质量
     * */
    private void showQualityOptions(){
        new CenterListDialog(getActivity())
                .setDialogTitle("转换质量")
                .setContents(new String[]{"低","中","高"})
                .setListener(new CenterDialogListener() {
                    @Override
                    public void onCenterItemClick(int position, String text) {
                        mBinding.fshItemQuality.setText(text);
                        switch (position){
                            case 0:
                                // Only the quality slot, index 1, changes; the range mode in index
                                // 0 is left as it was.
                                documentParams[1] = DocumentParam.DOC_QUALITY_LOW;
                                break;
                            case 1:
                                documentParams[1] = DocumentParam.DOC_QUALITY_MDI;
                                break;
                            case 2:
                                documentParams[1] = DocumentParam.DOC_QUALITY_HIGH;
                                break;
                        }
                    }
                    @Override
                    public void onClose() {

                    }
                }).show();
    }

    /**
     * 选择页码范围
     * */
    private void showLimitOptions(){
        new CenterListDialog(getActivity())
                .setDialogTitle("转换范围")
                .setContents(new String[]{"全部","指定页码","指定范围"})
                .setListener(new CenterDialogListener() {
                    @Override
                    public void onCenterItemClick(int position, String text) {
                        mBinding.fshItemLimit.setText(text);
                        switch (position){
                            case 0:
                                // All pages needs no page arguments, so docPageArgs is not
                                // touched.
                                documentParams[0] = DocumentParam.DOC_DEFAULT;
                                break;
                            case 1:
                                // The label is set from the chosen item first; the range mode
                                // itself changes only when the page dialog is submitted with
                                // accepted input.
                                showEditDialog(true);
                                break;
                            case 2:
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
        // Blank or non-numeric text yields 0, which the page dialog refuses because pages are
        // numbered from 1.
        try {
            return Integer.parseInt(text);
        }catch (NumberFormatException e){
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
        // The second input row is hidden for a single page; its title is still set below but not
        // shown.
        binding.pedEditGroup2.setVisibility(isSingle?View.GONE:View.VISIBLE);
        binding.pedEditTitle1.setText(isSingle?"输入需要转换的页码":"起始页码");
        binding.pedEditTitle2.setText("结束页码");
        builder.setView(binding.getRoot());
        // Not cancelable, so it closes only through the submit or cancel buttons.
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        dialog.show();
        binding.pedBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSingle){
                    int page = parsePage(binding.pedEditView1.getText().toString());
                    // Example: with a 10-page file, 0, 11 or non-numeric text clears the field and
                    // shows the hint, while 4 is accepted.
                    if(page==0||page>documentPage){
                        binding.pedEditView1.setText("");
                        binding.pedEditView1.setHint("页数超出文档范围");
                        return;
                    }
                    // Entered pages start at 1, the stored index at 0: entering 4 stores 3.
                    docPageArgs[0] = page-1;
                    documentParams[0] = DocumentParam.DOC_PAGE_COUNT;
                    dialog.dismiss();
                }else{
                    int start = parsePage(binding.pedEditView1.getText().toString());
                    int end = parsePage(binding.pedEditView2.getText().toString());
                    if(start==0||start>documentPage){
                        binding.pedEditView1.setText("");
                        binding.pedEditView1.setHint("页数超出文档范围");
                        return;
                    }
                    // The end must also lie within the document and not before the start; for a
                    // 10-page file, 3 to 2 or 3 to 11 is refused here.
                    if(end==0||end>documentPage||end<start){
                        binding.pedEditView2.setText("");
                        binding.pedEditView2.setHint("页数超出文档范围");
                        return;
                    }
                    // The start is shifted to zero-based but the end is stored as entered: a range
                    // of 3 to 5 gives docPageArgs {2, 5}.
                    docPageArgs[0] = start-1;
                    docPageArgs[1] = end;
                    documentParams[0] = DocumentParam.DOC_PAGE_SCOPE;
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
     * 开始转换任务
     * */
    private void startConvertTask(){
        // The loading dialog stays up until the worker's result is posted back to setLoadingState.
        showLoadingDialog("正在处理","",0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The conversion runs off the UI thread and writes its output under
                // MainApp.doc_save_path.
                convertState = DocumentUtil.pdfToImageFile(getActivity(),
                        srcFilePath, MainApp.doc_save_path,documentParams,docPageArgs);
                // getActivity returns null once the fragment is detached, in which case the result
                // is dropped without touching the UI.
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setLoadingState(convertState,1500,convertState?"转换完成":"转换出错");
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fsh_item_file:
                openFileSelector();
                break;
            case R.id.fsh_item_quality:
                showQualityOptions();
                break;
            case R.id.fsh_item_limit:
                showLimitOptions();
                break;
            case R.id.fsh_btn_execute:
                // Only the file is required; range and quality fall back to the values set in
                // createView.
                if(TextUtils.isEmpty(srcFilePath)){
                    showToast("未选择任何文件");
                    return;
                }
                startConvertTask();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled selections or other request codes leave the current file unchanged.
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
