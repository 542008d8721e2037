package com.selrovio.minibox.privacyview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.selrovio.minibox.R;

/**
 * First-run consent dialog (dialog_privacy). The layout is set in the constructor, so the caller
 * can look up tv_privacy_tips, btn_exit and btn_enter before show(). It cannot be cancelled: the
 * user has to choose one of the two buttons.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
