// Stand-in for the Criteo Publisher SDK: com.criteo.publisher.model.AdSize.
package com.criteo.publisher.model;

public class AdSize {
    public final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
