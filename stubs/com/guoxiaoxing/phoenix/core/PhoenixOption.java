// Stand-in for Phoenix (com.github.guoxiaoxing:phoenix:1.0.15): the options of one pick; start() opens the
// platform picker for images and videos (ACTION_GET_CONTENT, */* with EXTRA_MIME_TYPES image/* and video/*) for
// the given request code. The platform picker has no camera, preview or theme of ours: those options are kept only.
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.guoxiaoxing.phoenix.picker.Phoenix;

public class PhoenixOption {

    public static int THEME_DEFAULT = Color.parseColor("#333333");

    private int theme = THEME_DEFAULT;
    private boolean enableCamera;
    private boolean enablePreview;

    public PhoenixOption theme(int theme) {
        this.theme = theme;
        return this;
    }

    public PhoenixOption enableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
        return this;
    }

    public PhoenixOption enablePreview(boolean enablePreview) {
        this.enablePreview = enablePreview;
        return this;
    }

    /** type (the real picker's mode: pick, camera, ...) is not used: this stand-in always opens the picker. */
    public void start(Activity activity, int type, int requestCode) {
        Phoenix.config().setContext(activity.getApplicationContext());
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
