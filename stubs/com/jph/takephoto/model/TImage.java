// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library:4.x): one taken photo: the file picked or shot
// (original path) and its compressed copy (the original path when not compressed).
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
        this.compressPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
