/*
 * Enumerates three list formats: whitespace-separated, array-wrapped, or detected automatically.
 */
package defpackage

@ApiStabilityMarker
enum class ListFormat {
    WHITESPACE_SEPARATED,

    ARRAY_WRAPPED,
    AUTO_DETECT
}
