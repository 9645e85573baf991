/*
 * Contract for checking whether a media URI is managed and resolving it to file info and a source
 * kind. It also exposes the content resolver, the media file list and the directories the store
 * uses.
 */
package defpackage

import android.content.ContentResolver
import android.net.Uri
import java.io.File

interface MediaFileStore {
    fun isManaged(uri: Uri): Boolean

    fun fileFor(uri: Uri): MediaFileInfo

    suspend fun sourceKindOf(uri: Uri): MediaSourceKind

    fun getContentResolver(): ContentResolver

    fun getFilesDir(): File

    fun getCacheDir(): File

    fun getMediaFiles(): List<File>

    fun getExternalDir(): File
}
