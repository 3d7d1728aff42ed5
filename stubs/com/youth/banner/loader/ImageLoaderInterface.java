// Stand-in for Banner (com.youth.banner:banner:1.4.10): how the banner makes the view of one page
// and puts an image into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
