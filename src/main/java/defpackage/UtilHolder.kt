/*
 * Declares an empty internal class with no members or behaviour.
 */
package defpackage

internal class UtilHolder
