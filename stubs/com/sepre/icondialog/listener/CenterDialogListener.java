// Stand-in for com.sepre.icondialog.listener.CenterDialogListener (icon dialog library, not served by
// any registry here): CenterListDialog's callbacks.
package com.sepre.icondialog.listener;

public interface CenterDialogListener {
    /** A list item was tapped: its position and text. The dialog closes afterwards. */
    void onCenterItemClick(int position, String text);

    /** The dialog was closed without a choice (close button or back). */
    void onClose();
}
