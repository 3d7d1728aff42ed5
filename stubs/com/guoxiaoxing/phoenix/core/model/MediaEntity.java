// Stand-in for Phoenix (com.github.guoxiaoxing:phoenix:1.0.15): one picked file.
package com.guoxiaoxing.phoenix.core.model;

public class MediaEntity {

    private final String finalPath;

    public MediaEntity(String finalPath) {
        this.finalPath = finalPath;
    }

    public String getFinalPath() {
        return finalPath;
    }
}
