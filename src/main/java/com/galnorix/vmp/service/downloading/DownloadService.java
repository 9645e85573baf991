/*
 * Sets up ChannelService for the download channel type with fixed labels and the value 12.
 */
package com.galnorix.vmp.service.downloading;

public class DownloadService extends ChannelService {

    public DownloadService() {
        super(ChannelType.DOWNLOAD, "VMP Download", "VMP Download Channel", 12);
    }
}
