/*
 * Exposes backup, blob, index, log, metadata, root and temp file locations plus a cache config;
 * any getter may return null.
 */
package defpackage;

import java.io.File;

public interface StorageLayout {
    @Nullable2
    File getBackupFile();

    @Nullable2
    File getBlobsDirectory();

    @Nullable2
    Cache.Config getCacheConfig();

    @Nullable2
    File getIndexFile();

    @Nullable2
    File getLogFile();

    @Nullable2
    File getMetadataFile();

    @Nullable2
    File getRootDirectory();

    @Nullable2
    File getTempDirectory();
}
