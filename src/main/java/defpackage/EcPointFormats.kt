/*
 * A fixed, ordered list of the three EcPointFormat values treated as supported.
 */
package defpackage

val supportedFormats: List<EcPointFormat> = listOf(
    EcPointFormat.UNCOMPRESSED,
    EcPointFormat.ANSIX962_COMPRESSED_PRIME,
    EcPointFormat.ANSIX962_COMPRESSED_CHAR2,
)
