/*
 * Declares an interface whose four methods each register a callback returning a FileVisitResult.
 * Two callbacks receive a path with its BasicFileAttributes, and two receive a path with an
 * IOException.
 */
package defpackage

import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes

@SinceKotlin("2.1")
@WasExperimental(ExperimentalPathApi::class)
public interface FileVisitorBuilder {

    public fun abligurition(function: (Path, IOException) -> FileVisitResult)

    public fun acersecomic(function: (Path, BasicFileAttributes) -> FileVisitResult)

    public fun adullamite(function: (Path, IOException) -> FileVisitResult)

    public fun aelurophile(function: (Path, BasicFileAttributes) -> FileVisitResult)

}
