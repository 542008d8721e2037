/*
 * Main screen with a three-tab bottom navigation (scan, tools, user) built by a navigation-bar
 * library. At startup it records storage and camera permission state into static MainApp flags,
 * and it intercepts back and home keys to show an exit confirmation. onCreate sets the content
 * view before building the navigation, so the bar view exists when it is configured. Both flags
 * are only set to true here, except storage on Android 11 and above, which takes
 * isExternalStorageManager's result, true or false.
 */
package com.selrovio.minibox.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hhw.da.core.DaStar;
import com.jaeger.library.StatusBarUtil;
import com.selrovio.minibox.MainApp;
import com.selrovio.minibox.R;
import com.selrovio.minibox.databinding.ActivityMainBinding;
import com.selrovio.minibox.fragment.ScanFragment;
import com.selrovio.minibox.fragment.ToolsFragment;
import com.selrovio.minibox.fragment.UserFragment;
import com.selrovio.minibox.privacyview.AppUtil;
import com.selrovio.minibox.privacyview.ExitDialog;
import com.sepre.libsenavigation.bean.NavigationMode;
import com.sepre.libsenavigation.listener.NavigEventListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigEventListener {

    private ActivityMainBinding mBinding;
    //定义tab标签
    private String[] tabText = {"扫描","工具","我的"};
    //定义tab对应的界面
    private List<Fragment> fragments =new ArrayList<>();
    //定义tab默认显示的图标
    private int[] normalIcon = {R.drawable.ic_scan_nor,R.drawable.ic_tools_nor,R.drawable.ic_user_nor};
    //定义tab被选中的图标
    private int[] selectIcon = {R.drawable.ic_scan_sel ,R.drawable.ic_tools_sel,R.drawable.ic_user_sel};

    private ScanFragment scanFragment = new ScanFragment();
    private ToolsFragment toolsFragment = new ToolsFragment();
    private UserFragment userFragment = new UserFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initNavigationBar();
        checkPermission();

        AppUtil.getTodayAd(this);
    }

    private void initStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }


    private void initNavigationBar() {

        // Added in tab order, so index 0 is scan, 1 is tools and 2 is user.
        fragments.add(scanFragment);
        fragments.add(toolsFragment);
        fragments.add(userFragment);
        //自定义导航条
        mBinding.amaNavView.setFragments(fragments)
                .setNavigLabels(tabText)
                .setNorNavigIcons(normalIcon)
                .setSelNavigIcons(selectIcon).setSelTextColor("#7de2fc").setNorTextColor("#bfbfbf")
                .setNavigationMode(NavigationMode.SE_NAVIGATION_MODE_NORMAL)
                .setFragmentManager(getSupportFragmentManager())
                .setNavigEventListener(this).build();

    }

    /**
     * Empty: a tab click triggers no extra work in this activity.
     */
    @Override
    public void onNavigItemClick(int index) {

    }

    private void checkPermission(){

        // 检测App是否获得了文件管理权限
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            MainApp.permission_file = Environment.isExternalStorageManager();
        }else {
            //下面这句话是检测是否获取了指定权限
            int checkStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            //检测权限的返回值是否 == PERMISSION_GRANTED
            if (checkStorage == PackageManager.PERMISSION_GRANTED) {
                //已经拥有权限
                MainApp.permission_file = true;
            }
        }

        //下面这句话是检测是否获取了指定权限
        int checkCamera = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA);
        //检测权限的返回值是否 == PERMISSION_GRANTED
        if (checkCamera == PackageManager.PERMISSION_GRANTED) {
            //已经拥有权限
            MainApp.permission_camera = true;
        }
    }

    private void showExitDialog() {

        final ExitDialog dialog = new ExitDialog(this);
        final TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView btn_enter = dialog.findViewById(R.id.btn_enter);
        dialog.show();
        // 自定义dialog宽度为屏幕宽度的90%
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // For example, a 1080 px wide display gives a dialog 972 px wide.
        p.width = (int) (d.getWidth() * 0.9);
        dialog.getWindow().setAttributes(p);
        // Enables the exit button one second after the dialog is shown, using a handler on the
        // main thread so the view is touched on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_exit.setEnabled(true);
            }
        }, 1000); // 一秒后执行Runnable中的run方法
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();//退出应用
                // finish ends only this activity, not the whole process.
                finish();
            }
        });
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss(); //让对话框消失
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both keys are consumed by returning true, so the default back behaviour of finishing the
        // activity does not run. Each press calls DaStar and then shows a new exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            DaStar.get().getDaCpAd(this);
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
