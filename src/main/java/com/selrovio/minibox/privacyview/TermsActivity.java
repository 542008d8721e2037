/*
 * Runs the agreement screen. onCreate styles the status bar, inflates the binding and reads the
 * "type" extra before calling initView, which needs that field to pick the title and the asset
 * file. loadContentFromFile then puts that asset's text into tvContent.
 */
package com.selrovio.minibox.privacyview;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;
import com.selrovio.minibox.databinding.ActivityTermBinding;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the user agreement ("type" extra "Term") or the privacy policy ("Privacy") from the
 * bundled assets, with its title. Any other or missing type shows the user agreement.
 */
public class TermsActivity extends AppCompatActivity {

    private ActivityTermBinding mBinding;

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityTermBinding.inflate(getLayoutInflater());
        type = getIntent().getStringExtra("type");
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    private void initView() {
        if ("Privacy".equals(type)) {
            mBinding.textPrivacyTitle.setText("隐私政策");
            loadContentFromFile("privacy_policy.txt");
        } else {
            mBinding.textPrivacyTitle.setText("用户协议");
            loadContentFromFile("user_agreement.txt");
        }
    }

    /**
     * Reads the asset into one buffer sized by available() and decodes it as UTF-8, e.g. a
     * 2,000-byte file fills a 2,000-byte array. On an IOException the stack trace is printed and
     * tvContent keeps whatever text it already had.
     */
    private void loadContentFromFile(String name) {
        try {
            InputStream stream = getAssets().open(name);
            int available = stream.available();
            byte[] bytes = new byte[available];
            stream.read(bytes);
            stream.close();
            String content = new String(bytes, "UTF-8");
            mBinding.tvContent.setText(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
