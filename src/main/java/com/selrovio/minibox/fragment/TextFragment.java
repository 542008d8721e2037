/*
 * Captures a photo with the system camera into a fixed cache file, sends it through CropActivity,
 * then runs on-device OCR (HMS ML Kit, set to "zh") on the cropped file and shows the result in an
 * editable field. createView builds the analyzer and starts the capture if the camera flag is set.
 * onActivityResult then chains request 1046 (capture) to 1550 (crop) to textProcess. The text can
 * be copied to the clipboard or saved as a .txt file, and a toggle button shrinks or restores the
 * edit panel. Cancelling either the capture or the crop leaves the screen with a back press.
 */
package com.selrovio.minibox.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.hhw.da.core.DaStar;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;
import com.selrovio.minibox.MainApp;
import com.selrovio.minibox.R;
import com.selrovio.minibox.activity.CropActivity;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentTextBinding;
import com.selrovio.minibox.utils.DocumentUtil;
import com.selrovio.minibox.utils.ViewShrinkAnimation;
import com.sepre.icondialog.CenterListDialog;
import com.sepre.icondialog.listener.CenterDialogListener;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.io.IOException;

public class TextFragment extends BaseFragment implements View.OnClickListener {
    private FragmentTextBinding mBinding;
    /**
     * True while the edit panel is shrunk; collapseGroup and expandGroup set it, and the state
     * button reads it to choose which of the two to run.
     */
    private boolean isCollapse;
    /**
     * Target size handed to the shrink animation; it is fixed at 240 in createView.
     */
    private float imageHeight;
    /**
     * Loaded once in initAnimation and replayed on the state button at each toggle.
     */
    private Animation pageUp, pageDown;
    /**
     * Local OCR analyzer, created in initScanner and stopped in onDestroy.
     */
    private MLTextAnalyzer mlTextAnalyzer;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentTextBinding.inflate(inflater,container,false);
        imageHeight = 240f;
        initView();
        initAnimation();
        // Creating the analyzer after initView is fine, because startScanTask only launches the
        // camera and the analyzer is first used in onActivityResult.
        initScanner();
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_text");
        return mBinding.getRoot();
    }

    private void initView(){
        mBinding.fteBtnExport.setOnClickListener(this);
        mBinding.fteBtnState.setOnClickListener(this);
        mBinding.fteBtnExit.setOnClickListener(this);
        // Starts the capture as soon as the view is created when permission is already known;
        // otherwise permissionsResult starts it after CAMERA_RESULT_OK.
        if(MainApp.permission_camera){
            startScanTask();
        }else{
            showCameraDialog();
        }
    }

    private void initAnimation(){
        pageUp = AnimationUtils.loadAnimation(getActivity(), R.anim.view_rotate_up);
        pageDown = AnimationUtils.loadAnimation(getActivity(), R.anim.view_rotate_down);
    }

    private void startScanTask(){
        // The same cache path "tmp001" is rebuilt in onActivityResult for the crop and the decode,
        // so all three places must stay in sync; each capture overwrites the previous file.
        File file = new File(getActivity().getCacheDir().getAbsolutePath()+"/tmp001");
        // Wraps the cache file in a Uri that goes to the camera as EXTRA_OUTPUT, so the photo is
        // written there rather than returned in the Intent.
        Uri imgUri = FileProvider7.getUriForFile(getActivity(),file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT,imgUri);
        // 1046 is the code onActivityResult uses to recognise the return from the camera.
        startActivityForResult(intent,1046);
    }

    private void initScanner(){
        MLLocalTextSetting setting = new MLLocalTextSetting.Factory()
                .setOCRMode(1)
                .setLanguage("zh")
                .create();
        mlTextAnalyzer = MLAnalyzerFactory.getInstance().getLocalTextAnalyzer(setting);
    }

    private void textProcess(Bitmap bitmap){
        MLFrame frame = MLFrame.fromBitmap(bitmap);
        // Analysis is asynchronous; the edit field keeps its previous state until one of the two
        // listeners runs.
        Task<MLText> task = mlTextAnalyzer.asyncAnalyseFrame(frame);
        task.addOnSuccessListener(new OnSuccessListener<MLText>() {
            @Override
            public void onSuccess(MLText mlText) {
                mBinding.fteContentEdit.setText(mlText.getStringValue());
                // The field is enabled only after recognition succeeds, and a failure disables it
                // while leaving its existing text in place.
                mBinding.fteContentEdit.setEnabled(true);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                mBinding.fteContentEdit.setEnabled(false);
            }
        });
    }

    private void writeClipboard(){
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the whole field as plain text, whether or not the user has edited it.
        clipboardManager.setText(mBinding.fteContentEdit.getText().toString());
        showToast("文本已复制到剪贴板");
    }

    private void saveTextFile(){
        // The millisecond timestamp keeps names distinct, e.g. 1234 gives doc_save_path +
        // "/new_txt1234.txt".
        String path = MainApp.doc_save_path+"/new_txt"+System.currentTimeMillis()+".txt";
        // The boolean from DocumentUtil chooses between the success and failure toasts.
        boolean result = DocumentUtil.writeTextToFile(path,mBinding.fteContentEdit.getText().toString());
        showToast(result?"保存成功":"保存失败");
    }

    private void showExportOptions(){
        new CenterListDialog(getActivity())
                .setDialogTitle("导出选项")
                .setContents(new String[]{"复制到剪贴板","保存文本文件"})
                .setListener(new CenterDialogListener() {
                    @Override
                    public void onCenterItemClick(int position, String content) {
                        // Positions follow the contents array: 0 copies and 1 saves; any other
                        // position is ignored.
                        if(position == 0){
                            writeClipboard();
                        }else if(position == 1){
                            saveTextFile();
                        }
                    }

                    @Override
                    public void onClose() {

                    }
                }).show();
    }

    private void collapseGroup(){
        mBinding.fteEditGroup.setSpecialCorner(50,50,0,0);
        // isCollapse is set as soon as the animation starts, not when it ends, so a second tap
        // during the animation starts the restore.
        ViewShrinkAnimation.startShrinkAnimation(mBinding.fteEditGroup,imageHeight,200);
        mBinding.fteBtnState.startAnimation(pageUp);
        isCollapse = true;
    }

    private void expandGroup(){
        mBinding.fteEditGroup.setSpecialCorner(0,0,0,0);
        ViewShrinkAnimation.startRestoreAnimation(mBinding.fteEditGroup,200);
        mBinding.fteBtnState.startAnimation(pageDown);
        isCollapse = false;
    }

    @Override
    public void permissionsResult(PermissionsResult result) {
        // Only a granted camera result starts the capture; any other result leaves the screen with
        // no image and no text.
        if(result == PermissionsResult.CAMERA_RESULT_OK){
            startScanTask();
        }
    }

    @Override
    public void dialogClick(boolean isConfirm, DialogType type) {

    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.fte_btn_exit:
                getActivity().onBackPressed();
                break;
            case R.id.fte_btn_export:
                // Export is refused while the field is empty, e.g. before OCR has returned any
                // text.
                if(TextUtils.isEmpty(mBinding.fteContentEdit.getText().toString())){
                    showToast("没有待选内容");
                }else{
                    showExportOptions();
                }
                break;
            case R.id.fte_btn_state:
                // Toggles between the two panel states using isCollapse.
                if(isCollapse){
                    expandGroup();
                }else{
                    collapseGroup();
                }
                break;
        }
    }

    @Override
    public void networkResult(int requestCode, int responseCode, String bodyText) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful capture, the file goes to CropActivity under request 1550; a
        // cancelled capture backs out of the screen.
        if(requestCode == 1046){
            if(resultCode == Activity.RESULT_OK){
                String path = getActivity().getCacheDir().getAbsolutePath()+"/tmp001";
                startActivityForResult(new Intent(getActivity(), CropActivity.class)
                        .putExtra("path",path),1550);
            }else{
                getActivity().onBackPressed();
            }
        }else if(requestCode == 1550){
            if(resultCode == Activity.RESULT_OK){
                Log.w("CropImage","ok");
                // Decodes tmp001 again after the crop returns, so the crop result must be written
                // back to the "path" it received.
                Bitmap bitmap = BitmapFactory.decodeFile(getActivity().getCacheDir().getAbsolutePath()+"/tmp001");
                mBinding.fteScannerPic.setImageBitmap(bitmap);
                textProcess(bitmap);
            }else{
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before createView ran; stop() can throw
        // IOException, which is only logged.
        if(mlTextAnalyzer != null){
            try {
                mlTextAnalyzer.stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
