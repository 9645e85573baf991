/*
 * Declares an abstract file system. Subclasses supply the primitive operations: creating, listing,
 * opening, moving and deleting files, and reading metadata. The concrete helpers either call those
 * primitives with fixed flag defaults or hand this instance to FileSystemCommon for the
 * directory-tree, existence and metadata logic. The companion object picks a SYSTEM implementation
 * once, based on whether java.nio.file.Files can be loaded. It also exposes the temp directory and
 * a classpath-resource file system.
 */
package defpackage

import defpackage.Path.Companion.toPath
import java.io.FileNotFoundException
import java.io.IOException

abstract class FileSystem {

    @Throws(IOException::class)
    abstract fun createDirectory(dir: Path, mustCreate: Boolean)

    /**
     * The work is delegated to FileSystemCommon, which receives this instance.
     */
    fun commonCreateDirectories(dir: Path, mustCreate: Boolean) =
        FileSystemCommon.createDirectories(this, dir, mustCreate)

    abstract fun source(file: Path): Source

    abstract fun metadataOrNull(path: Path): FileMetadata?

    abstract fun listOrNull(dir: Path): List<Path>?

    abstract fun list(dir: Path): List<Path>

    abstract fun openReadOnly(file: Path): FileHandle

    abstract fun openReadWrite(
        file: Path,
        mustCreate: Boolean,
        mustExist: Boolean
    ): FileHandle

    abstract fun atomicMove(source: Path, target: Path)

    abstract fun delete(path: Path, mustExist: Boolean)

    @Throws(IOException::class)
    fun ensureDirectory(dir: Path) =
        createDirectory(dir, mustCreate = false)

    fun delete(path: Path) =
        delete(path, mustExist = false)

    fun commonExists(path: Path) =
        FileSystemCommon.exists(this, path)

    /**
     * The FileSystemCommon result is returned as is, and this method declares
     * FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    fun metadata(path: Path) =
        FileSystemCommon.metadata(this, path)

    fun openReadWrite(file: Path) =
        openReadWrite(file, mustCreate = false, mustExist = false)

    companion object {

        // NioFileSystem is chosen when java.nio.file.Files loads. JvmFileSystem is used if that
        // class is absent. The choice is made once, when the companion object initializes.
        @JvmField
        val SYSTEM: FileSystem =
            try {
                Class.forName("java.nio.file.Files")
                NioFileSystem()
            } catch (e: ClassNotFoundException) {
                JvmFileSystem()
            }

        // The path is read from the java.io.tmpdir system property when the companion object
        // initializes.
        @JvmField
        val SYSTEM_TEMPORARY_DIRECTORY: Path =
            System.getProperty("java.io.tmpdir").toPath()

        // Resources are resolved through the class loader that loaded ResourceFileSystem.
        @JvmField
        val RESOURCES: FileSystem =
            ResourceFileSystem(ResourceFileSystem::class.java.classLoader, false)
    }
}
