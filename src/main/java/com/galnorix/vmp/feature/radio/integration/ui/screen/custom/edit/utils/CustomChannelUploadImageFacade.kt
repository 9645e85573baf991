/*
 * Moves an image given by a file Uri into a "radio/img" folder under the external files directory,
 * named with an MD5 hash of the current time. It returns the new file's Uri, or null when the move
 * fails.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.custom.edit.utils

import android.net.Uri
import androidx.core.net.toFile
import defpackage.Md5Hasher as MD5
import com.galnorix.core.utils.file.recreateFile
import com.galnorix.vmp.common.system.resources.FileSystemProvider
import java.io.File
import java.util.concurrent.CancellationException

internal class CustomChannelUploadImageFacade(
    private val fileSystemProvider: FileSystemProvider,
) {

    private val md5 = MD5()

    private fun getImageDirectory() = File(fileSystemProvider.getExternalFilesDir(), "radio/img")

    private fun createFileName(): String {
        return md5.hash(System.currentTimeMillis().toString())
    }

    fun saveImage(uri: Uri): Uri? {
        val fileName = createFileName()
        // toFile accepts only file-scheme Uris and throws otherwise. This runs outside the try
        // block, so that error reaches the caller instead of becoming null.
        val oldFile = uri.toFile()
        val newFile = File(getImageDirectory(), fileName)
        val result = oldFile.moveFile(newFile)
        return if (result) Uri.fromFile(newFile) else null
    }

    private fun File.moveFile(newPath: File): Boolean {
        return try {
            newPath.mkdirs()
            newPath.recreateFile()
            renameTo(newPath)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }
}
