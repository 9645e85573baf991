/*
 * Bundles a download item with its loader, saver and status, so one item can be tracked through
 * its stages.
 */
package defpackage

data class DownloadDetails<I : LocalMediaItem> (
        val downloadItem: PlaylistItem2<I>,
        val contentProvider: MediaLoader<I>,
        val mediaSaver: MediaSaver,
        val status: Status
) {
    enum class Status {
        Enqueued, Progress, Completed, ERROR
    }

    // Equality and hashing depend only on the download item
    override fun equals(other: Any?): Boolean {
        // The star projection accepts details of any item type, and the type argument itself is
        // never compared.
        if (other !is DownloadDetails<*>) return false
        return other.downloadItem == downloadItem
    }

    override fun hashCode(): Int {
        return downloadItem.hashCode()
    }
}
