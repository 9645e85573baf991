/*
 * Answers file-system questions through the given Context: the app's directories, its content
 * resolver, document files, whether a file or content URI is writable, and whether a URI lives on
 * primary, SD card or USB storage. getSystemStorageType runs inside withIoContext and returns
 * Primary when isPrimary accepts the URI. Otherwise detectExternalStorageFor takes the volume id
 * from storageUUID, runs the "mount" command and reads its output line by line. Each line is
 * tested against the SD card identities first, then the USB ones, each list extended with that
 * volume id. The first matching line decides the type, and no match or any failure gives Unknown.
 */
package com.galnorix.vmp.common.system.resources

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.coroutines.withIoContext
import com.galnorix.core.utils.text.containsAll
import com.galnorix.vmp.common.system.ext.UriScheme
import com.galnorix.vmp.common.system.ext.getScheme
import com.galnorix.vmp.common.system.ext.isPrimary
import java.io.File
import java.io.InputStreamReader
import java.net.URI
import java.util.concurrent.CancellationException

internal class FileSystemProviderImpl(
    private var context: Context
) : FileSystemProvider {

    private val fileSystemTypes = listOf(
        "media_rw",
        "fat"
    )

    /**
     * Each identity list is the shared file-system markers plus one device path; the URI's volume
     * id is appended to it per call.
     */
    private val sdCardDevices = fileSystemTypes + listOf("/dev/block/vold/public:179")

    private val usbDevices = fileSystemTypes + listOf("/dev/block/vold/public:8,1")

    override fun getContentResolver(): ContentResolver {
        return context.contentResolver
    }

    override fun getExternalFilesDir(): File {
        // Falls back to the internal files directory when the external one is null, so this
        // override never returns null.
        return context.getExternalFilesDir(null) ?: context.filesDir
    }

    override fun getFilesDir(): File {
        return context.filesDir
    }

    override fun getCacheDir(): File {
        return context.cacheDir
    }

    override suspend fun getSystemStorageType(uri: Uri): SystemStorageType {
        return withIoContext {
            if (isPrimary(uri)) {
                SystemStorageType.Primary
            } else {
                detectExternalStorageFor(uri)
            }
        }
    }

    override fun getExternalFilesDirs(): List<File> {
        // Entries for volumes that are not available come back null and are dropped, so the list
        // can be empty.
        return context.getExternalFilesDirs(null).filterNotNull()
    }

    override fun getDocumentFile(uri: Uri): DocumentFile {
        // The !! turns a null result from fromTreeUri into a NullPointerException instead of
        // returning null.
        return DocumentFile.fromTreeUri(context, uri)!!
    }

    private fun detectExternalStorageFor(uri: Uri): SystemStorageType.External {
        var mountProcess: Process? = null
        val storageType = try {
            // With no volume id there is nothing to match, so this returns Unknown before any
            // process starts.
            val storageUuid = uri.storageUUID ?: return SystemStorageType.External.Unknown

            // The process is kept in mountProcess so the finally block can close its streams and
            // destroy it even if reading fails.
            val mountOutput = Runtime.getRuntime().exec("mount").also { mountProcess = it }

            val storageUuidList = singletonList(storageUuid)
            // For a content URI ending in "ABCD-1234:Music", the volume id is "ABCD-1234", so a
            // line must match the SD card markers and "ABCD-1234".
            val sdCardIdentities = sdCardDevices + storageUuidList
            val usbDeviceIdentities = usbDevices + storageUuidList

            val mountOutputStream = mountOutput.inputStream

            mountOutputStream.use { inputStream ->
                InputStreamReader(inputStream).use { reader ->
                    reader.buffered().use { bufferedReader ->
                        // Take the first mount entry that matches an SD card or USB device
                        bufferedReader.lineSequence().mapNotNull { line ->
                            when {
                                // SD card is tested before USB, so a line that matches both lists
                                // counts as SdCard.
                                line.containsAll(sdCardIdentities, true) -> SystemStorageType.External.SdCard
                                line.containsAll(usbDeviceIdentities, true) -> SystemStorageType.External.UsbDevice
                                else -> null
                            }
                        }.firstOrNull()
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the caller's coroutine still stops; any other error,
            // such as a failed exec or read, becomes null.
            if (e is CancellationException) {
                throw e
            }
            null
        } finally {
            // The input stream is already closed by use, so only the output and error streams are
            // closed here before the process is destroyed.
            mountProcess?.let { process ->
                process.outputStream.close()
                process.errorStream.close()
                process.destroy()
            }
        }

        // A null result means either that no line matched or that an error was caught.
        return storageType ?: SystemStorageType.External.Unknown
    }

    override fun isWritable(uri: Uri): Boolean {
        return when (getScheme(uri)) {
            UriScheme.FILE -> {
                val file = File(URI.create(uri.toString()))
                file.canWrite()
            }

            UriScheme.CONTENT -> {
                // Content URIs are read as tree URIs, and a null DocumentFile counts as not
                // writable; any other scheme is never writable.
                DocumentFile.fromTreeUri(context, uri)?.canWrite() ?: false
            }

            else -> false
        }
    }
}
