/*
 * Shows one of two bundled text assets under a matching title, chosen by the "index" extra: 0 for
 * the third-party SDK list and 1 for the personal data list. The index selects the same position
 * in contents and titles, so the two arrays must stay in the same order and length.
 */
package com.selrovio.minibox.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;
import com.selrovio.minibox.databinding.ActivityInventoryBinding;

import java.io.IOException;
import java.io.InputStream;

public class InventoryActivity extends AppCompatActivity{

    private ActivityInventoryBinding mBinding;

    private String[] contents;
    private String[] titles;

    private int privacyIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityInventoryBinding.inflate(getLayoutInflater());
        privacyIndex = getIntent().getIntExtra("index",0);
        contents = new String[]{"sdk_privacy.txt","user_privacy.txt"};
        titles = new String[]{"第三方SDK信息共享清单","个人信息收集清单"};
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    private void initView() {
        // An index other than 0 or 1 throws ArrayIndexOutOfBoundsException here.
        mBinding.ainTxtTitle.setText(titles[privacyIndex]);
        loadContentFromFile(contents[privacyIndex]);
    }

    private void loadContentFromFile(String name) {
        try {
            InputStream stream = getAssets().open(name);
            // Reads the asset in one read into a buffer sized by available(), then decodes it as
            // UTF-8. On IOException the error is only logged, and the text view keeps its layout
            // default.
            int available = stream.available();
            byte[] bytes = new byte[available];
            stream.read(bytes);
            stream.close();
            String content = new String(bytes,"UTF-8");
            mBinding.ainPrivacyContent.setText(content);
        }catch (IOException e){
            e.printStackTrace();
        }
    }
}
