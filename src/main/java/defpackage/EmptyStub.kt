/*
 * Declares an empty internal class with no members or behavior.
 */
package defpackage

internal class EmptyStub
