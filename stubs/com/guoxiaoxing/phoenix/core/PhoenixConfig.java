// Stand-in for Phoenix (com.github.guoxiaoxing:phoenix:1.0.15): the global settings: the app's image loader,
// and the application context that PhoenixOption.start keeps so that Phoenix.result can read picked files.
package com.guoxiaoxing.phoenix.core;

import android.content.Context;

import com.guoxiaoxing.phoenix.core.listener.ImageLoader;

public class PhoenixConfig {

    private ImageLoader imageLoader;
    private Context context;

    public PhoenixConfig imageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
