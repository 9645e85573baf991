/*
 * Declares an empty internal class with no members or state.
 */
package defpackage

internal class Constants
