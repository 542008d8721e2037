// Stand-in for com.hhw.da.core.DaStar (DaStar ad SDK, not served by any registry here; ads are not
// rebuilt): init reports success, the splash step goes straight to the target activity, no ad is shown.
package com.hhw.da.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.hhw.da.DaKpInter;
import com.hhw.da.DataListener;

public class DaStar {
    private static DaStar instance;

    public static synchronized DaStar get() {
        if (instance == null) {
            instance = new DaStar();
        }
        return instance;
    }

    /** Nothing to set up; success() arrives on the main thread once the caller has returned. */
    public void init(Context context, String channel, final DataListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.success();
            }
        });
    }

    /** Splash ad: none is shown, so the target activity opens at once and the splash finishes. */
    public void getDaKp(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
        activity.finish();
    }

    /** No splash ad, so no handle. */
    public DaKpInter getDaKpBean() {
        return null;
    }

    /** Banner ad into the named container: none is shown. */
    public void getDaBlsAd(Activity activity, String sizeType, int height, String containerType, String containerName) {
    }

    /** Interstitial ad: none is shown. */
    public void getDaCpAd(Activity activity) {
    }
}
