/*
 * Declares an empty internal class with no members, state or behavior.
 */
package defpackage

internal class Placeholder
