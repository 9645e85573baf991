// Stand-in for the Criteo Publisher SDK: com.criteo.publisher.model.BannerAdUnit.
package com.criteo.publisher.model;

public class BannerAdUnit extends AdUnit {
    public final AdSize size;

    public BannerAdUnit(String adUnitId, AdSize size) {
        super(adUnitId);
        this.size = size;
    }
}
