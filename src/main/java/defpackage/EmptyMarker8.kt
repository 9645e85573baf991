/*
 * Declares an empty private class that has no members.
 */
package defpackage

private class EmptyMarker8
