/*
 * Declares a converter between values and Frame content for a given charset and TypeInfo.
 * isApplicable checks whether a frame suits this converter.
 */
package defpackage

import java.nio.charset.Charset

public interface ContentConverter {
    public fun isApplicable(frame: Frame): Boolean

    public suspend fun serialize(
        charset: Charset,
        typeInfo: TypeInfo,
        value: Any?,
    ): Frame?

    @Throws(ConverterNotFoundException::class, DeserializeException::class)
    public suspend fun deserialize(
        charset: Charset,
        typeInfo: TypeInfo,
        content: Frame,
    ): Any?

    public suspend fun serializeValue(
        charset: Charset,
        typeInfo: TypeInfo,
        value: Any,
    ): Frame? = serialize(charset, typeInfo, value)
}
