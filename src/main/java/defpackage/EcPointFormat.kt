/*
 * Enumerates three elliptic-curve point formats, each paired with its byte code.
 */
package defpackage

enum class EcPointFormat(val code: Byte) {
    UNCOMPRESSED(0),
    ANSIX962_COMPRESSED_PRIME(1),
    ANSIX962_COMPRESSED_CHAR2(2);
}
