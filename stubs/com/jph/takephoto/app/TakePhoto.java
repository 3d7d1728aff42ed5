// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library:4.x): takes a photo with the camera or picks one,
// and reports it to the TakeResultListener (TakePhotoActivity / TakePhotoFragment).
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onPickFromCapture(Uri outPutUri);

    void onPickMultiple(int limit);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onPickMultipleWithCrop(int limit, CropOptions options);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
