/*
 * Declares an empty, deprecated generic class carrying ApiMarker.
 */
package defpackage

@Deprecated("Will be removed")
@ApiMarker
class DeprecatedHolder<T>
