/*
 * Helpers that recreate or overwrite a file from an input stream and copy streams in chunks,
 * reporting the running byte total after each write. The copy helpers close both streams when they
 * finish or throw, so callers must not reuse them afterwards.
 */
package com.galnorix.core.utils.file

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * The result of delete is ignored, so if the old file could not be removed, createNewFile finds it
 * still there and this returns false.
 */
fun File.recreateFile(): Boolean {
    if (exists()) {
        delete()
    }
    return createNewFile()
}

@Throws(IOException::class)
fun File.writeToFile(inputStream: InputStream){
    if (!exists()) {
        createNewFile()
    }
    // FileOutputStream truncates any existing content before the copy starts.
    return FileOutputStream(this).copyAndClose(inputStream)
}

fun OutputStream.copyAndClose(inputStream: InputStream) {
    use { output ->
        inputStream.use { input ->
            input.copyTo(output)
        }
    }
}

// Reports the running total of written bytes to [copied] after each chunk.
fun InputStream.copyTo(
    outputStream: OutputStream,
    copied: (Long) -> Unit = { }
) {
    // With this 8192-byte buffer and full reads, a 20000-byte source reports 8192, 16384 and
    // 20000; shorter reads mean more calls.
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    useStreams(this, outputStream) { input, output ->
        copyLoop(this, buffer, outputStream, copied, input, output)
    }
}

fun useStreams(
    inputStream: InputStream,
    outputStream: OutputStream,
    action: (InputStream, OutputStream) -> Unit
) {
    inputStream.use { input ->
        outputStream.use { output ->
            action(input, output)
        }
    }
}

private fun copyLoop(
    inputStream: InputStream,
    buffer: ByteArray,
    outputStream: OutputStream,
    copied: (Long) -> Unit,
    input: InputStream,
    output: OutputStream
) {
    var totalLen = 0L
    var len = inputStream.read(buffer)
    // read returns -1 only at end of stream, which ends the loop.
    while (len >= 0) {
        outputStream.write(buffer, 0, len)
        totalLen += len
        copied(totalLen)
        len = inputStream.read(buffer)
    }
}
