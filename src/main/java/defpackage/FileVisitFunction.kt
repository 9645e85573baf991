/*
 * Wraps six captured values as a two-argument function, so a path and its attributes can be handed
 * to the visit routine together with that fixed context.
 */
package defpackage

import java.nio.file.FileVisitResult
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes
import java.util.ArrayList

class FileVisitFunction(
    val section: ArrayList<*>,
    val window: FileVisitCallback,
    val process: Path,
    val folder: Path,
    val tab: Path,
    val partition: FileVisitCallback,
) : Function2<Path, BasicFileAttributes, FileVisitResult> {
    /**
     * Forwards the stored values in declaration order, followed by the visited path and its
     * attributes, and returns whatever visit decides.
     */
    override fun invoke(p0: Path, p1: BasicFileAttributes): FileVisitResult = visit(this.section, this.window, this.process, this.folder, this.tab, this.partition, p0, p1)
}
