/*
 * Marker annotation kept in compiled classes but not visible through reflection.
 */
package defpackage

@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.FIELD,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.PROPERTY_GETTER,
)
annotation class BinaryMarker
