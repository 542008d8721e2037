/*
 * Persists the app's per-feature switches for storage, camera, location, recording and contacts,
 * plus a street counter, in the private SharedPreferences file named setting. Each getter and
 * setter pair shares one key; the switches read as true until explicitly set to false, and the
 * counter reads as 0 until first stored.
 */
package com.selrovio.minibox.utils;

import android.content.Context;

public class UserSettingUtil {
    //存储
    public static void setStorageState(Context context, boolean state) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getter already sees the new value.
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("storage", state).apply();
    }

    public static boolean getStorageState(Context context) {
        // Every call looks the file up again; Android caches the SharedPreferences instance per
        // name, so this costs little.
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("storage", true);
    }

    //相机
    public static void setCameraState(Context context, boolean state) {
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("camera", state).apply();
    }

    public static boolean getCameraState(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("camera", true);
    }

    //定位
    public static void setLocationState(Context context, boolean state) {
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("location", state).apply();
    }

    public static boolean getLocationState(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("location", true);
    }

    //音频录制
    public static void setRecordState(Context context, boolean state) {
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("record", state).apply();
    }

    public static boolean getRecordState(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("record", true);
    }

    //访问联系人
    public static void setContactState(Context context, boolean state) {
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("contact", state).apply();
    }

    public static boolean getContactState(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("contact", true);
    }

    public static int getStreetCount(Context context) {
        // Whatever int was stored is returned unchanged, negatives included.
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("street", 0);
    }

    public static void setStreetCount(Context context, int count) {
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("street", count).apply();
    }

}
