/*
 * Top-level helpers that create Okio sinks and sources for files, streams and sockets and wrap
 * them in buffered forms, each forwarding straight to JvmOkio or CommonOkio.
 */
package defpackage

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

@Throws(FileNotFoundException::class)
public fun appendingSink(file: File): Sink = JvmOkio.appendingSink(file)

/**
 * Returns a sink that discards everything written to it.
 */
public fun blackholeSink(): Sink = CommonOkio.blackholeSink()

public fun buffer(sink: Sink): BufferedSink = CommonOkio.buffer(sink)

public fun Source.buffer(): BufferedSource = CommonOkio.buffer(this)

/**
 * Tells whether this AssertionError is the one Android raises from getsockname; the check itself
 * lives in JvmOkio.
 */
public fun AssertionError.isAndroidGetsocknameError(): Boolean = JvmOkio.isAndroidGetsocknameError(this)

@Throws(FileNotFoundException::class)
public fun sink(file: File, append: Boolean = false): Sink = JvmOkio.sink(file, append)

public fun sink(stream: OutputStream): Sink = JvmOkio.sink(stream)

@Throws(IOException::class)
public fun sink(socket: Socket): Sink = JvmOkio.sink(socket)

public fun source(file: File): Source = JvmOkio.source(file)

public fun source(stream: InputStream): Source = JvmOkio.source(stream)

@Throws(IOException::class)
public fun source(socket: Socket): Source = JvmOkio.source(socket)
