package com.galnorix.vmp.common.system.ext

import androidx.documentfile.provider.DocumentFile
import com.galnorix.core.utils.file.FileUtils
import java.util.concurrent.CancellationException

/**
 * Finds a subdirectory by [subDirectory] path components.
 *
 * @return The found [DocumentFile] or `null`.
 */
fun DocumentFile.findDirectory(
    vararg subDirectory: String
): DocumentFile? {
    return try {
        var directory = this
        for (dir in subDirectory) {
            // Names are sanitized the same way as in findOrCreateDirectory, so both functions
            // resolve the same path. No components returns the receiver.
            directory = directory.findFile(FileUtils.sanitizeFileName(dir)) ?: return null
        }
        directory
    } catch (e: Exception) {
        // Cancellation is rethrown so coroutine cancellation is never swallowed into null.
        if (e is CancellationException) throw e
        null
    }
}

/**
 * Finds or creates a subdirectory by [subDirectory] path components.
 *
 * @return The found or created [DocumentFile] or `null`.
 */
fun DocumentFile.findOrCreateDirectory(
    vararg subDirectory: String
): DocumentFile? {
    return try {
        var directory: DocumentFile = this
        for (dir in subDirectory) {
            val sanitizedDir = FileUtils.sanitizeFileName(dir)
            directory =
                directory.findFile(sanitizedDir) ?: directory.createDirectory(sanitizedDir) ?: return null
        }
        directory
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        null
    }
}
