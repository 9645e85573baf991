/*
 * Loads a config value from a file holder and returns null when the stored file is too old or
 * reading it fails.
 */
package defpackage

import java.util.concurrent.CancellationException

class FileConfigFetcher<T>(
    private val configInfo: NamedCacheKey,
    private val fileHolder: ConfigFileHolder,
) : Loader<T> {
    override val name: String = FileConfigFetcher::class.java.name

    override suspend fun load(): T? {
        // A stored file older than the allowed age is not used.
        if (fileHolder.lastUpdated() + configInfo.maxAge() < System.currentTimeMillis()) {
            // For example, lastUpdated 1000 plus maxAge 500 gives 1500, so at time 1600 null is
            // returned, while at exactly 1500 the file is still read.
            return null
        }
        return try {
            fileHolder.read() as T
        } catch (e: Exception) {
            // Cancellation is rethrown so that it keeps propagating, and any other failure becomes
            // null.
            if (e is CancellationException) {
                throw e
            } else {
                null
            }
        }
    }
}
