/*
 * File-error handler typed to return Nothing, so callers know control never continues past it.
 */
package defpackage

import java.io.File
import java.io.IOException

/**
 * Rethrows the reported exception.
 */
internal object RethrowHandler : (File, IOException) -> Nothing {
    override fun invoke(file: File, exception: IOException): Nothing {
        throw exception
    }
}
