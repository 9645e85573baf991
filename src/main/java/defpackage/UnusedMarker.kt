/*
 * Declares an empty public class with no members or behavior.
 */
package defpackage

public class UnusedMarker
