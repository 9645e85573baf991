/*
 * Connects a Json instance to stream readers and writers: decoding one value, lazily decoding many
 * values, and encoding straight to a writer.
 */
package defpackage

@OptIn(ExperimentalSerializationApi::class)
fun <T> Json.decodeFromReader(
    deserializer: DeserializationStrategy<T>,
    reader: InternalJsonReader,
): T {
    val decoder = ReaderJsonLexer(reader)
    try {
        return StreamingJsonDecoder(this, WriteMode.OBJ, decoder, deserializer.descriptor, null)
            .decodeSerializableValue(deserializer)
            .also {
                // Checks that nothing follows the decoded value.
                decoder.expectEof()
            }
    } finally {
        // Runs on success and on failure, so the lexer is released on every path.
        decoder.release()
    }
}

@OptIn(ExperimentalSerializationApi::class)
fun <T> Json.decodeToIterable(
    reader: InternalJsonReader,
    deserializer: DeserializationStrategy<T>,
    format: DecodeSequenceMode,
): Sequence<T> {
    val iterator = JsonIterator(format, this, ReaderJsonLexer(reader, CharArray(16384)), deserializer)
    // constrainOnce makes a second iteration throw, because every pass would share the one
    // iterator and reader.
    return Sequence { iterator }
        .constrainOnce()
}

@OptIn(ExperimentalSerializationApi::class)
fun <T> Json.encodeToWriter(writer: InternalJsonWriter, serializer: SerializationStrategy<T>, value: T) {
    // The array has one null slot for each WriteMode value.
    StreamingJsonEncoder(writer, this, WriteMode.OBJ, arrayOfNulls(WriteMode.values().size))
        .encodeSerializableValue(serializer, value)
}
