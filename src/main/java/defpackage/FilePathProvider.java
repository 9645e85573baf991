/*
 * Creates a new File from the path field each time getFile is called.
 */
package defpackage;

import java.io.File;

class FilePathProvider implements FileResolver.FileSupplier {
    public String path;

    @Override
    public File getFile() {
        return new File(path);
    }
}
