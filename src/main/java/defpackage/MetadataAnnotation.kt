/*
 * Class marker annotation, stored in compiled output but invisible to reflection.
 */
package defpackage

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class MetadataAnnotation
