/*
 * Marks properties only; the marker is discarded after compilation.
 */
package defpackage

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
public annotation class PropertyMarker
