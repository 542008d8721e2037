/*
 * Shows the image from the "path" extra in a crop view with a fixed frame of 2.5 cm by 3.5 cm on
 * the physical screen. It saves the cropped region as a JPEG to the cache file tmp001 and returns
 * RESULT_OK. The cancel button calls onBackPressed, so cancel and back share one confirmation
 * dialog that finishes without a result.
 */
package com.selrovio.minibox.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.adorkable.iosdialog.IosAlertDialog;
import com.hhw.da.core.DaStar;
import com.jaeger.library.StatusBarUtil;
import com.selrovio.minibox.R;
import com.selrovio.minibox.databinding.ActivityLicensecropBinding;

import java.io.FileOutputStream;
import java.io.IOException;

public class LicenseCropActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivityLicensecropBinding mBinding;
    private String imagePath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLicensecropBinding.inflate(getLayoutInflater());
        initStatusBar();
        imagePath = getIntent().getStringExtra("path");
        setContentView(mBinding.getRoot());
        initView();

        DaStar.get().getDaBlsAd(this,"hight",90,"containerid","FL_liop");
    }

    private void initStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    private void initView() {
        mBinding.alcBtnSubmit.setOnClickListener(this);
        mBinding.alcBtnCancel.setOnClickListener(this);
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        mBinding.alcCropView.setImageBitmap(bitmap);
        // Width uses horizontal density and height uses vertical density, so the frame keeps its
        // physical size even when xdpi and ydpi differ.
        mBinding.alcCropView.setCropRectSize(cmToPx(this,2.5f,true), cmToPx(this, 3.5f,false));
    }

    public int cmToPx(Context context, float cm, boolean isWidth) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Dividing cm by 2.54 gives inches, and multiplying by dpi gives pixels. At 420 xdpi, 2.5
        // cm is 2.5 / 2.54 * 420 ≈ 413.4, which rounds to 413 px.
        return Math.round(cm / 2.54f * (isWidth ? dm.xdpi : dm.ydpi));
    }

    private void saveCropImage() {
        Bitmap croppedImage = mBinding.alcCropView.cropImage();
        // This is the same fixed cache path CropActivity writes, and each save overwrites it. On
        // IOException the error is only logged, and the activity stays open without a result.
        try (FileOutputStream out = new FileOutputStream(getCacheDir().getAbsolutePath()+"/tmp001")) {
            croppedImage.compress(Bitmap.CompressFormat.JPEG,100,out);
            resultData();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    private void showBackDialog() {
        new IosAlertDialog(this).init()
                .setTitle("提示")
                .setMsg(true,"\n确定要放弃对此图片的裁剪吗\n")
                .setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setPositiveButton("取消",null).show();
    }

    private void resultData() {
        Intent intent = new Intent();
        // The intent carries no extras. The caller must read the image from the cache file.
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.alc_btn_cancel:
                // Goes through onBackPressed so the confirmation dialog is shown from one place.
                onBackPressed();
                break;
            case R.id.alc_btn_submit:
                saveCropImage();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showBackDialog();
    }
}
