/*
 * Converts between lists of strings and values by looking up a converter for the exact class,
 * using FallbackConverter when none is registered.
 */
package defpackage

import kotlin.reflect.KClass

internal class DataConversion internal constructor(configuration: Configuration) : TypeConverter {
    /**
     * Copies the configuration's map, so converters added to it afterwards are not seen.
     */
    private val converters = configuration.converters.toMap()

    override fun decode(values: List<String>, type: TypeInfo): Any? {
        if (values.isEmpty()) return null

        return (converters[type.type] ?: FallbackConverter).decode(values, type)
    }

    override fun encode(value: Any?): List<String> {
        // A null value encodes to an empty list, and lookup uses the runtime class, so a converter
        // registered for a supertype does not match.
        return value?.let { converters[it::class] ?: FallbackConverter }?.encode(value) ?: emptyList()
    }

    class Configuration {
        val converters: MutableMap<KClass<*>, TypeConverter> = mutableMapOf()
    }
}
