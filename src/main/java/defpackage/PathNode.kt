/*
 * Links a path and key to its parent node, with a settable node iterator.
 */
package defpackage

import java.nio.file.Path

internal class PathNode(val path: Path, val key: Any?, val parent: PathNode?) {
    var iterator: Iterator<PathNode>? = null
}
