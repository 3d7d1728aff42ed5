// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library:4.x): how a taken photo is compressed: at most
// maxSize bytes (lowering the JPEG quality), and at most maxPixel pixels on its longest side.
package com.jph.takephoto.compress;

public class CompressConfig {

    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;
    private boolean enableQualityCompress = true;
    private boolean enablePixelCompress = true;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isEnableQualityCompress() {
        return enableQualityCompress;
    }

    public boolean isEnablePixelCompress() {
        return enablePixelCompress;
    }

    public static class Builder {

        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder enableQualityCompress(boolean enable) {
            config.enableQualityCompress = enable;
            return this;
        }

        public Builder enablePixelCompress(boolean enable) {
            config.enablePixelCompress = enable;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
