/*
 * Annotation kept at runtime so reflection can find it, itself tagged Marker.
 */
package defpackage

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Marker
annotation class Marker4
