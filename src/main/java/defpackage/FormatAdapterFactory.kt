package defpackage

/**
 * Json formats get a JsonContentConverter; any other format returns null.
 */
class FormatAdapterFactory : ContentConverterProvider {
    override fun create(format: SerialFormat): ContentConverter? =
        when (format) {
            is Json -> JsonContentConverter(format)
            else -> null
        }
}
