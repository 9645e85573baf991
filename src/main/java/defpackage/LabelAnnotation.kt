/*
 * Annotation for classes only, holding one String value and kept at runtime so reflection can read
 * it.
 */
package defpackage

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@Target(AnnotationTarget.CLASS)
annotation class LabelAnnotation(
    val  	value	:String ,
)
