/*
 * IOException keeping the file, other file and reason behind its message.
 */
package defpackage

import java.io.File
import java.io.IOException

open class FileMoveException(
    val file: File,
    val other: File?,
    val reason: String?
) : IOException(message(file, other, reason))
