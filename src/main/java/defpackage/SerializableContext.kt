/*
 * Serializable base class carrying a context that defaults to SerializationContext.default when
 * omitted.
 */
package defpackage

import kotlinx.serialization.Serializable

@Serializable
abstract class SerializableContext(
    val context: SerializationContext = SerializationContext.default,
)
