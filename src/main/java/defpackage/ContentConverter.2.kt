package defpackage

import java.nio.charset.Charset

/**
 * Both methods suspend and may return null, so callers must handle a null result.
 */
public interface ContentConverter {
    /**
     * Check whether converter can support this request and can serialize the body to the [ContentType]
     */
    public suspend fun serialize(
        contentType: ContentType,
        charset: Charset,
        typeInfo: TypeInfo,
        value: Any?
    ): OutgoingContent?

    /**
     * Check whether converter can support this request and can deserialize the body from the content type
     */
    public suspend fun deserialize(
        charset: Charset,
        typeInfo: TypeInfo,
        content: Source3
    ): Any?
}
