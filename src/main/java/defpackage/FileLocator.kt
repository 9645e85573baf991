package defpackage

import java.io.File

/**
 * Provides a method for generating file locations.
 */
object FileLocator {

    /**
     * Generates a file location from a file.
     */
    fun fromFile(file: File): FileLocation {
        // canonicalFile resolves "..", "." and symlinks, so equivalent paths give the same
        // location. It may throw IOException.
        return FileLocations.fromPath(file.canonicalFile.absolutePath)
    }
}
