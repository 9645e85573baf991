/*
 * Recovers a KFunction for a lambda from its class's Kotlin metadata annotation.
 */
package defpackage

import kotlin.Metadata
import kotlin.reflect.KFunction

fun <R> Function<R>.reflect(): KFunction<R>? {
    // Returns null when the class has no annotation or when the metadata strings are empty.
    val metadata = javaClass.getAnnotation(Metadata::class.java) ?: return null
    return metadata.data1
        .takeIf { it.isNotEmpty() }
        ?.let { MetadataDecoder.decode(it, metadata.data2) }
        ?.let { data ->
            val nameResolver = data.component1()
            val function = data.component2()
            // The loaded descriptor is wrapped without a local container and cast unchecked to
            // KFunction<R>.
            KFunctionImpl(
                EmptyLocalContainer,
                ReflectionLoader.load(
                    javaClass,
                    function,
                    nameResolver,
                    TypeTable(function.typeTable),
                    JvmMetadataVersion(
                        metadata.metadataVersion,
                        metadata.extraInt and 0x8 != 0
                    ),
                    DescriptorDeserializer::loadFunction
                ) as SimpleFunctionDescriptor
            ) as KFunction<R>
        }
}
