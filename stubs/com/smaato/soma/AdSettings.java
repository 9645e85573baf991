// Stand-in for the Smaato SOMA SDK: com.smaato.soma.AdSettings.
package com.smaato.soma;

public class AdSettings {
    public long publisherId, adspaceId;

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }

    public void setAdspaceId(long adspaceId) {
        this.adspaceId = adspaceId;
    }
}
