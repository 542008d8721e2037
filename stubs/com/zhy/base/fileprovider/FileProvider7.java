// Stand-in for com.zhy.base.fileprovider.FileProvider7 (hongyangAndroid FileProvider7, not served by
// any registry here): a content uri from androidx FileProvider under "<package>.fileprovider".
package com.zhy.base.fileprovider;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProvider7 {

    /** API 24+: content uri of the app's FileProvider (authority package + ".fileprovider"); below: file uri. */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
