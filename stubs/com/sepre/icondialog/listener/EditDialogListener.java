// Stand-in for com.sepre.icondialog.listener.EditDialogListener (icon dialog library, not served by
// any registry here): SingleEditDialog's callbacks.
package com.sepre.icondialog.listener;

public interface EditDialogListener {
    /** Submit was pressed with acceptable input; strings[0] is the entered text. */
    void onSubmitClick(String... strings);

    /** The dialog was closed with 取消 or back. */
    void onCloseClick();
}
