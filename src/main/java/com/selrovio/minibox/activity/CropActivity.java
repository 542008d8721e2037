/*
 * Lets the user drag four corner points over a decoded image. It maps the points to bitmap pixels,
 * warps that quadrilateral with ImageProcess and writes the result as a JPEG to a fixed cache file
 * before returning RESULT_OK. The corner handles are placed only after the image view has been
 * laid out, because their positions come from its measured size. Cancel and back both go through a
 * confirmation dialog that finishes without a result. A separate contour path orders
 * OpenCV-detected corners and falls back to the full bitmap outline when the crop view rejects the
 * shape.
 */
package com.selrovio.minibox.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.adorkable.iosdialog.IosAlertDialog;
import com.hhw.da.core.DaStar;
import com.jaeger.library.StatusBarUtil;
import com.selrovio.minibox.R;
import com.selrovio.minibox.databinding.ActivityCropBinding;
import com.selrovio.minibox.utils.ImageProcess;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

public class CropActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivityCropBinding mBinding;
    private ImageProcess imageProcess;
    /**
     * Full-size bitmap decoded from imagePath. It is both displayed and used as the crop source,
     * so handle positions in view coordinates must be scaled back to it.
     */
    private Bitmap workBitmap;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityCropBinding.inflate(getLayoutInflater());
        imagePath = getIntent().getStringExtra("path");
        imageProcess = new ImageProcess();
        setContentView(mBinding.getRoot());
        initView();

        DaStar.get().getDaBlsAd(this,"hight",90,"containerid","FL_crop");
    }

    private void initStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    private void initView() {
        mBinding.acrBtnSubmit.setOnClickListener(this);
        mBinding.acrBtnCancel.setOnClickListener(this);
        workBitmap = BitmapFactory.decodeFile(imagePath);
        mBinding.acrPerImg.setImageBitmap(workBitmap);
        // post defers this until after layout. Run directly, getWidth and getHeight would still be
        // 0, and all four handles would start at the origin.
        mBinding.acrPerImg.post(new Runnable() {
            @Override
            public void run() {
                initCropping();
            }
        });

    }

    private void initCropping() {
        // Keys 0..3 are top-left, top-right, bottom-left and bottom-right in view coordinates.
        // saveCroppedImage reads the same keys.
        Map<Integer, PointF> pointFMap = new HashMap<>();
        pointFMap.put(0, new PointF(0, 0));
        pointFMap.put(1, new PointF(mBinding.acrPerImg.getWidth(), 0));
        pointFMap.put(2, new PointF(0, mBinding.acrPerImg.getHeight()));
        pointFMap.put(3, new PointF(mBinding.acrPerImg.getWidth(), mBinding.acrPerImg.getHeight()));

        mBinding.acrCropView.setPoints(pointFMap);

        // The crop view is sized to the image view plus scanPadding on each side and centered. For
        // example, an 800x600 image view with 20 px padding gives an 840x640 crop view.
        int padding = (int) getResources().getDimension(R.dimen.scanPadding);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.acrCropView.getLayoutParams();
        layoutParams.width = mBinding.acrPerImg.getWidth() + 2 * padding;
        layoutParams.height = mBinding.acrPerImg.getHeight() + 2 * padding;
        layoutParams.gravity = Gravity.CENTER;
        mBinding.acrCropView.setLayoutParams(layoutParams);
    }

    private void resultData() {
        Intent intent = new Intent();
        // The intent carries no extras. The cropped image is passed only through the cache file
        // written just before.
        setResult(RESULT_OK,intent);
        finish();
    }

    private void showBackDialog() {
        // The confirm button finishes without calling setResult, so the caller receives the
        // default RESULT_CANCELED. The other button only closes the dialog.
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

    private void saveCroppedImage() {
        Map<Integer, PointF> points = mBinding.acrCropView.getPoints();

        // The ratios convert view pixels to bitmap pixels. A 2000x1500 bitmap in an 800x600 view
        // gives 2.5 on both axes, so a handle at (400, 300) maps to (1000, 750).
        float xRatio = (float) workBitmap.getWidth() / mBinding.acrPerImg.getWidth();
        float yRatio = (float) workBitmap.getHeight() / mBinding.acrPerImg.getHeight();

        // Points are read by keys 0..3, so getPoints must return all four keys or the get call
        // yields null here.
        float x1 = (points.get(0).x) * xRatio;
        float x2 = (points.get(1).x) * xRatio;
        float x3 = (points.get(2).x) * xRatio;
        float x4 = (points.get(3).x) * xRatio;
        float y1 = (points.get(0).y) * yRatio;
        float y2 = (points.get(1).y) * yRatio;
        float y3 = (points.get(2).y) * yRatio;
        float y4 = (points.get(3).y) * yRatio;

        Bitmap croppedBitmap = imageProcess.getScannedBitmap(workBitmap, x1, y1, x2, y2, x3, y3, x4, y4);
        // Each save overwrites tmp001 at JPEG quality 100. A write failure is rethrown as a
        // RuntimeException, and no result is set.
        try (FileOutputStream out = new FileOutputStream(getCacheDir().getAbsolutePath()+"/tmp001")) {
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            resultData();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Result is in bitmap coordinates, not view coordinates: OpenCV corners are ordered by the
     * crop view and replaced by the bitmap outline if invalid.
     */
    private Map<Integer, PointF> getEdgePoints(Bitmap tempBitmap) {

        Log.w("aashari-tag", "getEdgePoints");
        List<PointF> pointFList = getContourEdgePoints(tempBitmap);
        return orderedValidEdgePoints(tempBitmap, pointFList);
    }

    private List<PointF> getContourEdgePoints(Bitmap tempBitmap) {
        Log.v("aashari-tag", "getContourEdgePoints");

        List<PointF> pointFList = new ArrayList<>();

        MatOfPoint2f point2f = imageProcess.getPoint(tempBitmap);
        // If converting the detected points throws, for example on a null result, the error is
        // only logged and the returned list is empty.
        try {
            List<Point> cornerPointList = Arrays.asList(point2f.toArray());
            for(int i=0; i<cornerPointList.size(); i++){
                pointFList.add(new PointF((float) cornerPointList.get(i).x,  (float) cornerPointList.get(i).y));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return pointFList;
    }

    private Map<Integer, PointF> getOutlinePoints(Bitmap tempBitmap) {
        Log.w("aashari-tag", "getOutlinePoints");
        Map<Integer, PointF> outlinePoints = new HashMap<>();
        // Uses the same key layout as initCropping, but sized to the bitmap rather than the view.
        outlinePoints.put(0, new PointF(0, 0));
        outlinePoints.put(1, new PointF(tempBitmap.getWidth(), 0));
        outlinePoints.put(2, new PointF(0, tempBitmap.getHeight()));
        outlinePoints.put(3, new PointF(tempBitmap.getWidth(), tempBitmap.getHeight()));
        return outlinePoints;
    }

    private Map<Integer, PointF> orderedValidEdgePoints(Bitmap tempBitmap, List<PointF> pointFList) {
        Log.w("aashari-tag", "orderedValidEdgePoints");
        Map<Integer, PointF> pointFMap = mBinding.acrCropView.getOrderedPoints(pointFList);
        // When the crop view rejects the ordered points, the whole-bitmap rectangle is used
        // instead.
        if (!mBinding.acrCropView.isValidShape(pointFMap)) {
            pointFMap = getOutlinePoints(tempBitmap);
        }
        return pointFMap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.acr_btn_submit:
                saveCroppedImage();
                break;
            case R.id.acr_btn_cancel:
                showBackDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed to the same confirmation as the cancel button, so leaving always asks
        // first.
        showBackDialog();
    }
}
