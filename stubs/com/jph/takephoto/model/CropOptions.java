// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library:4.x): the crop wanted (aspect and output size).
// The platform has no crop intent, so TakePhotoImpl keeps these and hands on the uncropped photo.
package com.jph.takephoto.model;

public class CropOptions {

    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    public static class Builder {

        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
