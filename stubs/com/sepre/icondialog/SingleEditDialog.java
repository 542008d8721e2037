// Stand-in for com.sepre.icondialog.SingleEditDialog (icon dialog library, not served by any registry
// here): an android Dialog built in code with an icon, a title, one EditText and 取消 / 确定 buttons.
package com.sepre.icondialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sepre.icondialog.listener.EditDialogListener;

public class SingleEditDialog {
    private final Context context;
    private String title = "";
    private boolean editEmpty = false;
    private boolean autoDismiss = true;
    private DefaultIcon icon = DefaultIcon.ICON_EDIT;
    private boolean passwordMode = false;
    private int maxLength = 0;
    private String emptyHint = "内容不能为空";
    private EditDialogListener listener;

    public SingleEditDialog(Context context) {
        this.context = context;
    }

    public SingleEditDialog setEditTitle(String title) {
        this.title = title;
        return this;
    }

    /** Whether submit accepts an empty text. */
    public SingleEditDialog setEditEmpty(boolean editEmpty) {
        this.editEmpty = editEmpty;
        return this;
    }

    /** Whether the dialog closes after an accepted submit. */
    public SingleEditDialog setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public SingleEditDialog setDialogIcon(DefaultIcon icon) {
        this.icon = icon;
        return this;
    }

    public SingleEditDialog setPasswordMode(boolean passwordMode) {
        this.passwordMode = passwordMode;
        return this;
    }

    public SingleEditDialog setEditMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    /** Shown on the EditText (setError) when an empty submit is refused. */
    public SingleEditDialog setEmptyHint(String emptyHint) {
        this.emptyHint = emptyHint;
        return this;
    }

    public SingleEditDialog setListener(EditDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final float d = context.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(context);
        LinearLayout root = CenterListDialog.card(context, d);
        root.setPadding((int) (16 * d), (int) (16 * d), (int) (16 * d), (int) (8 * d));

        //图标和标题
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(icon.drawableId);
        header.addView(iconView, new LinearLayout.LayoutParams((int) (24 * d), (int) (24 * d)));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding((int) (8 * d), 0, 0, 0);
        header.addView(titleView);
        root.addView(header);

        final EditText edit = new EditText(context);
        edit.setSingleLine(true);
        edit.setInputType(passwordMode ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT);
        if (maxLength > 0) {
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editParams.topMargin = (int) (12 * d);
        root.addView(edit, editParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = makeButton("取消", Color.GRAY, d);
        TextView submit = makeButton("确定", Color.parseColor("#007AFF"), d);
        buttons.addView(cancel);
        buttons.addView(submit);
        root.addView(buttons);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edit.getText().toString();
                if (text.isEmpty() && !editEmpty) {
                    edit.setError(emptyHint);
                    return;
                }
                if (listener != null) {
                    listener.onSubmitClick(text);
                }
                if (autoDismiss) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface di) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
        CenterListDialog.showCard(dialog, root);
    }

    private TextView makeButton(String text, int color, float d) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setPadding((int) (16 * d), (int) (12 * d), (int) (16 * d), (int) (12 * d));
        return button;
    }
}
