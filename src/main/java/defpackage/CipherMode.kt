/*
 * Enumerates two cipher modes, GCM and CBC, with no data attached.
 */
package defpackage

enum class CipherMode {
    GCM, CBC
}
