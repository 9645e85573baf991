/*
 * Declares an empty public class with no members or state.
 */
package defpackage

public class EmptyMarker2
