package com.selrovio.minibox;

import android.app.Application;
import android.os.Environment;
import android.util.Log;

import org.opencv.android.OpenCVLoader;

import java.io.File;

/**
 * Application class named in the manifest. Holds the channel name, the permission flags read by
 * MainActivity and the fragments, and the folders every tool saves into.
 */
public class MainApp extends Application {

    //渠道名，传给友盟和DaStar
    public static String INITCHANNEL = "official";

    // Both start false; MainActivity.checkPermission sets them from the current grants and
    // BaseFragment sets them after a request.
    //存储权限
    public static boolean permission_file = false;
    //相机权限
    public static boolean permission_camera = false;

    //保存目录
    public static String image_save_path;
    public static String doc_save_path;
    public static String sheet_save_path;
    public static String extract_path;
    public static String archiver_path;

    @Override
    public void onCreate() {
        super.onCreate();
        initSavePath();

        // OpenCV's native library must be loaded before any Mat is made (crop, filters, splice).
        if (!OpenCVLoader.initDebug()) {
            Log.e("MainApp", "OpenCV加载失败");
        }
    }

    /**
     * Every tool writes under one folder on external storage, e.g. /sdcard/MiniBox/Document.
     * Creating the folders fails quietly until file access is granted; most savers create them
     * again before writing.
     */
    private void initSavePath() {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MiniBox";
        image_save_path = rootPath + "/Image";
        doc_save_path = rootPath + "/Document";
        sheet_save_path = rootPath + "/Sheet";
        extract_path = rootPath + "/Extract";
        archiver_path = rootPath + "/Archiver";

        String[] paths = {image_save_path, doc_save_path, sheet_save_path, extract_path, archiver_path};
        for (String path : paths) {
            File folder = new File(path);
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }
    }
}
