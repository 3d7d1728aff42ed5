/*
 * Runs process-wide setup in onCreate: Bugly with BUGLY_APP_ID, ZXing display options, and a
 * Phoenix image loader backed by Glide. Its static type lists are shared by the whole process;
 * they start empty and last as long as it does.
 */
package com.ql.jhzzbdj.application;

import static com.ql.jhzzbdj.data.Constant.BUGLY_APP_ID;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.guoxiaoxing.phoenix.core.listener.ImageLoader;
import com.ql.jhzzbdj.data.HdTypeData;
import com.ql.jhzzbdj.data.HlzbtTypeData;
import com.ql.jhzzbdj.data.LyTypeData;
import com.tencent.bugly.Bugly;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.ArrayList;

public class Application extends android.app.Application {

    private boolean initialized = false;

    public static ArrayList<HdTypeData> hdTypes = new ArrayList<>();
    public static ArrayList<LyTypeData> lyTypes = new ArrayList<>();
    public static ArrayList<HlzbtTypeData> hlzbtTypes = new ArrayList<>();
    public static ArrayList<HdTypeData> hdTypeFilter = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        if (!initialized) {
            Bugly.init(getApplicationContext(), BUGLY_APP_ID, false);
            ZXingLibrary.initDisplayOpinion(this);
            // Glide loads every Phoenix image request from the given path into the view; mediaType
            // is not consulted.
            com.guoxiaoxing.phoenix.picker.Phoenix.config().imageLoader(new ImageLoader() {
                @Override
                public void loadImage(Context context, ImageView imageView, String path, int mediaType) {
                    Glide.with(context)
                            .load(path)
                            .into(imageView);

                }
            });

        }
    }
}
