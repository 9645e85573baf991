/*
 * Declares an empty class with no members, visible only inside its module.
 */
package defpackage

internal class EmptyMarker7
