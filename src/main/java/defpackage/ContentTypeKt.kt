package defpackage

/**
 * Register given [format] for the [contentType].
 */
public fun ConverterRegistry.registerFormat(contentType: ContentType, format: ObjectStringFormat) {
    // Each call registers a new FormatConverter wrapping the given format for this content type.
    register(contentType, FormatConverter(format))
}
