/*
 * Removes backslash, slash, colon, asterisk, question mark, double quote, angle brackets and pipe
 * from a name.
 */
package com.galnorix.core.utils.file

object FileUtils {

    val INVALID_CHARS = Regex("[\\\\/:*?\"<>|]")
    fun sanitizeFileName(fileName: String): String =
        INVALID_CHARS.replace(fileName, "")
}
