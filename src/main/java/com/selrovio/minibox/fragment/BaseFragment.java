package com.selrovio.minibox.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.adorkable.iosdialog.IosAlertDialog;
import com.selrovio.minibox.MainApp;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.PermissionsResult;

/**
 * Base of every fragment: the view comes from createView, and it offers toasts, one loading dialog
 * and the camera / storage permission flow, whose outcome is reported through the abstract
 * callbacks.
 */
public abstract class BaseFragment extends Fragment {

    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_STORAGE = 1002;

    private ProgressDialog loadingDialog;
    // Set while the all-files access page of Settings is open (R and later); onResume reads the
    // grant back when the user returns.
    private boolean waitStorageManager = false;

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    //权限申请结果
    public abstract void permissionsResult(PermissionsResult result);

    //权限说明对话框的按钮，isConfirm为true表示点击了确定
    public abstract void dialogClick(boolean isConfirm, DialogType dialogType);

    public abstract void networkResult(int action, int resultCode, String result);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (waitStorageManager && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            waitStorageManager = false;
            MainApp.permission_file = Environment.isExternalStorageManager();
            permissionsResult(MainApp.permission_file ? PermissionsResult.STORAGE_RESULT_OK
                    : PermissionsResult.STORAGE_RESULT_FAIL);
        }
    }

    public void showToast(String msg) {
        if (getActivity() == null) return;
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * style is a ProgressDialog style: 0 is the spinner, 1 the horizontal bar. A dialog still
     * open is replaced.
     */
    public void showLoadingDialog(String title, String msg, int style) {
        closeLoadingDialog();
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setProgressStyle(style);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Shows the outcome in the loading dialog (the spinner stops, the message says what happened)
     * and closes it after delayMillis. Without an open loading dialog the outcome is toasted.
     */
    public void setLoadingState(boolean isSuccess, int delayMillis, String msg) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            showToast(msg);
            return;
        }
        final ProgressDialog stateDialog = loadingDialog;
        View progress = stateDialog.findViewById(android.R.id.progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        stateDialog.setTitle(isSuccess ? "处理成功" : "处理失败");
        stateDialog.setMessage(msg);
        // Only this dialog is closed, so a loading dialog opened in the meantime stays.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (stateDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                    stateDialog.dismiss();
                }
                if (loadingDialog == stateDialog) {
                    loadingDialog = null;
                }
            }
        }, delayMillis);
    }

    /**
     * Explains why the camera is needed; confirming asks for the CAMERA permission.
     */
    public void showCameraDialog() {
        new IosAlertDialog(getActivity()).init()
                .setTitle("相机权限申请")
                .setMsg(true, "\n拍摄文档、证件和表格需要使用相机，是否允许本应用使用相机？\n")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogClick(false, DialogType.TYPE_CAMERA);
                    }
                })
                .setPositiveButton("去授权", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogClick(true, DialogType.TYPE_CAMERA);
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                    }
                }).show();
    }

    /**
     * Explains why file access is needed. Below R confirming asks for WRITE_EXTERNAL_STORAGE; on R
     * and later it opens the all-files access page of Settings and the grant is read in onResume.
     */
    public void showStorageDialog() {
        final boolean allFiles = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        new IosAlertDialog(getActivity()).init()
                .setTitle("存储权限申请")
                .setMsg(true, allFiles
                        ? "\n选择文件和保存处理结果需要开启“所有文件访问权限”，是否前往设置开启？\n"
                        : "\n选择文件和保存处理结果需要访问手机存储，是否允许本应用访问文件？\n")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogClick(false, DialogType.TYPE_STORAGE);
                    }
                })
                .setPositiveButton("去授权", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogClick(true, DialogType.TYPE_STORAGE);
                        if (allFiles) {
                            waitStorageManager = true;
                            startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                    Uri.parse("package:" + getActivity().getPackageName())));
                        } else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                        }
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted, which counts as refused.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_CAMERA) {
            MainApp.permission_camera = granted;
            permissionsResult(granted ? PermissionsResult.CAMERA_RESULT_OK : PermissionsResult.CAMERA_RESULT_FAIL);
        } else if (requestCode == REQUEST_STORAGE) {
            MainApp.permission_file = granted;
            permissionsResult(granted ? PermissionsResult.STORAGE_RESULT_OK : PermissionsResult.STORAGE_RESULT_FAIL);
        }
    }
}
