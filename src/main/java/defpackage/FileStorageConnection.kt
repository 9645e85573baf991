/*
 * Overwrites the storage file with a serialized value through an output-stream wrapper, after
 * ensureParentDirectory, then syncs the descriptor before the stream closes.
 */
package defpackage

import java.io.File
import java.io.FileOutputStream

internal class FileStorageConnection<T : Any>(file: File, serializer: Serializer<T>) : FileStorage<T>(file, serializer), SuspendCollector<T> {
    override suspend fun writeData(value: T) {
        ensureParentDirectory()

        FileOutputStream(file()).use { stream ->
            serializer().writeTo(value, OutputStreamWrapper(stream))
            stream.fd.sync()
        }
    }
}
