/*
 * Declares an empty sealed root type, so its subclasses must be in this package and module.
 */
package defpackage

sealed class BaseHolder2
