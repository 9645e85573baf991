package defpackage

import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FILE
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.PROPERTY_GETTER
import kotlin.annotation.AnnotationTarget.PROPERTY_SETTER

/**
 * This annotation marks declarations which are not intended for use in client code.
 */
@Target(FILE, PROPERTY_GETTER, PROPERTY_SETTER, FUNCTION, FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class Internal
