/*
 * Describes a callable's parameters: a count plus lookups by index for name, nullability,
 * annotations and nested info. By default it reports no annotations, no default value and not
 * inline.
 */
package defpackage

import java.lang.annotation.Annotation

interface ParameterInfo {
    val annotations: List<Annotation>
        get() = emptyList<Annotation>()

    fun count(): Int

    @ApiStabilityMarker
    fun annotationsAt(index: Int): List<Annotation>

    fun hasDefault(): Boolean = false

    @ApiStabilityMarker
    fun indexOf(name: String): Int

    @ApiStabilityMarker
    fun isNullableAt(index: Int): Boolean
    val isInline: Boolean
        get() = false

    @ApiStabilityMarker
    fun nameAt(index: Int): String

    @ApiStabilityMarker
    fun parameterAt(index: Int): ParameterInfo

    fun type(): SingletonBase

    fun name(): String
}
