/*
 * Declares a public interface that extends CollectionMarker and adds no members.
 */
package defpackage

public interface IterableMarker : CollectionMarker
