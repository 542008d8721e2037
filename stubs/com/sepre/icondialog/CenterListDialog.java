// Stand-in for com.sepre.icondialog.CenterListDialog (icon dialog library, not served by any registry
// here): a centred android Dialog built in code with a title, a list of texts and a 取消 button.
package com.sepre.icondialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sepre.icondialog.listener.CenterDialogListener;

public class CenterListDialog {
    private final Context context;
    private String title = "";
    private String[] contents = new String[0];
    private int listMaxHeightDP = 0;
    private CenterDialogListener listener;

    public CenterListDialog(Context context) {
        this.context = context;
    }

    public CenterListDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    public CenterListDialog setContents(String[] contents) {
        this.contents = contents;
        return this;
    }

    /** Caps the list's height (dp); the list scrolls beyond it. 0 = no cap. */
    public CenterListDialog setListMxaHeightDP(int heightDP) {
        this.listMaxHeightDP = heightDP;
        return this;
    }

    public CenterListDialog setListener(CenterDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final float d = context.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(context);
        LinearLayout root = card(context, d);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, (int) (16 * d), 0, (int) (8 * d));
        root.addView(titleView);

        final int maxPx = (int) (listMaxHeightDP * d);
        ListView list = new ListView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (maxPx > 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxPx, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, contents));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closed first, so the listener may open another dialog.
                dialog.dismiss();
                if (listener != null) {
                    listener.onCenterItemClick(position, contents[position]);
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView close = new TextView(context);
        close.setText("取消");
        close.setTextSize(16);
        close.setTextColor(Color.GRAY);
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, (int) (12 * d), 0, (int) (12 * d));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        root.addView(close);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface di) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        showCard(dialog, root);
    }

    /** The white rounded card, 280dp wide at least, that this library's dialogs are drawn on. */
    static LinearLayout card(Context context, float d) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setMinimumWidth((int) (280 * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12 * d);
        card.setBackground(bg);
        return card;
    }

    /** Shows the card as the dialog's whole window: no title, no frame around it. */
    static void showCard(Dialog dialog, View card) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(card);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }
}
