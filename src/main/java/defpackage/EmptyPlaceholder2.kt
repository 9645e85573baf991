/*
 * Declares an empty public class that has no members or behavior.
 */
package defpackage

public class EmptyPlaceholder
