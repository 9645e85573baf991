/*
 * Creates a CacheFileImpl for each directory, reading the scope's cache config again on every
 * call.
 */
package defpackage

import java.io.File

internal class CacheFileFactory(
    private val scope: ScopeHolder
) : (File) -> CacheFile {

    override fun invoke(dir: File): CacheFile =
        CacheFileImpl(scope.cacheConfig(), dir)

}
