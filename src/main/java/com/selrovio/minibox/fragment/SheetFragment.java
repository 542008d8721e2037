/*
 * Recognises a table in an image held in the app cache and shows it as a rendered spreadsheet,
 * with a button to keep a copy. When the view is created, sheetProcess runs the form-recognition
 * analyzer on that image asynchronously. On a non-negative retCode, the JSON result is written as
 * a spreadsheet to cache path sheet001, and a preview bitmap is drawn from it. The save button
 * copies that same sheet001 file to the save folder. The analyzer is kept in a field so onDestroy
 * can stop it.
 */
package com.selrovio.minibox.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.hhw.da.core.DaStar;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.fr.MLFormRecognitionAnalyzer;
import com.huawei.hms.mlsdk.fr.MLFormRecognitionAnalyzerFactory;
import com.huawei.hms.mlsdk.fr.MLFormRecognitionAnalyzerSetting;
import com.selrovio.minibox.MainApp;
import com.selrovio.minibox.R;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentSheetBinding;
import com.selrovio.minibox.utils.DocumentUtil;
import com.selrovio.minibox.utils.SheetUtil;

import org.json.JSONObject;

import java.io.IOException;

/**
 * 图片表格
 */
public class SheetFragment extends BaseFragment implements View.OnClickListener{

    private FragmentSheetBinding mBinding;
    /**
     * Created in sheetProcess and held so onDestroy can stop it; stays null if sheetProcess never
     * ran.
     */
    private MLFormRecognitionAnalyzer analyzer;
    /**
     * Raw recognition JSON as text, set in the success callback before it is parsed.
     */
    private String resultData;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentSheetBinding.inflate(inflater, container, false);
        initView();
        DaStar.get().getDaBlsAd(getActivity(),"hight",90,"containerid","FL_seet");
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fshBtnSave.setOnClickListener(this);
        mBinding.fshBtnCancel.setOnClickListener(this);
        sheetProcess();
    }

    /**
     * 识别逻辑处理
     * */
    private void sheetProcess() {
        // The loading dialog stays open until one of the listeners below closes it or switches it
        // to the failed state.
        showLoadingDialog("正在处理","",0);
        MLFormRecognitionAnalyzerSetting setting = new MLFormRecognitionAnalyzerSetting.Factory().create();
        analyzer =  MLFormRecognitionAnalyzerFactory.getInstance().getFormRecognitionAnalyzer(setting);
        // The source image is decoded from the cache file tmp001, so that file must be in place
        // before this fragment's view is created.
        String path = getActivity().getCacheDir().getAbsolutePath()+"/tmp001";
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        MLFrame frame = MLFrame.fromBitmap(bitmap);
        // Recognition is asynchronous: nothing after this call has a result yet, and all outcomes
        // are handled in the two listeners.
        Task<JsonObject> task = analyzer.asyncAnalyseFrame(frame);
        task.addOnSuccessListener(new OnSuccessListener<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                resultData = result.toString();
                try{
                    // The Gson result is re-parsed with org.json only to read retCode; a parse
                    // error or missing key drops into the catch and shows the failure state.
                    JSONObject object = new JSONObject(resultData);
                    int code = object.getInt("retCode");
                    // A retCode of 0 or above counts as success; negative values go to the failure
                    // branch.
                    if(code>=0){
                        String excelPath = getActivity().getCacheDir().getAbsolutePath()+"/sheet001";
                        SheetUtil.createExcel(excelPath,resultData);
                        // The preview is rendered from the spreadsheet just written, so a null
                        // bitmap means the file could not be drawn and is reported as a failure.
                        Bitmap bitmap = SheetUtil.createBitmap(excelPath);
                        if(bitmap==null){
                            mBinding.fshFailGroup.setVisibility(View.VISIBLE);
                            setLoadingState(false,1500,"识别失败");
                        }else{
                            closeLoadingDialog();
                            mBinding.fshSheetImg.setImageBitmap(bitmap);
                        }
                    }else{
                        mBinding.fshFailGroup.setVisibility(View.VISIBLE);
                        setLoadingState(false,1500,"识别失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    mBinding.fshFailGroup.setVisibility(View.VISIBLE);
                    setLoadingState(false,1500,"识别失败");
                }
                // The raw result is logged on every success callback, including ones that ended in
                // the failure state.
                Log.e("MLFormRecognitionAnalyzer",result.toString());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Same failure presentation as the negative-retCode and exception paths: the fail
                // group is shown and the loading dialog switches to its failed state.
                mBinding.fshFailGroup.setVisibility(View.VISIBLE);
                setLoadingState(false,1500,"识别失败");
                Log.e("MLFormRecognitionAnalyzer","识别失败");
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fsh_btn_save:
                // Without file permission no copy is attempted; the storage dialog is shown
                // instead.
                if(MainApp.permission_file){
                    // Copies the spreadsheet written by the recognition step; each save takes its
                    // name from the current time in milliseconds, so repeated saves create
                    // separate .xls files.
                    String cachePath = getActivity().getCacheDir().getAbsolutePath()+"/sheet001";
                    String savePath = MainApp.sheet_save_path+"/new_sheet"+System.currentTimeMillis()+".xls";
                    boolean status = DocumentUtil.copyFile(cachePath,savePath);
                    if(status)showToast("文件已保存");
                    else showToast("保存失败");
                }else
                    showStorageDialog();
                break;
            case R.id.fsh_btn_cancel:
                // Cancel leaves the screen the same way the system back button would.
                getActivity().onBackPressed();
                break;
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop can throw IOException; it is caught and printed so onDestroy still completes.
        if(analyzer != null){
            try {
                analyzer.stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
