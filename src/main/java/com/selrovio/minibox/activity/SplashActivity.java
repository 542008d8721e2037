/*
 * Gates app start on privacy consent before setting up Umeng analytics and the DaStar SDK.
 * onCreate calls check, which reads a stored boolean under sp_privacy: false or absent shows the
 * consent dialog, while true goes straight to initSdk. The dialog's two clickable phrases open
 * TermsActivity with a "Term" or "Privacy" type. Its exit button finishes the activity, and its
 * enter button saves consent and then initialises. The lifecycle and key handlers forward resume,
 * destroy and Back/Home handling to whatever DaKpInter instance DaStar holds at that moment.
 */
package com.selrovio.minibox.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.hhw.da.DaKpInter;
import com.hhw.da.DataListener;
import com.hhw.da.core.DaStar;
import com.selrovio.minibox.MainApp;
import com.selrovio.minibox.R;
import com.selrovio.minibox.privacyview.PrivacyDialog;
import com.selrovio.minibox.privacyview.SPUtil;
import com.selrovio.minibox.privacyview.TermsActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class SplashActivity extends AppCompatActivity {
    /**
     * Cached from DaStar in onResume, onDestroy and onKeyDown, and stays null until DaStar returns
     * an instance.
     */
    private DaKpInter daKpBean = null;
    private String SP_PRIVACY = "sp_privacy";
    private boolean isCheckPrivacy = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs after the window feature request, since window features may only be requested
        // before content is added.
        check();
    }

    private void initSdk() {
        // Umeng is initialised before DaStar, and only on the consent-given path, whether reached
        // from check or from the enter button.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", MainApp.INITCHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
        // DaStar reports back through the listener, and only the success callback is handled, so
        // nothing further happens here unless success is called.
        DaStar.get().init(getApplicationContext(), MainApp.INITCHANNEL, new DataListener() {
            @Override
            public void success() {
                //初始化成功
                Log.d("splash", "成功,,,,");
                // Passes this activity and MainActivity.class to DaStar, and does so only after
                // initialisation has succeeded.
                DaStar.get().getDaKp(SplashActivity.this, MainActivity.class);
            }
        });
    }

    /**
     * 判断是否展示协议，如果展示则直接请求工作数据
     * 没有展示则先展示协议
     */
    private void check() {
        // The stored value, or false when none is stored, is cast to Boolean; that default false
        // sends a first launch to the dialog.
        isCheckPrivacy = (Boolean) SPUtil.get(SplashActivity.this, SP_PRIVACY, false);
        if (!isCheckPrivacy) {
            showPrivacy();
        } else {
            initSdk();
        }
    }

    private void showPrivacy() {
        final PrivacyDialog dialog = new PrivacyDialog(this);
        // Views are looked up on the dialog itself, so PrivacyDialog must already have its layout
        // set by construction for these lookups to return non-null.
        TextView tv_privacy_tips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView btn_enter = dialog.findViewById(R.id.btn_enter);
        dialog.show();
        //设置内容
        SpannableString spannedString = new SpannableString("欢迎使用本应用！为了保护您的隐私和使用安全，请仔细阅读我们的用户协议和隐私政策。在确认您完全理解并同意之前，请不要使用此应用程序。谢谢！");
        //设置部分文字颜色
        spannedString.setSpan(new ForegroundColorSpan(Color.parseColor("#03A9F4")),30,34, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannedString.setSpan(new ForegroundColorSpan(Color.parseColor("#03A9F4")),35,39, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //设置部分文字大小
        spannedString.setSpan(new AbsoluteSizeSpan(16,true),30,34, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannedString.setSpan(new AbsoluteSizeSpan(16,true),35,39, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //设置部分文字点击事件
        spannedString.setSpan(termSpan,30,34, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannedString.setSpan(privacySpan,35,39, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpans, and the transparent
        // highlight hides the background it would otherwise draw on a tapped span.
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(spannedString);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Sizes come from the default display after show. For example, a 1080 by 2340 pixel
        // display gives an 864 by 1638 dialog, with the int casts truncating any fraction.
        p.width = (int) (display.getWidth() * 0.8);//宽度为屏幕宽度80%
        p.height = (int) (display.getHeight() * 0.7);//高度为屏幕高度70%
        dialog.getWindow().setAttributes(p);
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining stores false and never calls initSdk, so neither SDK is set up and the
                // dialog shows again on the next launch.
                SPUtil.put(SplashActivity.this, SP_PRIVACY, false);
                finish();
            }
        });
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Consent is saved before initSdk, so later launches skip the dialog and go
                // straight to initialisation.
                SPUtil.put(SplashActivity.this, SP_PRIVACY, true);
                initSdk();
            }
        });
    }

    /**
     * Opens TermsActivity with extra type "Term"; privacySpan below differs only in passing
     * "Privacy".
     */
    ClickableSpan termSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            startActivity(new Intent(SplashActivity.this, TermsActivity.class).putExtra("type","Term"));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Overriding without calling super drops both the underline and the default link
            // colour, so the ForegroundColorSpan colour set in showPrivacy is what shows.
            ds.setUnderlineText(false);
        }
    };

    ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            startActivity(new Intent(SplashActivity.this,TermsActivity.class).putExtra("type","Privacy"));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // The Umeng pause and resume calls are kept paired across onPause and onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bean is re-read on each resume because it may only appear after DaStar's success
        // callback, which can arrive after the first resume.
        daKpBean = DaStar.get().getDaKpBean();
        if (daKpBean != null) {
            daKpBean.resume();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fetched again rather than read from the field, so an instance that appeared after the
        // last onResume is still destroyed.
        daKpBean = DaStar.get().getDaKpBean();
        if (daKpBean != null) {
            daKpBean.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are always consumed here. The activity finishes only when the DaKpInter
        // reports getNeedFinish as true, so with no instance yet the key does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (daKpBean == null) {
                daKpBean = DaStar.get().getDaKpBean();
            }
            if (daKpBean != null && daKpBean.getNeedFinish()) {
                finish();
            }
            // 这边的返回true是把这个按键事件给终止了，让它不会触发finish了
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
