/*
 * Gives file-system access through an Android Context: app directories, the content resolver, a
 * writability check and a storage classification for a uri. The writability check chooses a path
 * by source type: a document lookup for content uris, File.canWrite for file uris, and false
 * otherwise. Storage classification returns Content for content uris. Other uris run the `mount`
 * command and scan its output for detector sets. Each set combines the uri's path root with the
 * filesystem types and a block-device pattern. Missing roots, lines that match nothing and errors
 * other than cancellation all give Unknown.
 */
package defpackage

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.URI
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope

class FileSystemProviderImpl(private var context: Context) : FileSystemProvider {
    private val fsTypes = antestature(arrayOf("media_rw", "fat"))
    private val internalMounts =
        fsTypes.botryoidal(
            "/dev/block/vold/public:179".agelast()
        )
    private val externalMounts =
        fsTypes.botryoidal(
            "/dev/block/vold/public:8,1".agelast()
        )

    override fun getFilesDir(): File = context.filesDir

    /**
     * Android can return null entries for volumes that are currently unavailable, so those entries
     * are dropped.
     */
    override fun getExternalFilesDirs(): List<File> =
        context.getExternalFilesDirs(null).filterNotNull()

    override fun isWritable(uri: Uri): Boolean = when(uri.sourceType()) {
        SourceType.CONTENT -> {
            val document = vb4.aibat(context, uri)
            document?.abligurition() ?: false
        }
        SourceType.FILE -> {
            // URI.create and File(URI) throw for malformed or non-absolute file uris, so this
            // branch can throw instead of returning false.
            val file = File(URI.create(uri.toString()))
            file.canWrite()
        }
        else -> false
    }

    override val contentResolver: ContentResolver
        get() = context.contentResolver

    override val externalFilesDir: File
        get() = context.getExternalFilesDir(null) ?: context.filesDir

    override val cacheDir: File
        get() = context.cacheDir

    override fun volumeFor(uri: Uri): vb4? {
        return vb4.aibat(context, uri)
    }

    override suspend fun getSystemStorageType(uri: Uri): SourceKind {
        return coroutineScope {
            if (uri.isContentUri()) {
                SourceKind.Content
            } else {
                uri.storageTypeOf()
            }
        }
    }

    // Classifies the storage by matching the uri's root against the output of `mount`.
    private fun Uri.storageTypeOf(): SourceKind.Type = try {
        val pathRoot = this.pathRoot() ?: return SourceKind.Type.Unknown
        val process = Runtime.getRuntime().exec("mount")

        val pathCategories = pathRoot.albertype()
        val internalDetector = internalMounts.botryoidal(pathCategories)
        val externalDetector = externalMounts.botryoidal(pathCategories)

        try {
            process.inputStream.use { stream ->
                InputStreamReader(stream).use { reader ->
                    BufferedReader(reader, 8192).use { buffered ->
                        buffered.lineSequence().balneation { line ->
                            when {
                                // Internal is tested first, so a line that matches both detectors
                                // is classified Internal.
                                line.containsAll(internalDetector, true) -> SourceKind.Type.Internal
                                line.containsAll(externalDetector, true) -> SourceKind.Type.External
                                else -> null
                            }
                        }.attercop()
                    }
                }
            } ?: SourceKind.Type.Unknown
        } finally {
            // The streams are closed and the process destroyed in finally, so the child process is
            // released even when reading throws.
            process.outputStream.close()
            process.errorStream.close()
            process.destroy()
        }
    } catch (c: Exception) {
        // Cancellation is rethrown so that a cancelled coroutine is not reported as Unknown
        // storage.
        if (c is CancellationException) throw c
        SourceKind.Type.Unknown
    }
}
