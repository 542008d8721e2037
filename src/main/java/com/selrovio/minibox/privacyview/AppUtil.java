package com.selrovio.minibox.privacyview;

import android.app.Activity;
import android.content.Context;

import com.hhw.da.core.DaStar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Daily interstitial: the date of the last one is kept with SPUtil.
 */
public class AppUtil {
    private static final String SP_AD_DATE = "sp_ad_date";

    /**
     * Shows DaStar's interstitial at most once a calendar day, e.g. the first call on 2024-05-01
     * shows it and later calls that day do nothing. The context must be an Activity.
     */
    public static void getTodayAd(Context context) {
        if (!(context instanceof Activity)) return;
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String lastDate = (String) SPUtil.get(context, SP_AD_DATE, "");
        if (today.equals(lastDate)) return;

        SPUtil.put(context, SP_AD_DATE, today);
        DaStar.get().getDaCpAd((Activity) context);
    }
}
