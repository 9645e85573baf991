/*
 * Sealed marker adding nothing to ReadableValue; implementations must share this module and
 * package.
 */
package defpackage

internal sealed interface Dismissible : ReadableValue
