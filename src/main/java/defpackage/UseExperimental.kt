package defpackage

import kotlin.annotation.AnnotationRetention.BINARY
import kotlin.annotation.AnnotationTarget.CLASS
import kotlin.annotation.AnnotationTarget.CONSTRUCTOR
import kotlin.annotation.AnnotationTarget.FILE
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.LOCAL_VARIABLE
import kotlin.annotation.AnnotationTarget.PROPERTY
import kotlin.annotation.AnnotationTarget.PROPERTY_GETTER
import kotlin.annotation.AnnotationTarget.PROPERTY_SETTER
import kotlin.annotation.AnnotationTarget.TYPEALIAS
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER
import kotlin.reflect.KClass

/**
 * Allows use of experimental API marked by the given marker annotations.
 * Replaced by `@OptIn`.
 */
@Deprecated(
    "This annotation has been replaced by `@OptIn`",
    replaceWith = ReplaceWith("OptIn", "androidx.annotation.OptIn")
)
/**
 * Covers files and type aliases too, so a whole file can opt in with one annotation.
 */
@Target(
    CLASS,
    PROPERTY,
    LOCAL_VARIABLE,
    VALUE_PARAMETER,
    CONSTRUCTOR,
    FUNCTION,
    PROPERTY_GETTER,
    PROPERTY_SETTER,
    FILE,
    TYPEALIAS
)
/**
 * Kept in class files for the compiler to read, but not visible through reflection at runtime.
 */
@Retention(BINARY)
annotation class UseExperimental(
    /**
     * Marker annotation classes of the experimental API being used.
     */
    val markerClass: Array<KClass<out Annotation>>
)
