/*
 * Closeable source contract: it reads into a Buffer for a given byteCount, exposes a Timeout, and
 * may throw IOException.
 */
package defpackage

import java.io.Closeable
import java.io.IOException

interface Source : Closeable {
    @Throws(IOException::class)
    public fun read(@NonNull sink: Buffer, byteCount: Long): Long

    @NonNull
    public fun timeout(): Timeout

    @Throws(IOException::class)
    public override fun close()
}
