package defpackage

import java.io.FileNotFoundException
import io.ktor.http.content.PartData

/**
 * Data source for a file part.
 */
interface FileSource {
    @Throws(FileNotFoundException::class)
    suspend fun read(): PartData?

    object Empty : FileSource {
        // Empty never throws and always returns null, so callers must handle null.
        override suspend fun read(): PartData? = null
    }
}
