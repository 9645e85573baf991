// Stand-in for the Criteo Publisher SDK: com.criteo.publisher.model.AdUnit.
package com.criteo.publisher.model;

public abstract class AdUnit {
    public final String adUnitId;

    protected AdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
