package defpackage

import java.nio.charset.Charset

/**
 * A content serializer interface.
 */
public interface ContentSerializer {
    /**
     * Serialize a [value] with [typeInfo] for a specified [contentType].
     *
     * @deprecated Please override and use [serializeNullable] instead
     */
    @Deprecated(
        "Please override and use serializeNullable instead",
        ReplaceWith("serializeNullable(charset, typeInfo, contentType, value)"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Deprecated only at WARNING level, so existing callers still compile. It accepts non-null
     * values only, while serializeNullable also takes null and is the one to implement.
     */
    public suspend fun serialize(contentType: fn1, charset: Charset, typeInfo: o4h, value: Any): urb?

    /**
     * Serialize a possibly null [value] with [typeInfo] for a specified [contentType].
     */
    public suspend fun serializeNullable(
        contentType: fn1,
        charset: Charset,
        typeInfo: o4h,
        value: Any?
    ): urb?

    /**
     * Deserialize a [content] in a [charset] to a specific type described in [typeInfo].
     */
    public suspend fun deserialize(charset: Charset, typeInfo: o4h, content: v60): Any?
}
