package com.galnorix.vmp.common.system.resources

import android.content.ContentResolver
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File

/**
 * Interface for providing access to the system file system.
 */
interface FileSystemProvider {

    /**
     * Returns the [File] path for external files.
     */
    fun getExternalFilesDir(): File?

    /**
     * Returns the [File] path for internal files.
     */
    fun getFilesDir(): File

    /**
     * Returns the [File] path for application cache.
     */
    fun getCacheDir(): File

    /**
     * Checks whether the file at the given [Uri] can be written.
     *
     * @param uri [Uri] path file to check.
     * @return `true` if the file is writable, otherwise `false`.
     */
    fun isWritable(uri: Uri): Boolean

    /**
     * Returns the application's [ContentResolver].
     *
     * @return [ContentResolver] for working with queries.
     */
    fun getContentResolver(): ContentResolver

    /**
     * Returns [List<File>] with directories available for saving external files if possible.
     *
     * @return [List<File>] or empty list, containing directories where files will be saved.
     */
    fun getExternalFilesDirs(): List<File>

    /**
     * Returns the [SystemStorageType] storage type.
     *
     * @param uri [Uri] file to check.
     * @return [SystemStorageType] storage type to which the file belongs.
     */
    suspend fun getSystemStorageType(uri: Uri): SystemStorageType

    /**
     * Returns the [DocumentFile] document.
     */
    fun getDocumentFile(uri: Uri): DocumentFile
}
