/*
 * Declares an empty public class with no members or behavior.
 */
package defpackage

class EmptyMarker
