/*
 * Declares an empty private class, visible only within this file.
 */
package defpackage

private class EmptyMarker
