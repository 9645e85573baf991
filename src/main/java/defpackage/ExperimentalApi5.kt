/*
 * Runtime-retained marker for functions; its nested Marker annotation targets only annotation
 * classes.
 */
package defpackage

@Target(AnnotationTarget.FUNCTION)
@sya
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
public annotation class ExperimentalApi5 {

    @Target(AnnotationTarget.ANNOTATION_CLASS)
    @sya
    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class Marker
}
