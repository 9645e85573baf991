/*
 * String annotation kept in compiled classes but not readable through runtime reflection.
 */
package defpackage

@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
)
@Retention(AnnotationRetention.BINARY)
annotation class Tag(
    val value: String,
)
