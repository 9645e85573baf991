/*
 * Empty class with no members, state or behavior.
 */
package defpackage

public class EmptyHolder6
