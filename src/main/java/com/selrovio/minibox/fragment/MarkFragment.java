/*
 * Lets the user add a text watermark to one chosen PDF and save the result under a name they pick.
 * The file row opens a selector, and its JSON reply comes back through onActivityResult under
 * request code 1210, setting srcFilePath, the size label, the page count and a cover preview. The
 * mark and name rows open edit dialogs that write into the bound text views. The execute button
 * reads those views back, checks that a file, mark text and name are all set, runs the watermark
 * on a background thread and reports on the UI thread through the loading dialog.
 */
package com.selrovio.minibox.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.selrovio.minibox.databinding.FragmentMarkBinding;
import com.selrovio.minibox.utils.DocumentUtil;
import com.sepre.fileselector.SelectorActivity;
import com.sepre.icondialog.DefaultIcon;
import com.sepre.icondialog.SingleEditDialog;
import com.sepre.icondialog.listener.EditDialogListener;

import java.io.File;

import org.json.JSONArray;

public class MarkFragment extends BaseFragment implements View.OnClickListener {


    private FragmentMarkBinding mBinding;
    /**
     * outFileName is the output name without extension. srcFilePath stays null until a selection
     * whose first file has a positive length arrives.
     */
    private String outFileName, srcFilePath;
    private int documentPage;
    /**
     * Written on the worker thread and read in the UI runnable posted after that write, so the
     * posted callback sees the result of its own run.
     */
    private boolean convertState;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentMarkBinding.inflate(inflater, container, false);
        // The default name is pdf_ followed by the epoch milliseconds at creation, and it is shown
        // in the name row until the user edits it.
        outFileName = "pdf_" + System.currentTimeMillis();
        initView();

        // Called after the binding exists; it hands DaStar the activity plus key/value pairs
        // giving "hight" as 90 and containerid as FL_mark.
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_mark");

        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fmaItemName.setText(outFileName);
        mBinding.fmaItemFile.setOnClickListener(this);
        mBinding.fmaItemMark.setOnClickListener(this);
        mBinding.fmaItemName.setOnClickListener(this);
        mBinding.fmaBtnExecute.setOnClickListener(this);
    }

    /**
     * Request code 1210 is the only one onActivityResult acts on, and the type extra 3 is passed
     * to the selector as is.
     */
    private void openFileSelector() {
        startActivityForResult(new Intent(getActivity(), SelectorActivity.class)
                .putExtra("type", 3), 1210);
    }

    /**
     * The reply is a JSON array of paths, and only entry 0 is used. A file whose length is zero or
     * less, which File.length also reports for a missing path, is rejected with a toast and the
     * previous selection stays. Parse or read exceptions are only logged, which also keeps the
     * previous state.
     */
    private void parseFilePath(String filePath) {
        try {
            JSONArray pathArray = new JSONArray(filePath);
            File file = new File(pathArray.getString(0));
            if (file.length() <= 0) {
                showToast("无效文件，请重新选择");
                return;
            }
            srcFilePath = file.getPath();
            mBinding.fmaItemFile.setText(file.getName());
            mBinding.fmaItemSize.setText(file.length() <= 0 ? "未选择文件" : Formatter.formatFileSize(getActivity(), file.length()));
            // The page count and cover both come from DocumentUtil reading the same path just
            // stored.
            documentPage = DocumentUtil.getPdfPageCount(srcFilePath);
            mBinding.fmaPreviewImg.setImageBitmap(DocumentUtil.getPdfCover(getActivity(), srcFilePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Output goes to doc_save_path/<outFileName>.pdf, so the name "report" gives a path ending in
     * /report.pdf; the flag false is passed to addTextWatermark unchanged.
     */
    private void startMarkTask(final String markContent) {
        showLoadingDialog("正在处理", "", 0);

        // 新建线程进行耗时操作
        new Thread(new Runnable() {
            @Override
            public void run() {
                File inFile = new File(srcFilePath);
                File outFile = new File(MainApp.doc_save_path + "/" + outFileName + ".pdf");
                convertState = DocumentUtil.addTextWatermark(inFile, outFile, markContent, false);

                // 更新UI界面结果
                if (getActivity() == null) return;
                // The check above drops the result when the fragment has lost its activity during
                // the work; otherwise the loading dialog is updated on the UI thread with the
                // success flag, 1500 and a matching message.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingState(convertState, 1500, convertState ? "转换完成" : "转换出错");
                    }
                });
            }
        }).start();
    }

    /**
     * Empty input is refused by the dialog; the submitted text only lands in the mark view, which
     * execute reads again.
     */
    private void showContentDialog() {
        new SingleEditDialog(getActivity())
                .setDialogIcon(DefaultIcon.ICON_EDIT)
                .setEditTitle("水印内容")
                .setEmptyHint("不支持设置空内容")
                .setEditEmpty(false)
                .setPasswordMode(false)
                .setAutoDismiss(true)
                .setListener(new EditDialogListener() {
                    @Override
                    public void onSubmitClick(String... content) {
                        mBinding.fmaItemMark.setText(content[0]);
                    }

                    @Override
                    public void onCloseClick() { }
                }).show();
    }

    private void showNameDialog() {
        new SingleEditDialog(getActivity())
                .setDialogIcon(DefaultIcon.ICON_EDIT)
                .setEditTitle("文件名")
                .setEmptyHint("不支持设置空内容")
                .setEditEmpty(false)
                .setPasswordMode(false)
                .setAutoDismiss(true)
                .setListener(new EditDialogListener() {
                    @Override
                    public void onSubmitClick(String... content) {
                        // The name view and outFileName are both updated here, but execute
                        // re-reads the view anyway, so the view is what decides the saved name.
                        mBinding.fmaItemName.setText(content[0]);
                        outFileName = content[0];
                    }

                    @Override
                    public void onCloseClick() { }
                }).show();
    }

    @Override
    public void permissionsResult(PermissionsResult result) {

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
            case R.id.fma_item_file:
                openFileSelector();
                break;
            case R.id.fma_item_mark:
                showContentDialog();
                break;
            case R.id.fma_item_name:
                showNameDialog();
                break;
            case R.id.fma_btn_execute:
                // The checks run in the order file, mark, name, and the first failing one shows
                // its toast and stops without starting the task.
                outFileName = mBinding.fmaItemName.getText().toString();
                String markContent = mBinding.fmaItemMark.getText().toString();

                if (TextUtils.isEmpty(srcFilePath)) {
                    showToast("未选择任何文件");
                    break;
                }
                if (TextUtils.isEmpty(markContent)) {
                    showToast("未设置水印内容");
                    break;
                }
                if (TextUtils.isEmpty(outFileName)) {
                    showToast("请输入要保存的文件名");
                    break;
                }

                startMarkTask(markContent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful reply to request 1210 is parsed, so a cancelled selection keeps the
        // current file.
        if (requestCode == 1210 && resultCode == Activity.RESULT_OK) {
            parseFilePath(data.getStringExtra("data"));
        }
    }
}
