// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library:4.x): what takeSuccess/takeFail receive.
package com.jph.takephoto.model;

public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
