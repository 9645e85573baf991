/*
 * Annotation kept only in source, with an empty nested Holder object.
 */
package defpackage

@Retention(AnnotationRetention.SOURCE)
annotation class SourceOnlyMarker {
    object Holder
}
