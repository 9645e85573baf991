/*
 * FileMoveException subtype that passes the file, the optional other file and the reason on
 * unchanged.
 */
package defpackage

import java.io.File

class FileConflictException(
    file: File,
    other: File?,
    reason: String?
) : FileMoveException(file, other, reason)
