package com.galnorix.core.utils.serialization

import com.galnorix.core.utils.string.StringConvertible
import kotlin.jvm.java
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNames
import kotlin.reflect.KClass

/**
 * A custom serializer for handling deserialization of Enum types in a flexible manner.
 * This serializer supports deserialization by matching alternative names provided via [JsonNames]
 * or [SerialName] annotations, the [StringConvertible] value, or the enum name if no annotation is present.
 * If nothing matches, [defaultValue] is returned when it is set.
 *
 * @param E The type of the enum that will be serialized and deserialized.
 */
class CommonEnumSerializer<E : Enum<E>> : KSerializer<E> {

    // The configuration fields are set by the caller before use.
    override lateinit var descriptor: SerialDescriptor

    /**
     * Both enumClass and descriptor must be set before decoding, or a lateinit access exception is
     * thrown.
     */
    lateinit var enumClass: KClass<E>

    @JvmField
    var defaultValue: E? = null

    override fun deserialize(decoder: Decoder): E {
        val name = decoder.decodeString()
        // Constants are tried in declaration order, so when two constants accept the same name the
        // earlier one wins.
        return enumClass.java.enumConstants?.firstOrNull {
            it.matchesName(name)
        } ?: run {
            // With no default set, an unknown name throws IllegalStateException.
            defaultValue ?: error("${descriptor.serialName} does not contain element with name '$name'")
        }
    }

    /**
     * Precedence is a JsonNames match, then the SerialName value alone, then toDisplayString, then
     * the constant name; all comparisons are case-sensitive.
     */
    fun E.matchesName(name: String): Boolean {
        val enumJavaClass = if (javaClass.isEnum) javaClass else javaClass.superclass
        val alternativeNames =
            enumJavaClass.getDeclaredField(this.name).getAnnotation(JsonNames::class.java)?.names
        val serialName =
            enumJavaClass.getDeclaredField(this.name).getAnnotation(SerialName::class.java)
        return when {
            alternativeNames != null && name in alternativeNames -> true
            serialName != null -> serialName.value == name
            this is StringConvertible -> {
                toDisplayString() == name
            }

            else -> this.name == name
        }
    }

    override fun serialize(encoder: Encoder, value: E) {
    }
}
