/*
 * Declares a meta-annotation that only annotation classes can use. It is kept in compiled binaries
 * but is not visible to reflection, and it appears in generated documentation.
 */
package defpackage

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.ANNOTATION_CLASS)
@MetaMarker
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@ApiStatusMarker
@SinceKotlin("1.8")
public annotation class AnnotationMarker2
