// Stand-in for lib_zxing (cn.yipianfengye.android:zxing-library:2.2): keeps the display metrics that the
// scanner screen sizes its frame by.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    static int screenWidthPx;
    static float density;

    public static void initDisplayOpinion(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidthPx = metrics.widthPixels;
        density = metrics.density;
    }
}
