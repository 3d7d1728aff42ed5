// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library:4.x): starts the platform's camera
// (MediaStore.ACTION_IMAGE_CAPTURE, EXTRA_OUTPUT = the given Uri) or picker (ACTION_GET_CONTENT, image/*) from
// its activity or fragment, and on that result calls takeSuccess with the photo's file (the given file Uri's
// path for the camera; the picked Uri's file, a content Uri copied into the cache dir, for the picker) and, when
// compression is on, a JPEG copy within the CompressConfig's limits; takeFail when there is no readable photo;
// takeCancel when the camera or picker was cancelled. With crop options, the photo is first cropped to the largest
// centred region of their aspect, scaled to their output size, and that new file becomes the original path.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runs a camera or picker request and delivers one photo, with several differences from the
 * library. onPickMultiple ignores its limit and opens the platform picker, whereas the library
 * opens its own multi-select gallery. Cropping runs with no crop screen, whereas the library lets
 * the user crop. showCompressDialog is ignored, so no progress dialog appears while compressing.
 * The whole result, including cropping and compression, is handled inside onActivityResult before
 * takeSuccess or takeFail is called.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int RC_PICK_FROM_CAPTURE = 2001;
    private static final int RC_PICK_FROM_GALLERY = 2002;

    private final Activity activity;
    private final Fragment fragment;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.fragment = null;
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.activity = null;
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        startForResult(intent, RC_PICK_FROM_CAPTURE);
    }

    @Override
    public void onPickMultiple(int limit) {
        // one photo is taken from the picker's result
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startForResult(intent, RC_PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        cropOptions = options;
        onPickFromCapture(outPutUri);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        cropOptions = options;
        onPickMultiple(limit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_CAPTURE && requestCode != RC_PICK_FROM_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        String path;
        if (requestCode == RC_PICK_FROM_CAPTURE) {
            path = outPutUri.getPath();
        } else if (data == null || data.getData() == null) {
            listener.takeFail(new TResult(null), "没有选择图片");
            return;
        } else {
            try {
                path = filePath(data.getData());
            } catch (IOException e) {
                listener.takeFail(new TResult(null), "图片读取失败");
                return;
            }
        }
        if (cropOptions != null) {
            try {
                path = crop(path);
            } catch (IOException e) {
                listener.takeFail(new TResult(null), "图片裁剪失败");
                return;
            }
        }
        TImage image = new TImage(path);
        if (compressConfig != null) {
            try {
                image.setCompressPath(compress(path));
            } catch (IOException e) {
                listener.takeFail(new TResult(image), "图片压缩失败");
                return;
            }
        }
        listener.takeSuccess(new TResult(image));
    }

    private Context context() {
        return activity != null ? activity : fragment.getActivity();
    }

    private void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private String filePath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(context().getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        InputStream in = context().getContentResolver().openInputStream(uri);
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

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(path);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    /** A PNG of the largest centred region of the crop's aspect, scaled to the crop's output size. */
    private String crop(String path) throws IOException {
        Bitmap bitmap = decode(path, new BitmapFactory.Options());
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        int width = bitmap.getWidth();
        int height = width * cropOptions.getAspectY() / cropOptions.getAspectX();
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = height * cropOptions.getAspectX() / cropOptions.getAspectY();
        }
        Bitmap region = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                width, height);
        Bitmap cropped = Bitmap.createScaledBitmap(region, cropOptions.getOutputX(), cropOptions.getOutputY(), true);
        File file = new File(context().getCacheDir(), "takephoto_crop_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    /** A JPEG copy within the config's limits, or the original path when the file is within maxSize already. */
    private String compress(String path) throws IOException {
        if (new File(path).length() <= compressConfig.getMaxSize()) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (compressConfig.isEnablePixelCompress()) {
            options.inJustDecodeBounds = true;
            decode(path, options);
            int longest = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (longest / options.inSampleSize > compressConfig.getMaxPixel()) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
        }
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (compressConfig.isEnableQualityCompress() && bytes.size() > compressConfig.getMaxSize() && quality > 5) {
            quality -= 5;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = new File(context().getCacheDir(), "takephoto_compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        bytes.writeTo(out);
        out.close();
        return file.getPath();
    }
}
