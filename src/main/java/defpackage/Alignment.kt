/*
 * Two alignment choices; DEFAULT comes first, so its ordinal is zero.
 */
package defpackage

internal enum class Alignment {
    DEFAULT,
    CENTER
}
