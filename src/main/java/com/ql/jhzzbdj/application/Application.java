package com.ql.jhzzbdj.application;

import static com.ql.jhzzbdj.data.Constant.BUGLY_APP_ID;

import android.content.Context;
import android.widget.ImageView;

import com.b.a.e_2;
import com.guoxiaoxing.phoenix.core.a.a_2;
import com.ql.jhzzbdj.data.HdTypeData;
import com.ql.jhzzbdj.data.HlzbtTypeData;
import com.ql.jhzzbdj.data.LyTypeData;
import com.tencent.bugly.Bugly;
import com.uuzuche.lib_zxing.activity.c_2;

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
            c_2.a(this);
            com.guoxiaoxing.phoenix.picker.a_2.a().a(new a_2() {
                @Override
                public void a(Context context, ImageView imageView, String path, int mediaType) {
                    e_2.b(context)
                            .a(path)
                            .a(imageView);

                }
            });

        }
    }
}
