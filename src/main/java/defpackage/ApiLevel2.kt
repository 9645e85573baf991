/*
 * Declares a documented annotation, available from Kotlin 1.4, carrying three version strings and
 * usable on classes, functions, properties, constructors, accessors and type aliases.
 */
package defpackage

@SinceKotlin("1.4")
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.ANNOTATION_CLASS,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.TYPEALIAS
)
@MustBeDocumented
public annotation class ApiLevel2(
    val errorSince: String = "",
    val hiddenSince: String = "",
    val warningSince: String = ""
)
