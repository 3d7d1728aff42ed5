/*
 * Singleton helpers for screen metrics, blank-text checks, timestamps, the installed version name
 * and a video-file test. The nested holder class creates the instance lazily on the first
 * getInstance call, and the instance holds no state.
 */
package com.ql.jhzzbdj.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ql.jhzzbdj.data.ScreenPropertyData;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {


    private CommonUtils() {
    }

    /**
     * The JVM initializes Holder only when getInstance first reads INSTANCE, which makes creation
     * lazy and thread-safe without locking.
     */
    private static class Holder {
        private static CommonUtils INSTANCE = new CommonUtils();
    }


    public static CommonUtils getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 获取屏幕的宽高密度等信息
     *
     * @param context 上下文
     * @return 返回ScreenProperty
     */
    public ScreenPropertyData getScreenProperty(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int wPixels = displayMetrics.widthPixels;  // 屏幕宽 像素
        int hPixels = displayMetrics.heightPixels; // 屏幕高 像素
        float density = displayMetrics.density;    // 屏幕密度(0.75 / 1.0 / 1.5)
        int densityDpi = displayMetrics.densityDpi;// 屏幕密度(120 / 160 / 240)
        ScreenPropertyData screenProperty = new ScreenPropertyData();
        screenProperty.setWidthPx(wPixels);
        screenProperty.setHeightPx(hPixels);
        screenProperty.setDensity(density);
        screenProperty.setDensityDpi(densityDpi);
        // dp is pixels divided by density, truncated: 1080 px at density 2.75 gives 392.7, stored
        // as 392.
        screenProperty.setWidthDp((int) (wPixels / density));
        screenProperty.setHeightDp((int) (hPixels / density));
        return screenProperty;
    }

    /**
     * 字符串是否为空
     *
     * @param text 字符串
     * @return 是否为空
     */
    public boolean isBlank(String text) {
        // Whitespace-only text counts as blank: " " trims to length 0 and returns true.
        if (text == null || text.isEmpty() || text.trim().length() == 0) {
            return true;
        }else {
            return false;
        }
    }
    /**
     * 获取当前时间
     *
     * @return 时间字符串
     */
    public String getCurrentTime() {
        // A new formatter is built on each call and uses the device's default time zone and
        // locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currentTime = new Date();
        return simpleDateFormat.format(currentTime);
    }
    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public String getVersionName(Context ctx) {
        String versionName = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty string when the package lookup throws, after printing the stack trace.
        return versionName;
    }
    /**
     * 是否是视频
     *
     * @param filePath the file path
     * @return the boolean
     */
    public boolean isVideo(String filePath) {
        // Only the lowercase .mp4 suffix matches, so "clip.MP4" and "clip.mov" both return false.
        return filePath != null && filePath.endsWith(".mp4");
    }

}
