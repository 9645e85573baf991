/*
 * Wraps a ByteSink's output stream in a writer that uses the given charset.
 */
package defpackage

import java.io.OutputStreamWriter
import java.io.Writer
import java.nio.charset.Charset

fun ByteSink.writer(charset: Charset): Writer = OutputStreamWriter(
    outputStream(),
    charset
)
