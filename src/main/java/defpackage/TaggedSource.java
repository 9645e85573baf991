/*
 * Marker interface that adds nothing to SourceMarker.
 */
package defpackage;

public interface TaggedSource extends SourceMarker {
}
