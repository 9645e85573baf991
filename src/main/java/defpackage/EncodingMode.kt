/*
 * Four ways a value can be encoded, from raw to Base64.
 */
package defpackage

enum class EncodingMode {
    RAW,
    DQUOTES,
    URI_ENCODING,
    BASE64_ENCODING,
}
