// Stand-in for the Ogury (Presage) SDK: io.presage.common.AdConfig.
package io.presage.common;

public class AdConfig {
    public final String adUnitId;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
