package defpackage

import java.io.InputStream
import java.io.OutputStream

/**
 * Deserializes [stream] contents to a value of type [T] using the given [deserializer].
 */
public fun <T> Json.decodeFromStream(deserializer: DeserializationStrategy<T>, stream: InputStream): T {
    // The source is closed in finally, so it is closed even when decoding throws.
    val source = StreamCharSource(stream)
    try {
        return decodeFromSource(deserializer, source)
    } finally {
        source.close()
    }
}

/**
 * Decodes elements of type [T] from [stream] lazily using the given [deserializer],
 * reading them in the given [format].
 */
public fun <T> Json.decodeFromStreamAsFlow(
    stream: InputStream,
    deserializer: DeserializationStrategy<T>,
    format: ListFormat = ListFormat.AUTO_DETECT
): SuspendFlow<T> = decodeAsFlow(StreamCharSource(stream), deserializer, format)

/**
 * Serializes the given [value] into an equivalent JSON using the given [stream].
 */
public fun <T> Json.encodeToStream(serializer: Serializer<T>, value: T, stream: OutputStream) {
    // The sink is released in finally, so it is freed even when encoding fails partway.
    val sink = OutputStreamSink(stream)
    try {
        encodeToSink(sink, serializer, value)
    } finally {
        sink.release()
    }
}
