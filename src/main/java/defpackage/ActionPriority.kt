/*
 * Runtime-retained, documented annotation for functions that carries one integer priority and is
 * itself marked with MarkerAnnotations.Key.
 */
package defpackage

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.FUNCTION)
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@MarkerAnnotations.Key
annotation class ActionPriority(
    val value: Int
)
