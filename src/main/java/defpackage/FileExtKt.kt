/*
 * Copies input streams into output streams and files through an 8192-byte buffer and closes both
 * streams once the copy ends. It also recreates files as empty.
 */
package defpackage

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

public fun OutputStream.copyFromStream(inputStream: InputStream) {
    this.use {
        inputStream.use {
            inputStream.copyWithProgress(this);
        }
    }
}

public fun File.writeFromStream(inputStream: InputStream) {
    if (!this.exists()) {
        this.createNewFile();
    }

    FileOutputStream(this).copyFromStream(inputStream);
}

public fun InputStream.copyWithProgress(
    outputStream: OutputStream,
    copied: (Long) -> Unit = {}
) {
    val buffer: ByteArray = ByteArray(8192);

    useStreams(this, outputStream) { _, _ ->
        var bytesCopied: Long = 0;
        var bytes: Int = this.read(buffer);

        // read returns -1 at end of stream, which ends the loop. The callback gets the running
        // total: reads of 8192 and then 100 bytes report 8192 and then 8292.
        while (bytes >= 0) {
            outputStream.write(buffer, 0, bytes);
            bytesCopied += bytes.toLong();
            copied.invoke(bytesCopied);
            bytes = this.read(buffer);
        }
    }
}

public fun File.recreateFile(): Boolean {
    if (this.exists()) {
        this.delete();
    }

    // The result comes from createNewFile alone, so a failed delete leaves the file in place and
    // yields false.
    return this.createNewFile();
}

// Runs the action and closes both streams afterwards
public fun useStreams(inputStream: InputStream, outputStream: OutputStream, action: (InputStream, OutputStream) -> Unit) {
    inputStream.use {
        outputStream.use {
            action.invoke(inputStream, outputStream)
        }
    }
}
