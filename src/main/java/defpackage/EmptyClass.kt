/*
 * Declares a public class with no members, state or behaviour.
 */
package defpackage

public class EmptyClass
