/*
 * Declares an internal, documented marker annotation kept in binaries and carrying a warning-level
 * i0e.
 */
package defpackage

@Retention(AnnotationRetention.BINARY)
@sya
@MustBeDocumented
@i0e(level = i0e.abligurition.WARNING)
internal annotation class DeprecatedBinaryApi
