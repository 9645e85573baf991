/*
 * Sets up ChannelService for the cache channel type with fixed labels and the value 22.
 */
package com.galnorix.vmp.service.downloading;

public class CacheService extends ChannelService {

    public CacheService() {
        super(ChannelType.CACHE, "VMP Cache", "VMP Cache Channel", 22);
    }

}
