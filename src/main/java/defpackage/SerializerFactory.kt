/*
 * Creates a serializer from the serializers supplied for a generic type's parameters.
 */
package defpackage

import kotlinx.serialization.KSerializer

@Deprecated(
    "Inserted into generated code and should not be used directly",
    level = DeprecationLevel.HIDDEN
)
interface SerializerFactory {
    fun create(vararg typeParamsSerializers: KSerializer<*>): KSerializer<*>
}
