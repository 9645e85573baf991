/*
 * A source-retention annotation, dropped at compilation, with a nested Marker object.
 */
package defpackage

@Retention(AnnotationRetention.SOURCE)
annotation class MarkerAnnotation3 {

    object Marker
}
