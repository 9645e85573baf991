/*
 * Moves the file behind a file Uri into a "radio/img" folder under the provider's root directory.
 * The new name is a hash of the current time. Returns a file Uri for the new location, or null if
 * the move did not succeed.
 */
package defpackage

import android.net.Uri

import java.io.File
import java.util.concurrent.CancellationException

class CustomChannelUploadImageFacade(
    private val fileSystemProvider: FileSystemProvider
) {

    private val hasher: Md5Hasher = Md5Hasher()

    private fun cacheDir() =
        File(fileSystemProvider.rootDirectory(), "radio/img")

    /**
     * The hash input is only the time in milliseconds, so two calls in the same millisecond
     * produce the same name.
     */
    fun generateName(): String {
        return hasher.hash(System.currentTimeMillis().toString())
    }

    fun upload(uri: Uri): Uri? {
        val filename = generateName()
        val oldFile = uri.toFile()
        val newFile = File(cacheDir(), filename)
        return if (moveFile(oldFile, newFile)) {
            Uri.fromFile(newFile)
        } else {
            null
        }
    }

    /**
     * A CancellationException is rethrown so that cancellation still propagates; any other
     * exception becomes false. renameTo signals failure by returning false.
     */
    fun moveFile(oldPath: File, newPath: File): Boolean {
        return try {
            newPath.mkdirs()
            newPath.prepareFile()
            oldPath.renameTo(newPath)
        } catch (t: Exception) {
            if (t is CancellationException) {
                throw t
            } else {
                false
            }
        }
    }
}
