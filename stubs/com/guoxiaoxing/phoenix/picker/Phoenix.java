// Stand-in for Phoenix (com.github.guoxiaoxing:phoenix:1.0.15): the entry points. result(data) turns the picker's
// result into MediaEntity items: a file:// Uri gives its path; a content Uri is copied into the cache dir (named
// with the extension of its MIME type, so a video stays a video) and gives that copy's path.
package com.guoxiaoxing.phoenix.picker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.guoxiaoxing.phoenix.core.PhoenixConfig;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Phoenix {

    private static final PhoenixConfig CONFIG = new PhoenixConfig();

    public static PhoenixConfig config() {
        return CONFIG;
    }

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    public static List<MediaEntity> result(Intent data) {
        List<MediaEntity> result = new ArrayList<>();
        if (data == null || data.getData() == null) {
            return result;
        }
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            result.add(new MediaEntity(uri.getPath()));
            return result;
        }
        try {
            result.add(new MediaEntity(copy(CONFIG.getContext(), uri)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String copy(Context context, Uri uri) throws IOException {
        String name = "phoenix_" + System.currentTimeMillis();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        if (extension != null) {
            name += "." + extension;
        }
        File file = new File(context.getCacheDir(), name);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();
        return file.getPath();
    }
}
