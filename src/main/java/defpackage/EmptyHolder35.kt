/*
 * Declares a public class with no members, constructor parameters or behaviour.
 */
package defpackage

public class EmptyHolder35
