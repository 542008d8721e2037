// Stand-in for com.sepre.icondialog.DefaultIcon (icon dialog library, not served by any registry here):
// the header icons of SingleEditDialog, drawn from framework drawables.
package com.sepre.icondialog;

public enum DefaultIcon {
    ICON_PASSWORD(android.R.drawable.ic_lock_lock),
    ICON_EDIT(android.R.drawable.ic_menu_edit);

    final int drawableId;

    DefaultIcon(int drawableId) {
        this.drawableId = drawableId;
    }
}
