package com.selrovio.minibox.privacyview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.selrovio.minibox.databinding.DialogExitBinding;

/**
 * Exit confirmation (dialog_exit). The exit button starts disabled; MainActivity enables it one
 * second after showing the dialog.
 */
public class ExitDialog extends Dialog {

    private DialogExitBinding mBinding;

    public ExitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DialogExitBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.btnExit.setEnabled(false);
    }
}
