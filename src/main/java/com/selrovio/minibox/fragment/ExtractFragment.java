/*
 * Lets the user pick an archive file, shows its name, size and MD5, optionally takes a password,
 * and extracts it into a folder under MainApp.extract_path named after the file. Picking goes
 * through SelectorActivity under request 1210, whose JSON-array result parseFilePath reads; that
 * sets archiverFile and archiverPath, which the extract button needs. On extract,
 * ArchiverUtil.zipFileEncrypted decides whether a password is needed, and extractFile does the
 * work on a background thread and reports back on the UI thread.
 */
package com.selrovio.minibox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adorkable.iosdialog.IosAlertDialog;
import com.hhw.da.core.DaStar;
import com.selrovio.minibox.MainApp;
import com.selrovio.minibox.R;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentExtractBinding;
import com.selrovio.minibox.utils.ArchiverUtil;
import com.sepre.fileselector.SelectorActivity;
import com.sepre.icondialog.DefaultIcon;
import com.sepre.icondialog.SingleEditDialog;
import com.sepre.icondialog.listener.EditDialogListener;

import java.io.File;

import org.json.JSONArray;

/**
 * 解压缩文件
 */
public class ExtractFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set together in parseFilePath from a non-empty file; until then archiverPath is null and
     * extraction is refused.
     */
    private File archiverFile;
    /**
     * Starts empty in createView and changes only through the password dialog; an empty value
     * blocks extraction of an encrypted archive.
     */
    private String archiverPath, password;

    private FragmentExtractBinding mBinding;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentExtractBinding.inflate(inflater, container, false);
        password = "";

        initView();
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_ext");

        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fexItemFile.setOnClickListener(this);
        mBinding.fexPwdGroup.setOnClickListener(this);
        mBinding.fexBtnExtract.setOnClickListener(this);
    }

    /**
     * The selector is opened with type 4; its result comes back under 1210.
     */
    private void openFileSelector() {
        startActivityForResult(new Intent(getActivity(), SelectorActivity.class)
                .putExtra("type", 4), 1210);
    }

    /**
     * path is a JSON array string and only its first entry is used. A missing or zero-length file
     * (length returns 0 for both) is rejected with a toast and the earlier selection is kept; bad
     * JSON or an empty array falls into the catch.
     */
    private void parseFilePath(String path) {
        try {
            JSONArray jsonArray = new JSONArray(path);
            File file = new File(jsonArray.getString(0));

            if (file.length() <= 0) {
                showToast("无效文件，请重新选择");
                return;
            }

            archiverFile = file;
            archiverPath = file.getPath();

            mBinding.fexItemFile.setText(file.getName());
            mBinding.fexItemSize.setText(file.length() <= 0 ? "未选择文件" :
                    Formatter.formatFileSize(getActivity(), file.length()));

            // 获取文件md5
            getFileMD5();

        } catch (Exception ex) {
            ex.printStackTrace();
            showToast("文件读取失败");
        }
    }

    private void showEditDialog() {
        new SingleEditDialog(getActivity())
                .setEditTitle("解压密码：")
                .setEditEmpty(true)
                .setAutoDismiss(true)
                .setDialogIcon(DefaultIcon.ICON_PASSWORD)
                .setPasswordMode(true)
                .setListener(new EditDialogListener() {
                    @Override
                    public void onSubmitClick(String... strings) {
                        // The submitted text replaces the password and is also shown in the
                        // password field.
                        password = strings[0];
                        mBinding.fexItemPwd.setText(strings[0]);
                    }

                    @Override
                    public void onCloseClick() {

                    }
                }).show();
    }

    private void showMessageDialog(String message) {
        IosAlertDialog iosAlertDialog = new IosAlertDialog(getActivity());
        iosAlertDialog.init();
        iosAlertDialog.setTitle("提示");
        iosAlertDialog.setMsg(true, message);
        iosAlertDialog.setNegativeButton("关闭", null);
        iosAlertDialog.show();
    }

    /**
     * The MD5 is computed off the UI thread from archiverPath as read when the thread runs; an
     * empty result is shown as a failure text.
     */
    private void getFileMD5() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String md5 = ArchiverUtil.getFileMD5(archiverPath);

                // Skips the UI update if the fragment was detached while hashing.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.fexItemMd5.setText(md5.isEmpty() ? "获取失败" : md5);
                        }
                    });
                }
            }
        }).start();
    }

    private void extractFile(final boolean encrypt) {
        showLoadingDialog("正在处理", "", 0);
        // Strips only the last extension: "photos.backup.zip" gives "photos.backup", and a name
        // without a dot stays as it is.
        final String extDir = archiverFile.getName().replaceFirst("[.][^.]+$", "");

        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result;
                // The password is read when the thread runs, so it must be set before extraction
                // starts.
                if (encrypt)
                    result = ArchiverUtil.extractAllForPwd(archiverPath, MainApp.extract_path + "/" + extDir, password);
                else
                    result = ArchiverUtil.extractAll(archiverPath, MainApp.extract_path + "/" + extDir);

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Success goes through the base class's loading dialog; on failure the
                            // dialog is closed and a message is shown, mentioning the password
                            // only for encrypted archives.
                            if (result) {
                                setLoadingState(true, 1500, "解压缩完成");
                            } else {
                                if (encrypt) {
                                    closeLoadingDialog();
                                    showMessageDialog("\n解压发生异常，请检查zip文件是否有效，解压密码是否正确。\n");
                                } else {
                                    closeLoadingDialog();
                                    showMessageDialog("\n解压发生异常，请检查zip文件是否有效。\n");
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void permissionsResult(PermissionsResult result) {
        // When storage permission is granted, the file picker opens right away to continue the
        // pick the user started.
        if (result == PermissionsResult.STORAGE_RESULT_OK)
            openFileSelector();
    }

    @Override
    public void dialogClick(boolean isLeft, DialogType type) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fex_item_file:
                if (MainApp.permission_file)
                    openFileSelector();
                else
                    showStorageDialog();
                break;
            case R.id.fex_pwd_group:
                showEditDialog();
                break;
            case R.id.fex_btn_extract:
                // Nothing can be extracted until parseFilePath has accepted a file.
                if (TextUtils.isEmpty(archiverPath)) {
                    showToast("未选择任何文件");
                    return;
                }

                // An encrypted archive needs a non-empty password before extraction starts; a
                // plain one ignores the password.
                if (ArchiverUtil.zipFileEncrypted(archiverPath)) {
                    if (password.isEmpty()) {
                        showMessageDialog("\n压缩包需要解压密码\n");
                        return;
                    }

                    extractFile(true);
                } else {
                    extractFile(false);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1210) {
            // A cancelled picker leaves the current selection as it was.
            if (resultCode == Activity.RESULT_OK)
                parseFilePath(data.getStringExtra("data"));
        }
    }

    @Override
    public void networkResult(int type, int code, String msg) {

    }
}
