/*
 * Runs OCR on the image stored at cache path tmp001 as soon as the view is created, shows the
 * recognised text, and translates it on-device with HMS ML Kit. The language pair comes from
 * parallel label and code resource arrays. originalCode and targetCode hold the current pair, and
 * changing either one in the locale dialog retranslates whatever is in the original-text field.
 * This screen does no capture or crop itself; it decodes whatever file is already at that path.
 */
package com.selrovio.minibox.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hhw.da.core.DaStar;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;
import com.huawei.hms.mlsdk.translate.MLTranslatorFactory;
import com.huawei.hms.mlsdk.translate.local.MLLocalTranslateSetting;
import com.huawei.hms.mlsdk.translate.local.MLLocalTranslator;
import com.selrovio.minibox.R;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentTranslateBinding;
import com.sepre.icondialog.CenterListDialog;
import com.sepre.icondialog.listener.CenterDialogListener;

import java.io.IOException;

public class TranslateFragment extends BaseFragment implements View.OnClickListener {
    private FragmentTranslateBinding mBinding;
    /**
     * Parallel to localeCodes: label i is shown for code i, so both arrays need the same length
     * and order.
     */
    private String[] localeLabels;
    private String[] localeCodes;
    /**
     * The default source is localeCodes[1] and the default target is localeCodes[0], so the code
     * array needs at least two entries.
     */
    private String originalCode,targetCode;
    private MLTextAnalyzer mlTextAnalyzer;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentTranslateBinding.inflate(inflater,container,false);
        localeLabels = getResources().getStringArray(R.array.tran_loc_label);
        localeCodes = getResources().getStringArray(R.array.tran_loc_code);
        originalCode = localeCodes[1];
        targetCode = localeCodes[0];
        // initScanner must run before initView, because initView calls textProcess, which uses
        // mlTextAnalyzer.
        initScanner();
        initView();
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_tran");
        return mBinding.getRoot();
    }

    private void initView(){
        mBinding.ftrBtnSrc.setOnClickListener(this);
        mBinding.ftrBtnTarget.setOnClickListener(this);
        // Reads the image that another screen left at this cache path; nothing here waits for or
        // checks that file.
        Bitmap bitmap = BitmapFactory.decodeFile(getActivity().getCacheDir().getAbsolutePath()+"/tmp001");
        textProcess(bitmap);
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
        Task<MLText> task = mlTextAnalyzer.asyncAnalyseFrame(frame);
        task.addOnSuccessListener(new OnSuccessListener<MLText>() {
            @Override
            public void onSuccess(MLText mlText) {
                mBinding.ftrEditOriginal.setText(mlText.getStringValue());
                // Translation starts only after OCR succeeds and is chained from this callback; on
                // failure no translation runs.
                startTranslateTask(mlText.getStringValue());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // A failed recognition disables the original field, and the translation field
                // stays empty.
                mBinding.ftrEditOriginal.setEnabled(false);
            }
        });
    }

    private void startTranslateTask(String text){
        // A new translator is built on every call, so it always uses the current values of
        // originalCode and targetCode.
        MLLocalTranslateSetting setting = new MLLocalTranslateSetting.Factory()
                .setSourceLangCode(originalCode)
                .setTargetLangCode(targetCode)
                .create();
        MLLocalTranslator translator = MLTranslatorFactory.getInstance().getLocalTranslator(setting);
        Task<String> task = translator.asyncTranslate(text);
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String result) {
                mBinding.ftrEditTranslation.setText(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Any translation failure shows a fixed message instead of a partial result.
                mBinding.ftrEditTranslation.setText("无法处理");
            }
        });
    }

    private void showLocaleOptions(boolean original){
        new CenterListDialog(getActivity())
                .setDialogTitle("选择语言")
                .setContents(localeLabels)
                .setListMxaHeightDP(300)
                .setListener(new CenterDialogListener() {
                    @Override
                    public void onCenterItemClick(int position, String content) {
                        // original chooses whether the pick changes the source side or the target
                        // side.
                        if(original){
                            // position indexes both arrays; e.g. picking item 2 sets the label to
                            // localeLabels[2] and the code to localeCodes[2].
                            mBinding.ftrBtnSrc.setText(localeLabels[position]);
                            originalCode = localeCodes[position];
                        }else{
                            mBinding.ftrBtnTarget.setText(localeLabels[position]);
                            targetCode = localeCodes[position];
                        }
                        // Retranslates the field's current text, including any edits the user made
                        // after OCR.
                        startTranslateTask(mBinding.ftrEditOriginal.getText().toString());
                    }

                    @Override
                    public void onClose() {

                    }
                }).show();
    }

    @Override
    public void networkResult(int requestCode, int responseCode, String bodyText) {

    }

    @Override
    public void permissionsResult(PermissionsResult result) {

    }

    @Override
    public void dialogClick(boolean isConfirm, DialogType type) {

    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.ftr_btn_src:
                showLocaleOptions(true);
                break;
            case R.id.ftr_btn_target:
                showLocaleOptions(false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before createView ran; an IOException from
        // stop() is only logged.
        if(mlTextAnalyzer != null){
            try {
                mlTextAnalyzer.stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
