/*
 * Sealed contract for binding converters to content types; the configuration lambda takes the
 * converter as its receiver and defaults to an empty block.
 */
package defpackage

public sealed interface ConverterRegistry {
    /**
     * Registers [converter] for [contentType].
     */
    public fun <T : ContentConverter> register(
        contentType: ContentType,
        converter: T,
        configuration: T.() -> Unit = {},
    )
}
