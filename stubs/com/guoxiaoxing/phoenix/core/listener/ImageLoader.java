// Stand-in for Phoenix (com.github.guoxiaoxing:phoenix:1.0.15): how the app loads an image or video thumbnail
// into an ImageView.
package com.guoxiaoxing.phoenix.core.listener;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(Context context, ImageView imageView, String path, int type);
}
