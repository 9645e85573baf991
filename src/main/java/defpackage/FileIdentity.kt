package defpackage

import java.io.IOException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes

/**
 * Checks whether one of the ancestors of this node is the same file as this node.
 */
public fun PathNode.isSameFile(): Boolean {
    return hasSameFileAncestor()
}

/**
 * Walks up the ancestors, comparing file keys when both are known and the paths otherwise.
 */
private fun PathNode.hasSameFileAncestor(): Boolean {
    // The walk starts at the parent, so the node is never compared with itself.
    var parent: PathNode? = parent()
    while (parent != null) {
        // File keys are compared only when both are known. Otherwise the filesystem is asked to
        // compare the two paths.
        if (parent.fileKey() != null && fileKey() != null) {
            if (parent.fileKey() == fileKey()) {
                return true
            }
        } else {
            // A failed comparison counts as a mismatch, and the walk moves on to the next
            // ancestor.
            try {
                if (Files.isSameFile(parent.path(), path())) {
                    return true
                }
            } catch (e: IOException) {

            } catch (e: SecurityException) {

            }
        }

        parent = parent.parent()
    }

    return false
}

public fun Path.getFileKey(options: Array<out LinkOption>): Any? = readFileKey(options)
/**
 * Gets the file key of the file.
 *
 * @return File key or null.
 */
private fun Path.readFileKey(linkOptions: Array<out LinkOption>): Any? {
    var fKey: Any? = null
    // Any failure while reading the attributes yields null, which makes callers fall back to
    // comparing paths.
    try {
        val attr = Files.readAttributes(this, BasicFileAttributes::class.java, *linkOptions)

        return attr.fileKey
    } catch (e: Throwable) {
        // Any failure means the key is unavailable
    }
    return fKey
}
