/*
 * Declares an internal marker annotation that is kept in compiled class files but cannot be read
 * through reflection at runtime.
 */
package defpackage

@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.ANNOTATION_CLASS,
    AnnotationTarget.CLASS,
    AnnotationTarget.VALUE_PARAMETER,
)
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
internal annotation class BinaryCompatibleApi
