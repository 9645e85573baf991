/*
 * Returns a File by casting pathProvider's result to Path2, so pathProvider must be set before any
 * invocation.
 */
package defpackage

import java.io.File
import kotlin.jvm.internal.Lambda

private class CacheDirectoryProvider protected constructor() : Lambda<File>(0), () -> File {
    lateinit var pathProvider: () -> Any?

    override fun invoke(): File {
        return (pathProvider() as Path2).toFile()
    }
}
