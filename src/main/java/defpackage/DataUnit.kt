/*
 * Enumerates two data units, each paired with its string token.
 */
package defpackage

enum class DataUnit(val unitToken: String) {
    Bytes("bytes"),
    None("none")
}
