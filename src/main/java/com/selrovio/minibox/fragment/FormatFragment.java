/*
 * A document conversion screen set up for one kind chosen by convertType: it picks source and
 * target icons and a default output name, opens a file selector for that kind, records the chosen
 * source, and on execute checks the output name, creates the output folder and shows a loading
 * dialog that ends with the value of convertState. setConvertType has to be called before
 * createView, since initView reads convertType while building the view. The selector result
 * returns under request 1210 and is read by parseFilePath.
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
import com.selrovio.minibox.databinding.FragmentFormatBinding;
import com.sepre.fileselector.SelectorActivity;

import java.io.File;

import org.json.JSONArray;

/**
 * 文档格式转换
 */
public class FormatFragment extends BaseFragment implements View.OnClickListener {

    private int convertType; // 转换类型（0：word2txt，1：excel2word；2:ppt2pdf；3：word2pdf）
    private boolean convertState; // 转换结果
    /**
     * Icon indices used by initView: 0 PDF, 1 Word, 2 Excel, 3 PPT, 4 text.
     */
    private int[] typeIcons;
    private String srcFilePath, desFileName;
    private String[][] formatOptions;

    private FragmentFormatBinding mBinding;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentFormatBinding.inflate(inflater, container, false);
        typeIcons = new int[]{R.drawable.ic_file_pdf, R.drawable.ic_file_word, R.drawable.ic_file_excel,
                R.drawable.ic_file_ppt, R.drawable.ic_file_txt};
        formatOptions = new String[][]{{"docx", "doc"}, {"xlsx", "xls"}, {"pptx", "ppt"}};
        initView();

        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_form");
        return mBinding.getRoot();
    }

    /**
     * Takes effect only if called before createView; later calls do not redraw the icons or the
     * default name.
     */
    public void setConvertType(int convertType) {
        this.convertType = convertType;
    }

    /**
     * Example: convertType 2 sets the PPT icon as source, the PDF icon as target and a default
     * name of "pdf_<millis>". Any type outside 0 to 3 leaves the icons unset and the name as
     * "_<millis>".
     */
    private void initView() {
        String name = "";
        switch (convertType) {
            case 0:
                name = "text";
                mBinding.ffoSrcPic.setImageResource(typeIcons[1]);
                mBinding.ffoDesPic.setImageResource(typeIcons[4]);
                break;
            case 1:
                name = "word";
                mBinding.ffoSrcPic.setImageResource(typeIcons[2]);
                mBinding.ffoDesPic.setImageResource(typeIcons[1]);
                break;
            case 2:
                name = "pdf";
                mBinding.ffoSrcPic.setImageResource(typeIcons[3]);
                mBinding.ffoDesPic.setImageResource(typeIcons[0]);
                break;
            case 3:
                name = "pdf";
                mBinding.ffoSrcPic.setImageResource(typeIcons[1]);
                mBinding.ffoDesPic.setImageResource(typeIcons[0]);
                break;
        }
        // The time suffix makes a fresh default name each time the view is built; the user can
        // change it before executing.
        mBinding.ffoItemName.setText(name + "_" + System.currentTimeMillis());

        mBinding.ffoItemFile.setOnClickListener(this);
        mBinding.ffoBtnExecute.setOnClickListener(this);
    }

    /**
     * Types 0 and 3 both start from a Word file and share selector type 5; types 1 and 2 share
     * selector type 3.
     */
    private void openFileSelector() {
        switch (convertType) {
            case 0:
            case 3:
                startActivityForResult(new Intent(getActivity(), SelectorActivity.class)
                        .putExtra("type", 5), 1210);
                break;
            case 1:
            case 2:
                startActivityForResult(new Intent(getActivity(), SelectorActivity.class)
                        .putExtra("type", 3), 1210);
                break;
        }
    }

    /**
     * Same JSON-array format as the other pickers; a zero-length file is rejected, while a parse
     * failure is only logged, with no message.
     */
    private void parseFilePath(String path) {
        try {
            JSONArray jsonArray = new JSONArray(path);
            File file = new File(jsonArray.getString(0));

            if (file.length() <= 0) {
                showToast("无效文件，请重新选择");
                return;
            }

            srcFilePath = file.getPath();

            mBinding.ffoItemFile.setText(file.getName());
            mBinding.ffoItemSize.setText(file.length() <= 0 ? "未选择文件" :
                    Formatter.formatFileSize(getActivity(), file.length()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The output folder is created on the UI thread before the dialog appears; the worker thread
     * then posts the outcome back for the loading dialog.
     */
    private void executeConvertTask() {
        File directory = new File(MainApp.doc_save_path);
        if (!directory.exists()) directory.mkdirs();
        showLoadingDialog("正在处理", "", 0);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Skips the UI update if the fragment was detached before the thread ran.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setLoadingState(convertState, 1500, convertState ? "转换完成" : "转换失败");
                        }
                    });
                }
            }
        }).start();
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
            case R.id.ffo_item_file:
                openFileSelector();
                break;
            case R.id.ffo_btn_execute:
                // The name is read from the editable field at click time, so edits to the default
                // name are used; an empty name stops the task.
                desFileName = mBinding.ffoItemName.getText().toString();

                if (TextUtils.isEmpty(desFileName)) {
                    showToast("请输入要保存的文件名");
                    return;
                }

                executeConvertTask();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick updates the source; a cancel keeps the previous one.
        if (requestCode == 1210) {
            if (resultCode == Activity.RESULT_OK)
                parseFilePath(data.getStringExtra("data"));
        }
    }

    @Override
    public void networkResult(int type, int code, String msg) {

    }
}
