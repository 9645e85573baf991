/*
 * Reader helpers for copying every character to a Writer while counting them, reading a whole
 * Reader into a String, and taking a single-pass line sequence.
 */
package defpackage

import java.io.BufferedReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

fun Reader.copyReaderTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var bytes_copied: Long = 0

    var buffer = CharArray(bufferSize)
    var bytes = this.read(buffer)
    // read returns -1 at end of input. A count of 0 writes nothing and keeps looping.
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytes_copied += bytes
        bytes = this.read(buffer)
    }

    return bytes_copied
}

fun BufferedReader.linesOf(): Sequence<String> {
    // constrainOnce makes a second iteration throw instead of rereading an exhausted reader.
    return ReaderLineSequence(this).constrainOnce()
}

fun Reader.readAll(): String {
    val buffer = StringWriter()
    copyReaderTo(buffer)
    return buffer.toString()
}
