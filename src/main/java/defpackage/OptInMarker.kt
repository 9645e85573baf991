/*
 * Source-retained marker for annotation classes, holding integer values and two flags that default
 * to false.
 */
package defpackage

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.ANNOTATION_CLASS

@Retention(SOURCE)
@Target(ANNOTATION_CLASS)
public annotation class OptInMarker(
    vararg val value: Int,
    val flag: Boolean = false,
    val open: Boolean = false
)
